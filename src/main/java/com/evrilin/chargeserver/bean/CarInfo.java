/*
 * Plain holder for one car's data: id, plate number, VIN, brand, model, an int open status, a logo
 * URL and two boolean flags. Each String getter returns an empty string instead of null, so
 * callers can concatenate or compare without null checks. The two booleans and openStatus have no
 * null case and default to false and 0.
 */
package com.evrilin.chargeserver.bean;

public class CarInfo {
    private String id;//车ID
    private boolean usualCar;//是否常用车
    private String plateNumber;//车牌号
    private String vinCode;//vin码
    private String vehicleBrand;//品牌
    private String vehicleModel;//型号
    /**
     * Stays 0 until setOpenStatus is called; the shown code gives no meaning to other values.
     */
    private int openStatus;//开通状态
    private String logoUrl;
    private boolean third;

    /**
     * Only the getter maps null to ""; the field itself can still be null after setId(null).
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isUsualCar() {
        return usualCar;
    }

    public void setUsualCar(boolean usualCar) {
        this.usualCar = usualCar;
    }

    public String getPlateNumber() {
        return plateNumber == null ? "" : plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVinCode() {
        return vinCode == null ? "" : vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getVehicleBrand() {
        return vehicleBrand == null ? "" : vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleModel() {
        return vehicleModel == null ? "" : vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isThird() {
        return third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }
}
