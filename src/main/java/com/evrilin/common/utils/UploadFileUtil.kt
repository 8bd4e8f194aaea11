/*
 * Lets a screen pick images, videos or any openable file, uploads each picked file through
 * OssManager, and hands back a list of FileInfo entries holding name, uploaded url, size text and
 * cover url. chooseFile resets the shared state, then opens a PictureSelector mode or the system
 * file chooser. Picker results go through reqUploadFiles, uploadFileByOss and uploadOSSFile, and
 * finishUpload delivers the list once every picked item has ended. For a picked path ending in
 * "mp4", the first frame is also saved as a JPEG and uploaded as the cover. The file chooser path
 * needs the host to forward its activity result to onActivityResult, which turns the returned Uri
 * into a file path and uploads it. urlList, uploadCount, chooseCallback and the dialog are
 * object-wide, so a new chooseFile resets what any earlier pick that is still uploading depends
 * on.
 */
package com.evrilin.common.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.content.ContentUris
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.evrilin.common.R
import com.evrilin.common.glide.GlideEngine
import com.evrilin.common.kotlin.getSizeStr
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.manager.ToastManager
import com.evrilin.module.http.oss.HhBusinessType
import com.evrilin.module.http.oss.OssManager
import com.evrilin.module.http.oss.UploadListener
import com.evrilin.module.http.oss.UploadVo
import com.evrilin.picture.lib.PictureSelector
import com.evrilin.picture.lib.config.PictureMimeType
import com.evrilin.picture.lib.entity.LocalMedia
import com.evrilin.picture.lib.listener.OnResultCallbackListener
import com.evrilin.picture.lib.tools.SdkVersionUtils
import com.normelio.basework.dialog.LoadingDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 *  上传文件
 */
object UploadFileUtil {

    /** 照片和拍照 */
    const val TYPE_PHOTOANDCAMERA = "photoAndCamera"
    /** 文件 */
    const val TYPE_FILE = "file"
    /** 相机 */
    const val TYPE_CAMERA = "camera"
    /** 相册 */
    const val TYPE_PHOTO = "photo"

    /** 只有视频 */
    private const val TYPE_PHOTOANDCAMERA_VIDEO = "video"
    /** 视频加照片   */
    private const val TYPE_PHOTOANDCAMERA_BOTH = "both"
    /** 照片 */
    private const val TYPE_PHOTOANDCAMERA_PHOTO = "photo"

    /**
     * The one loading dialog for all uploads. hideLoadingDialog drops the reference, so the next
     * show builds a fresh dialog on whatever context is passed then.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Shared upload counter: reset to 0 by every chooseFile, passed to OssManager as the upload
     * index, and raised by one by finishUpload as each picked item ends (uploaded, failed or
     * skipped), so it counts finished items for the current pick.
     */
    private var uploadCount = 0

    /**
     * Collects the FileInfo entries of the current pick. It is cleared by every chooseFile, and
     * callbacks receive this same list object.
     */
    private var urlList = mutableListOf<FileInfo>()

    /**
     * Set only by openFileChooser and read only by onActivityResult for request 1122. The chooser
     * result arrives after the opening call has returned, so the callback must be kept here until
     * then.
     */
    private var chooseCallback:((List<FileInfo>) -> Unit)? = null



    /**
     * Uploads one file under HhBusinessType.STATION_LANDING using the SDK context. callBack gets
     * the url on a non-empty success, and onFailed runs on an empty url or a failure. The default
     * onFailed does nothing, which is what onActivityResult relies on: a failed chooser upload
     * then only toasts and closes the dialog.
     */
    fun uploadOSSFile(file: File, onFailed: () -> Unit = {}, callBack: (String) -> Unit){
        var lastIndex = -1
        // uploadCount is read at call time, so the index equals the number of items of the pick
        // already finished. For example, if the first of three picked items had no path, the other
        // two start with index 1.
        OssManager.uploadFile(HhBusinessType.STATION_LANDING, file.absolutePath, EvriLinApi.buildSdk().context, object : UploadListener {
            override fun onSuccess(imgUrl: String, index: Int) {
                // An empty url counts as a failure: a toast and onFailed. The callback is not
                // called.
                if (!TextUtils.isEmpty(imgUrl)) {
                    callBack(imgUrl)
                } else {
                    ToastManager.buildManager().show(if (TextUtils.isEmpty(imgUrl))"上传失败" else imgUrl, 0, 0, null)
                    onFailed()
                }
            }

            override fun onProgress(progress: Long, index: Int) {
            }

            override fun onFailure(imgUrl: String?, index: Int) {
                // A failure of any single item closes the shared dialog, even while other items of
                // the same pick are still uploading.
                hideLoadingDialog()
                // lastIndex lives per uploadOSSFile call, so this only stops repeat failure
                // reports for the same index within one upload from toasting twice or calling
                // onFailed twice.
                if (index != lastIndex) {
                    ToastManager.buildManager().show("上传失败", 0, 0, null)
                    onFailed()
                }
                lastIndex = index
            }

            // Closes the dialog when this one upload ends. The returned list is not used here.
            override fun onFinish(list: List<UploadVo>) {
                hideLoadingDialog()
            }
        }, uploadCount)
    }

