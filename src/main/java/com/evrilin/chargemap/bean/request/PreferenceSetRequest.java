/*
 * Request body carrying charging and routing preferences: strategy, maximum endurance, remaining
 * power, resource type, route preference and remainingSoc. chargeStrategy and routePreference are
 * strings, while the other four are ints.
 */
package com.evrilin.chargemap.bean.request;

public class PreferenceSetRequest {

    /**
     * chargeStrategy : 0
     * maxEndurance : 40
     * remainingPower : 1000
     * resourceType : 1
     * routePreference : 1
     */

    private String chargeStrategy;
    /**
     * The int fields default to 0 when no setter runs, and 0 is sent as-is, so it cannot be told
     * apart from an explicit zero.
     */
    private int maxEndurance;
    private int remainingPower;
    private int resourceType;
    private String routePreference;
    /**
     * Not listed in the sample above.
     */
    private int remainingSoc;

    public int getRemainingSoc() {
        return remainingSoc;
    }

    public void setRemainingSoc(int remainingSoc) {
        this.remainingSoc = remainingSoc;
    }

    public int getMaxEndurance() {
        return maxEndurance;
    }

    public void setMaxEndurance(int maxEndurance) {
        this.maxEndurance = maxEndurance;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }

    public String getRoutePreference() {
        return routePreference;
    }

    public void setRoutePreference(String routePreference) {
        this.routePreference = routePreference;
    }

    public int getRemainingPower() {
        return remainingPower;
    }

    public void setRemainingPower(int remainingPower) {
        this.remainingPower = remainingPower;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
