/*
 * Business categories for uploads; each maps to a sign-request businessSource string.
 */
package com.evrilin.module.http.oss

enum class HhBusinessType {
    CHARGE_MAP,
    CHARGE_HOME,
    CHARGE_SERVER,
    STATION_LANDING,
    EVRILIN_OFFICIAL
}