    /**
     * @param context
     * @param type  调用选择文件的类型 例如：相机、相册等
     * @param count  选择文件最大个数限制
     * @param callback  返回选择的文件url集合
     */
    fun chooseFile(context: Fragment, type:String, count:Int, callback:(List<FileInfo>) ->Unit){
        // Clearing the list and zeroing the counter here starts a new pick. Both are shared with
        // any uploads of an earlier pick that are still running.
        urlList.clear()
        uploadCount = 0
        // A type that matches no branch opens nothing, so the callback is never stored or called.
        when(type){
            TYPE_FILE -> {
                openFileChooser(context, count, callback)
            }
            TYPE_CAMERA -> {
                openCamera(context, callback)
            }
            TYPE_PHOTO -> {
                openAlbum(context, count, callback)
            }
            TYPE_PHOTOANDCAMERA -> {
                openAlbumAndCamera(context, count, callback)
            }
        }
    }

    /**
     * Same dispatch as the Fragment overload. Here the Activity itself receives the file chooser
     * result, so it must forward request 1122 to onActivityResult.
     */
    fun chooseFile(context: Activity, type:String, count:Int, callback:(List<FileInfo>) ->Unit){
        urlList.clear()
        uploadCount = 0
        when(type){
            TYPE_FILE -> {
                openFileChooser(context, count, callback)
            }
            TYPE_CAMERA -> {
                openCamera(context, callback)
            }
            TYPE_PHOTO -> {
                openAlbum(context, count, callback)
            }
            TYPE_PHOTOANDCAMERA -> {
                openAlbumAndCamera(context, count, callback)
            }
        }
    }

    /**
     * @param context
     * @param type  调用选择文件的类型   `'camera' | 'photoAndCamera' | 'file' | 'photo'`
     * @param photoAndCameraType  type=photoAndCamera 时生效 `'video' | 'photo' | 'both'`
     * @param videoDuration 视频允许最大时长（单位秒，小于3秒时使用15秒）
     * @param videoQuality  视频画质
     * @param count  选择文件最大个数限制
     * @param callback  返回选择的文件url集合
     */
    fun chooseFile(context: Fragment, type:String, photoAndCameraType:String, videoDuration:Int, videoQuality:String, count:Int, callback:(List<FileInfo>) ->Unit){
        // Only this overload offers the video and mixed modes. videoDuration applies only to
        // those, and count applies only to the other modes.
        urlList.clear()
        uploadCount = 0
        when(type){
            TYPE_FILE -> {
                openFileChooser(context, count ,callback)
            }
            TYPE_CAMERA -> {
                openCamera(context, callback)
            }
            TYPE_PHOTO -> {
                openAlbum(context, count, callback)
            }
            TYPE_PHOTOANDCAMERA -> {
                // "photo" and any unknown value both open the image gallery with its camera entry,
                // the same as the four-argument overload.
                when (photoAndCameraType) {
                    TYPE_PHOTOANDCAMERA_PHOTO -> {
                        openAlbumAndCamera(context, count, callback)
                    }
                    TYPE_PHOTOANDCAMERA_VIDEO -> {
                        openVideo(context, videoDuration, videoQuality, callback)
                    }
                    TYPE_PHOTOANDCAMERA_BOTH -> {
                        openAlbumBoth(context, videoDuration, videoQuality, callback)
                    }
                    else -> {
                        openAlbumAndCamera(context, count, callback)
                    }
                }
            }
        }
    }

