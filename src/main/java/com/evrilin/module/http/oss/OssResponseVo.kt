/*
 * Carries six nullable, mutable string values together, with equality, hashing and copy generated
 * from all of them.
 */
package com.evrilin.module.http.oss

data class OssResponseVo(var sign: String?,
                         var date: String?,
                         var host: String?,
                         var path: String?,
                         var url: String?,
                         var localPath: String?)
