/*
 * Acts as the completion callback of a file upload. It puts the file list, null entries included,
 * into a map with the originating call's callbackId and passes the map to the fragment's
 * nativeCallBackJs.
 */
package com.evrilin.common.web

import com.evrilin.common.utils.UploadFileUtil

class UploadFileCallback(
    private val paramInfo: JsParamInfo,
    private val fragment: WebViewFragment
) :
    Function1<List<UploadFileUtil.FileInfo?>, Unit> {
    override fun invoke(fileList: List<UploadFileUtil.FileInfo?>) {
        val callBackMap = HashMap<String, Any>()
        val callbackId = paramInfo.callbackId
        callBackMap["callbackId"] = callbackId
        callBackMap["data"] = fileList
        fragment.nativeCallBackJs(callBackMap)
    }
}
