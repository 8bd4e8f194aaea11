package com.evrilin.module.http.oss

/**
 * Pairs a nullable image URL with an integer status value.
 */
data class UploadVo(var imgUrl: String?,
                    var status: Int) {
}
