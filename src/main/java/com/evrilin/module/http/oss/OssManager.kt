/*
 * Uploads local files to object storage in two steps. Each upload first asks the OssApi sign
 * endpoint for an upload URL and the Authorization, Date and Host values. It then PUTs the file to
 * that URL with its own OkHttpClient. mList and mCount are shared by all callbacks of the current
 * batch, and OkHttp threads update them only while holding the mList lock. Every listener call is
 * posted to the main thread. onFinish fires once mCount reaches the list size.
 */
package com.evrilin.module.http.oss

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.module.http.api.OssApi
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.module.http.config.EnergyError
import com.evrilin.module.http.config.EnergyFailure

import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object OssManager {
    /**
     * Counts finished PUT calls, whether they succeeded or failed; getSign failures are not
     * counted.
     */
    private var mCount = 0
    /**
     * Holds one result slot per file, in the same position as the file's index; it doubles as the
     * lock for both fields.
     */
    private val mList = mutableListOf<UploadVo>()
    /**
     * Bound to the main looper, so listener callbacks posted from OkHttp's background threads run
     * on the UI thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {}

    /**
     * 单个文件上传
     * @param localPath 本地地址
     */
    fun uploadFile(
        type: HhBusinessType,
        localPath: String?,
        context: Context,
        uploadListener: UploadListener?,
        index: Int
    ) {
        // isEmpty treats null as empty, so the !! below only sees a non-empty path.
        if (TextUtils.isEmpty(localPath)) {
            return
        }
        // Resets the shared batch state, so callbacks still pending from an earlier batch are
        // counted against this new list.
        mCount = 0
        mList.clear()
        // With a single slot, onFinish fires after the first PUT ends. If the caller's index is 1
        // or more, the bounds check leaves this placeholder unchanged.
        mList.add(UploadVo("", -1))
        getSign(type, localPath!!, context, uploadListener, index)
    }

    /**
     * 多文件上传
     * @param localPaths 本地地址
     */
    fun uploadMultiFile(
        type: HhBusinessType,
        localPaths: MutableList<String>?,
        context: Context,
        uploadListener: UploadListener?
    ) {
        mCount = 0
        mList.clear()

        // An empty or null list returns after the reset, so no callback, onFinish included, is
        // ever fired.
        if (localPaths.isNullOrEmpty()) {
            return
        }
        // Slots are all created before any request starts, so that later index checks and the
        // mCount == size test see the full batch size.
        localPaths.forEach { _ ->
            mList.add(UploadVo("", -1))
        }
        // Requests run concurrently and may finish in any order; the index ties each result back
        // to its slot.
        localPaths.forEachIndexed { index, s ->
            getSign(type, s, context, uploadListener, index)
        }
    }

    /**
     * 获得签名
     * [localPath]本地文件路径
     */
    private fun getSign(
        type: HhBusinessType,
        localPath: String,
        context: Context,
        uploadListener: UploadListener?,
        index: Int
    ) {
        //通过本地路径  创建文件
        val file = File(localPath)
        Log.e("hwj", "localPath===" + localPath)
        // fileName becomes "<millis>_photo.png" for photo.png. contentType comes from the
        // extension and fileType is the image/video/file category.
        EnergyHttp.provide(OssApi::class.java)
            .getUploadSign(
                OssRequest(
                    businessSource = getBusinessType(type),
                    fileName = System.currentTimeMillis().toString() + "_" + file.name,
                    contentType = getFileType(localPath),//图片文件类型
                    fileType = getMimeType(file)
                )
            )
            .call(
                context,
                object : EnergyCallback<OssResponseVoNew>() {
                    override fun onSuccessful(data: OssResponseVoNew?) {
                        super.onSuccessful(data)
                        // This and the two failure paths below report onFailure without touching
                        // mCount or mList.
                        if (data == null) {
                            uploadListener?.onFailure("", index)
                            return
                        }
                        Log.e("hwj", "签名接口返回====$data")
                        //获取到签名成功后  将文件上传到oss上面去
                        data.localPath = localPath
                        // The sign response carries no path of its own, so the local path is
                        // attached before putFile reads it with !!.
                        putFile(data, uploadListener, index)
                    }

                    override fun onFailure(failure: EnergyFailure) {
                        super.onFailure(failure)
                        uploadListener?.onFailure("", index)
                    }

                    override fun onError(error: EnergyError) {
                        super.onError(error)
                        uploadListener?.onFailure("", index)
                    }

                })
    }

    /**
     * A new client is built on each call, with a 10-second limit on the whole call and on reads.
     */
    private fun putFile(
        ossResponseVo: OssResponseVoNew?,
        uploadListener: UploadListener?,
        index: Int
    ) {
        //别忘了设置超时
        val okHttpClient = OkHttpClient().newBuilder().callTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build()
        //开始上传
        if (ossResponseVo == null) {
            return
        }
        // This return also leaves mCount unchanged.
        if (ossResponseVo.url.isNullOrEmpty()) {
            uploadListener?.onFailure("", index)
            return
        }
        val body = getRequestSingleBody(ossResponseVo.localPath!!, index, uploadListener)
        val headerMap = HashMap<String, String>()
        // Each header is added only when the sign response has a non-empty value; a missing one is
        // just logged.
        if (!ossResponseVo.sign.isNullOrEmpty()) {
            headerMap["Authorization"] = ossResponseVo.sign!!
        } else {
            Log.e("hwj", "Authorization为空")
        }
        if (!ossResponseVo.date.isNullOrEmpty()) {
            headerMap["Date"] = ossResponseVo.date!!
        } else {
            Log.e("hwj", "Date为空")
        }
        if (!ossResponseVo.host.isNullOrEmpty()) {
            headerMap["Host"] = ossResponseVo.host!!
        } else {
            Log.e("hwj", "Host为空")
        }
        val headers: Headers = Headers.of(headerMap)
        val request: Request = Request.Builder()
            //签名接口返回的上传地址
            .url(ossResponseVo.url!!)
            .headers(headers)
            .put(body)
            .build()
        val call = okHttpClient.newCall(request)
        //异步执行call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("<<<", "putFile----fail")
                // mCount is raised on every failure, so the batch can still reach onFinish.
                synchronized(mList) {
                    mCount++
                    mHandler.post { uploadListener?.onFailure("", index) }
                    // On failure the slot gets the upload URL but status -1.
                    if (index < mList.size) {
                        mList[index].imgUrl = ossResponseVo.url
                        mList[index].status = -1
                    }
                    // onFinish receives mList itself, not a copy.
                    if (mCount == mList.size) {
                        mHandler.post { uploadListener?.onFinish(mList) }
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                Log.e("<<<", "success" + response.code())
                // Closing releases the connection; code() still reads the status already parsed.
                response.close()
                // Only a 200 marks the slot with status 0 and the URL. Any other code leaves the
                // placeholder ("" and -1) but still counts toward completion.
                synchronized(mList) {
                    mCount++
                    if (response.code() == 200) {
                        if (index < mList.size) {
                            mList[index].imgUrl = ossResponseVo.url
                            mList[index].status = 0
                        }
                        mHandler.post {
                            uploadListener?.onSuccess(ossResponseVo.url!!, index)
                        }
                    } else {
                        mHandler.post { uploadListener?.onFailure("", index) }
                    }
                    if (mCount == mList.size) {
                        mHandler.post { uploadListener?.onFinish(mList) }
                    }
                }
            }
        })
    }

    /**
     * Every file is added under the form part name "image", with a media type chosen by its
     * extension.
     */
    private fun getRequestMultiBody(fileNames: MutableList<String>): RequestBody? {//传文件数组
        val builder: MultipartBody.Builder = MultipartBody.Builder()
        for (i in 0..fileNames.size - 1) {
            val file = File(fileNames[i])//生成文件
            val fileType = getFileType(file.name)
            //根据文件的后缀名，获得文件类型
            builder.addFormDataPart( //给Builder添加上传的文件
                "image",  //请求的名字
                file.name,  //文件的文字，服务器端用来解析的
                RequestBody.create( //创建RequestBody，你可以指定媒体类型等信息
                    MediaType.parse(fileType), file
                )
            )
        }
        return builder.build()
    }

    //传单个文件
    private fun getRequestSingleBody(
        fileNames: String,
        index: Int,
        uploadListener: UploadListener?
    ): RequestBody? {
        val file = File(fileNames)
        val fileType = getFileType(fileNames)
        // The plain file body is wrapped so that the bytes written can be reported while sending.
        val body: RequestBody = RequestBody.create(MediaType.parse(fileType), file)

        val requestListener = object : UpLoadRequestBody.UploadListener {
            // Only current is passed on to onProgress; total and done are just logged.
            override fun loading(current: Long, total: Long, done: Boolean) {
                Log.e("<<<", "current====$current total======$total+done====+$done")
                mHandler.post {
                    if (uploadListener != null) {
                        uploadListener.onProgress(current, index)
                    }
                }
            }
        }
        return UpLoadRequestBody(body, requestListener)
    }

    //根据文件后缀名获得对应的MIME类型。
    private fun getFileType(localPath: String): String {
        //边判断边加
        return when {
            // Matching is case-sensitive, so "a.JPG" falls through to application/octet-stream.
            localPath.endsWith(".jpeg") -> "image/jpeg"
            localPath.endsWith(".png") -> "image/png"
            localPath.endsWith(".jpg") -> "image/jpg"
            localPath.endsWith(".gif") -> "image/gif"
            localPath.endsWith(".mp4") -> "video/mpeg4"
            localPath.endsWith(".pdf") -> "application/pdf"
            else -> "application/octet-stream"
        }
    }

    /**
     * These are the businessSource values sent with the sign request; EVRILIN_OFFICIAL takes the
     * else branch.
     */
    private fun getBusinessType(businessType: HhBusinessType): String {
        return when (businessType) {
            HhBusinessType.CHARGE_MAP -> "chargemap"
            HhBusinessType.CHARGE_HOME -> "familyPile"
            HhBusinessType.CHARGE_SERVER -> "valetCharge"
            HhBusinessType.STATION_LANDING -> "stationLanding"
            else -> "evrilinOfficial"
        }
    }

    /**
     * Uses the JDK file-name map, which guesses from the file name alone.
     */
    private fun getMimeType(file: File): String {
        val fileNameMap = URLConnection.getFileNameMap()
        val contentType = fileNameMap.getContentTypeFor(file.name)
        // An unknown extension gives null, which isEmpty treats as empty, so it is reported as
        // "file".
        if (TextUtils.isEmpty(contentType)) {
            return "file"
        }
        // Matches by substring: for example "image/png" gives "image" and "video/mp4" gives
        // "video".
        return when {
            contentType.contains("image") -> {
                "image"
            }
            contentType.contains("video") -> {
                "video"
            }
            else -> {
                "file"
            }
        }
    }
}
