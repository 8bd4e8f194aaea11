/*
 * Declares an empty response type with no fields or behaviour.
 */
package com.evrilin.chargemap.bean.response;

public class ChargeStopStateResponse {
}
