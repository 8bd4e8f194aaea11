/*
 * Public fields hold a click's type, station id, index and id list.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

public class CardClickBean {

    public int type;

    public String stationId;

    public int index;

    public List<String> ids;
}
