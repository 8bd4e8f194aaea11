/*
 * Holds the token fields of a login result, each nullable and mutable.
 */
package com.evrilin.energesdk.bean

data class SmartLoginResponse(
    var accessToken: String?, var tokenType: String?,
    var refreshToken: String?,
    var expiresIn: String?, var scope: String?,
    var userId: String?
)
