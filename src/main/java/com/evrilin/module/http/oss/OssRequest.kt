package com.evrilin.module.http.oss

/**
 * contentType is the full MIME type; fileType is only image, video or file.
 */
data class OssRequest(
    var businessSource: String?, // 业务来源 chargemap  familyPile  valetCharge
    var fileName: String?,//文件名称
    var contentType: String?,//文件类型{image/jpeg,image/png,image/jpg,image/gif,video/mpeg4,application/pdf,application/octet-stream}
    var fileType: String //文件类型{image,video,file}
)
