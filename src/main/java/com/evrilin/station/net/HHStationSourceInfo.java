/*
 * Describes one resource package returned by the station resource requests. It holds a city code,
 * name, version, URL, md5 and two flags, isNeedUpdate and isCountryResource. String getters turn
 * null into "", and both flags default to false.
 */
package com.evrilin.station.net;

public class HHStationSourceInfo {
    private String cityCode;
    private String resourceName;
    private String version;
    private String resourceUrl;

    /**
     * The flag fields keep their is prefix, while their setters are named setNeedUpdate and
     * setCountryResource.
     */
    private boolean isNeedUpdate;
    private boolean isCountryResource;
    private String md5;

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getResourceName() {
        return resourceName == null ? "" : resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getResourceUrl() {
        // An unset URL reads as "" rather than null.
        return resourceUrl == null ? "" : resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public boolean isCountryResource() {
        return isCountryResource;
    }

    public void setCountryResource(boolean countryResource) {
        isCountryResource = countryResource;
    }

    public String getMd5() {
        // An unset md5 reads as "", so comparing it with a computed digest yields false instead of
        // throwing.
        return md5 == null ? "" : md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