    /**
     * Opens the system chooser for any openable document. The result returns to this fragment's
     * onActivityResult with request code 1122, and the fragment must pass it on to
     * UploadFileUtil.onActivityResult with the same code.
     */
    private fun openFileChooser(context:Fragment, count: Int, callback:(List<FileInfo>) ->Unit){
        chooseCallback = callback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // 1122 must match the branch in onActivityResult, or the result is ignored.
        context.startActivityForResult(Intent.createChooser(intent, "file Chooser"), 1122)
    }

    /**
     * Activity twin of the Fragment chooser. Here the Activity receives the 1122 result.
     */
    private fun openFileChooser(context:Activity, count: Int, callback:(List<FileInfo>) ->Unit){
        chooseCallback = callback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        context.startActivityForResult(Intent.createChooser(intent, "file Chooser"), 1122)
    }

    private fun openAlbum(context: Fragment, count: Int, callback:(List<FileInfo>) ->Unit) {
        // Image-only gallery with no camera entry. It allows up to count images and compresses at
        // quality 80, leaving images under the 100 threshold as they are. Chosen items go to
        // reqUploadFiles.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_style_common)
            .isAndroidQTransform(false)
            .isPreviewImage(true)
            .isCamera(false)
            .isCompress(true)
            .compressQuality(80)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .maxSelectNum(count)// 最大图片选择数量
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)
                }

                // On cancel no dialog has been shown yet, so there is nothing to close, and the
                // callback is never called.
                override fun onCancel() {}
            })
    }

    /**
     * Activity twin of the Fragment image gallery, with the same settings.
     */
    private fun openAlbum(context: Activity, count: Int, callback:(List<FileInfo>) ->Unit) {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_style_common)
            .isAndroidQTransform(false)
            .isPreviewImage(true)
            .isCamera(false)
            .isCompress(true)
            .compressQuality(80)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .maxSelectNum(count)// 最大图片选择数量
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Shows the dialog, then starts one upload per picked item inside this loop without waiting
     * for any of them. finishUpload alone decides when the pick is done.
     */
    private fun reqUploadFiles(context: Fragment, result: List<LocalMedia>, callback:(List<FileInfo>) ->Unit){
        showLoadingDialog(context.requireContext())
        // Each item is uploaded on its own. Items with no usable path are skipped and never
        // uploaded, but still count as finished.
        result.forEach {
            // 依次尝试 AndroidQ 路径、压缩路径、真实路径
            var path = it.androidQToPath
            if (TextUtils.isEmpty(path)) {
                path = it.compressPath
            }
            if (TextUtils.isEmpty(path)) {
                path = it.realPath
            }
            // This is reached when all three paths are empty. For example, in a pick of 2 where
            // one item has no path, that item counts as finished here at once, and the pick
            // reports after the other item's upload ends.
            if(path.isNullOrEmpty()){
                finishUpload(result, callback)
                return@forEach
            }
            val file = File(path)
            uploadFileByOss(file, path, result, callback)
        }
    }

    /**
     * Activity twin of the Fragment version. Only the dialog context differs.
     */
    private fun reqUploadFiles(context: Activity, result: List<LocalMedia>, callback:(List<FileInfo>) ->Unit){
        showLoadingDialog(context)
        result.forEach {
            // 依次尝试 AndroidQ 路径、压缩路径、真实路径
            var path = it.androidQToPath
            if (TextUtils.isEmpty(path)) {
                path = it.compressPath
            }
            if (TextUtils.isEmpty(path)) {
                path = it.realPath
            }
            if(path.isNullOrEmpty()){
                finishUpload(result, callback)
                return@forEach
            }
            val file = File(path)
            uploadFileByOss(file, path, result, callback)
        }
    }

    /**
     * Both failure lambdas pass through finishUpload. A failed item therefore still counts toward
     * the pick's total, so the dialog closes and the remaining successes are delivered.
     */
    private fun uploadFileByOss(file: File, path: String, result: List<LocalMedia>, callback:(List<FileInfo>) ->Unit){
        uploadOSSFile(file, { finishUpload(result, callback) }) { url ->
            if (path.endsWith("mp4")){
                // Writes the frame at time 0 as a JPEG into the app cache and returns its path.
                val firstframe = getFirstframe(path)
                val firstFile = File(firstframe)
                // The cover is uploaded second, and its url goes into videoCoverUrl. Non-video
                // entries get "" there. A video finishes once, when its cover upload ends.
                uploadOSSFile(firstFile, { finishUpload(result, callback) }) {
                    val fileName = file.name
                    // The size text comes from the video file, not from the cover.
                    val size = file.getSizeStr()
                    val fileInfo = FileInfo(fileName, url, size, it)
                    // Entries are added inside upload callbacks, so urlList holds items in the
                    // order their uploads succeed.
                    urlList.add(fileInfo)
                    finishUpload(result, callback)
                }
            }else{
                val fileName = file.name
                val size = file.getSizeStr()
                val fileInfo = FileInfo(fileName, url, size, "")
                urlList.add(fileInfo)
                finishUpload(result, callback)
            }
        }
    }

    /**
     * Counts one picked item as finished. The pick reports once the finished count equals the
     * number of picked items: for example, 3 picked images call back once, after the third ends,
     * with the uploaded ones. A pick with nothing uploaded only closes the dialog.
     */
    private fun finishUpload(result: List<LocalMedia>, callback:(List<FileInfo>) ->Unit){
        uploadCount += 1
        // The count must equal result.size exactly. For example, with 3 items the third ending
        // makes uploadCount 3 and triggers the report, and later increments never match again.
        if (result.size == uploadCount){
            hideLoadingDialog()
            if (urlList.isNotEmpty()) callback(urlList)
        }
    }

    /**
     * Same image gallery as openAlbum, but isCamera(true) adds a camera entry so a photo can be
     * taken from inside the gallery.
     */
    private fun openAlbumAndCamera(context: Fragment, count: Int, callback:(List<FileInfo>) ->Unit) {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_style_common)
            .isAndroidQTransform(false)
            .isPreviewImage(true)
            .isCamera(true)
            .isCompress(true)
            .compressQuality(80)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .maxSelectNum(count)// 最大图片选择数量
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)

                }

                override fun onCancel() {}
            })
    }

    /**
     * Activity twin of the gallery with its camera entry.
     */
    private fun openAlbumAndCamera(context: Activity, count: Int, callback:(List<FileInfo>) ->Unit) {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_style_common)
            .isAndroidQTransform(false)
            .isPreviewImage(true)
            .isCamera(true)
            .isCompress(true)
            .compressQuality(80)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .maxSelectNum(count)// 最大图片选择数量
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Goes straight to the camera for a photo, with no selection limit or theme set. The result
     * takes the same upload path as gallery picks.
     */
    private fun openCamera(context: Fragment, callback:(List<FileInfo>) ->Unit){
        PictureSelector.create(context)
            .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
            .isCompress(true)// 是否压缩
            .compressQuality(80)// 图片压缩后输出质量 0~ 100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Activity twin of the direct camera.
     */
    private fun openCamera(context: Activity, callback:(List<FileInfo>) ->Unit){
        PictureSelector.create(context)
            .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
            .isCompress(true)// 是否压缩
            .compressQuality(80)// 图片压缩后输出质量 0~ 100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)
                }

                override fun onCancel() {}
            })
    }

    /**
     * 录像
     */
    private fun openVideo(context: Fragment, videoDuration: Int, videoQuality: String, callback:(List<FileInfo>) ->Unit) {
        // Video-only gallery. Both the browse limit and the record limit use a 3-second minimum
        // and a maximum of videoDuration, or 15 when videoDuration is under 3. For example, 2
        // gives 15 and 60 gives 60.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideEngine.createGlideEngine())
            .isCompress(true)
            .videoMinSecond(3)
            .videoMaxSecond(if (videoDuration < 3) 15 else videoDuration)
            .recordVideoMinSecond(3)
            .recordVideoSecond(if (videoDuration >= 3) videoDuration else 15)
            .compressQuality(80)// 图片压缩后输出质量 0~ 100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Gallery of both images and videos, with the same duration rule as openVideo. Picked videos
     * whose path ends in "mp4" get a cover upload in uploadFileByOss.
     */
    private fun openAlbumBoth(context: Fragment, videoDuration: Int, videoQuality: String, callback:(List<FileInfo>) ->Unit) {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofAll())
            .videoMinSecond(3)
            .videoMaxSecond(if (videoDuration < 3) 15 else videoDuration)
            .recordVideoMinSecond(3)
            .recordVideoSecond(if (videoDuration >= 3) videoDuration else 15)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCompress(true)
            .compressQuality(80)// 图片压缩后输出质量 0~ 100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    reqUploadFiles(context, result, callback)
                }

                override fun onCancel() {}
            })
    }

    /**
     * 获取第一帧图片
     */
    private fun getFirstframe(filePath: String) : String {
        // Returns "" when the file is missing, no frame is produced, external storage is not
        // mounted, or the write fails. Otherwise it returns the path
        // cacheDir/framePicture/<yyyyMMddHHmmss>.jpg.
        val  mmr = MediaMetadataRetriever()
        val file = File(filePath )
        if (!file.exists()){
            return ""
        }
        mmr.setDataSource(filePath )
        // getFrameAtTime(long) uses MediaMetadataRetriever's closest-sync-frame option and can
        // return null, which skips the apply block and ends at the final return "".
        var bitmap: Bitmap? = mmr.getFrameAtTime(0)
        mmr.release()
        bitmap?.apply {
            // When external storage is not mounted, the bitmap is recycled and no cover file is
            // written.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                bitmap?.recycle()
                return ""
            }
            try {
                val date = GregorianCalendar()
                val df = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                val name = df.format(date.time)
                val cPath = EvriLinApi.buildSdk().application.cacheDir.absolutePath+"/framePicture/"
                val cacheDir = File(cPath)
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                val fil = File(cPath, "$name.jpg")
                val out = FileOutputStream(fil)
                // Full JPEG quality. This written file is what gets uploaded as the cover.
                compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                return fil.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return ""
    }

    /**
     * The host must call this from its own onActivityResult. Only request 1122 is handled, and a
     * cancel usually brings no data Uri, so nothing happens. A success adds one FileInfo with an
     * empty cover and passes the whole list to the stored callback. A failure only toasts and
     * closes the dialog.
     */
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?){
        when(requestCode){
            1122 -> {
                // Without a callback stored by openFileChooser in this process, the result is
                // dropped.
                val callback = chooseCallback ?: return
                data?.data?.apply {
                    // The Uri is resolved against the SDK context, while the dialog uses the
                    // context passed in.
                    val path = getFileAbsolutePath(EvriLinApi.buildSdk().context, this)
                    if (path.isNullOrEmpty())return
                    showLoadingDialog(context)
                    val file = File(path)
                    uploadOSSFile(file){
                        val fileName = file.name
                        val size = file.getSizeStr()
                        val fileInfo = FileInfo(fileName, it, size, "")
                        urlList.add(fileInfo)
                        hideLoadingDialog()
                        // chooseFile cleared urlList before opening the chooser, so the list
                        // normally holds just this file.
                        callback(urlList)
                    }
                }
            }
        }
    }

    /**
     * Picks a strategy by platform level. Below 19 it uses getRealFilePath. From 19 to 28,
     * document Uris are resolved by provider. At 29 and above it always copies through
     * uriToFileApiQ. Anything left is handled by scheme. For example, on API 26 a document id
     * "primary:Download/a.pdf" gives <external storage>/Download/a.pdf.
     */
    private fun getFileAbsolutePath(context: Context?, imageUri: Uri?): String? {
        if (context == null || imageUri == null) {
            return null
        }
        if (Build.VERSION.SDK_INT < 19) {
            return getRealFilePath(context, imageUri)
        }
        // API level 19 至 28 的文档 Uri
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 29 && DocumentsContract.isDocumentUri(context, imageUri)) {
            if (isExternalStorageDocument(imageUri)) {
                // ExternalStorageProvider
                val docId = DocumentsContract.getDocumentId(imageUri)
                // A document id such as "primary:Download/a.pdf" splits into the volume "primary"
                // and the relative path "Download/a.pdf". Volumes other than primary fall through
                // to the scheme checks below.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(imageUri)) {
                // DownloadsProvider
                val id = DocumentsContract.getDocumentId(imageUri)
                val uri = Uri.parse("content://downloads/public_downloads")
                // The downloads document id is parsed as a Long; a non-numeric id gives no path.
                val contentUri =
                    ContentUris.withAppendedId(uri, id.toLongOrNull() ?: return null)
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(imageUri)) {
                // MediaProvider
                val docId = DocumentsContract.getDocumentId(imageUri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // For example, "image:1234" queries the Images table with _id = 1234. A type other
                // than image, video or audio leaves contentUri null, and getDataColumn then
                // returns null.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        }
        // At 29 and above, every Uri takes this branch, including document Uris, because the
        // provider block above stops at 28.
        if (Build.VERSION.SDK_INT >= 29) {
            return uriToFileApiQ(context, imageUri)
        }
        // This is reached on 19 to 28 for non-document Uris and for document Uris from other
        // providers. For Google Photos Uris, the last path segment is returned as the path.
        if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            return if (isGooglePhotosUri(imageUri)) {
                imageUri.lastPathSegment
            } else getDataColumn(context, imageUri, null, null)
        } else if ("file".equals(imageUri.scheme, ignoreCase = true)) {
            return imageUri.path
        }
        return null
    }

    /**
     * A null or file scheme gives uri.path, a content scheme gives the first row's DATA column,
     * and any other scheme gives null. It is called only below API 19.
     */
    private fun getRealFilePath(context: Context, uri: Uri?): String? {
        if (null == uri) {
            return null
        }
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null) data = uri.path else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * Get the value of the data column for this Uri. This is useful for MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        if (null == uri) {
            return null
        }
        // Reads _data from the first row, or returns null when the cursor is null or empty.
        // getColumnIndexOrThrow throws if the column is absent, and the finally block closes the
        // cursor on every exit from the try.
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (null != cursor && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * Returns null for a null Uri, the DATA value of the first row on success, and "" when the
     * query gives no cursor. It also returns "" when reading fails, including on an empty cursor,
     * whose failed getString is caught.
     */
    private fun getFileFromContentUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        val filePath: String
        val filePathColumn = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME)
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, filePathColumn, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            try {
                filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                return filePath
            } catch (e: Exception) {
            } finally {
                cursor.close()
            }
        }
        return ""
    }

    /**
     * 通过uri获取文件的绝对路径  SDK >= 29
     * @param context
     * @param uri
     */
    private fun uriToFileApiQ(context: Context, uri: Uri): String {
        // A file Uri keeps its own path. A content Uri is copied into the external cache under its
        // display name, and the copy's path is returned. For example, "report.pdf" becomes
        // <external cache>/report.pdf, replacing any earlier copy with that name. Any other scheme
        // gives "".
        var file: File? = null
        //android10以上转换
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path)
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件复制到沙盒目录
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor == null){
                return ""
            }
            if (cursor.moveToFirst()) {
                val displayName: String = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                try {
                    // Only the last path segment of the display name is kept, so "a/../b.pdf"
                    // becomes "b.pdf". An empty name, "." or ".." throws, and the catch below
                    // turns that into a result of "".
                    val fileName = File(displayName).name
                    if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                        throw IOException("Invalid file name: $displayName")
                    }
                    val inputStream = contentResolver.openInputStream(uri)
                    val cache = File(context.externalCacheDir?.absolutePath ?: "", fileName)
                    val fileOutputStream = FileOutputStream(cache)
                    // android.os.FileUtils.copy exists from API 29, which matches the only
                    // caller's version check.
                    FileUtils.copy(inputStream!!, fileOutputStream)
                    file = cache
                    // The streams are closed after a successful copy, and file is set to the cache
                    // copy just before that.
                    fileOutputStream.close()
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // No row or a failed copy leaves file null, which gives "" (no usable file).
        return file?.absolutePath ?: ""
    }

    /**显示加载对话框 */
    private fun showLoadingDialog(activity: Context) {
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
                return
            }
        }
        // The dialog is built only when none exists. It is non-cancelable, so Back cannot close it
        // while uploads run.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(activity)
            mLoadingDialog!!.setCancelable(false)
        }
        mLoadingDialog!!.setLoadingText("上传中...")
        mLoadingDialog!!.show()
    }

    /**隐藏加载对话框 */
    private fun hideLoadingDialog() {
        // This runs from several callbacks, possibly several times per pick, and does nothing
        // harmful once the reference is already null.
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
        }
        mLoadingDialog = null
    }

    /**
     * One uploaded file: its name, its upload url, a size text from getSizeStr, and a cover url
     * that is "" for anything but an "mp4" path.
     */
    data class FileInfo(
        /** 文件名称*/
        var fileName:String,
        /** 上传成功后,返回的url*/
        var fileUrl:String,
        /** 上传文件的大小*/
        var fileSize:String,
        /** 视频封面*/
        var videoCoverUrl:String?
    )
}
