package com.evrilin.module.http.oss

/**
 * Callbacks for per-index progress, success with a URL, or failure, plus one final call with a
 * list of UploadVo.
 */
interface UploadListener {
    fun onProgress(progress: Long, index: Int)
    fun onSuccess(url: String, index: Int)
    fun onFailure(imgUrl: String?, index: Int)
    fun onFinish(successImgUrlList: List<UploadVo>)
}
