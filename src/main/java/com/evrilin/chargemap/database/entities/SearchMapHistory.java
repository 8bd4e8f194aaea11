/*
 * Room entity for one row of map search history. Room maps each private field to a column through
 * its public getter and setter pair, so every field keeps both. A row holds either a station pick
 * or an address pick, told apart by type, together with the name, address and coordinates shown
 * again in the history list.
 */
package com.evrilin.chargemap.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A search pick kept in the table searchMapHistory: type 0 a station, 1 an address.
 */
@Entity(tableName = "searchMapHistory")
public class SearchMapHistory {
    /**
     * With autoGenerate, Room treats a uid of 0 as unset and assigns the next row id on insert, so
     * new rows are built with uid left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;
    private String chargeStationId;
    private int type;
    private String stationName;
    private String address;
    /**
     * Longitude and latitude are stored as plain doubles, and nothing here checks their range.
     */
    private double lng;
    private double lat;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getChargeStationId() {
        return chargeStationId;
    }

    public void setChargeStationId(String chargeStationId) {
        this.chargeStationId = chargeStationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
