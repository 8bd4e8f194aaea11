/*
 * Connects an H5 page in a WebView to native features. dispatchNativeFun sends each named JS call
 * to a handler, and most handlers reply by building a map that holds the page's callbackId and
 * passing it to nativeCallBackJs. Calls whose reply comes later (scanQRCode, setRightButton) park
 * their callbackId in mJsCallIdMap until onActivityResult or a title-bar click completes them.
 * File inputs in the page go through the WebChromeClient, which stores the WebView's ValueCallback
 * and opens either a picture selector or a system chooser, depending on the contentType set
 * earlier by fileUpload. The chosen Uris are then delivered back through that stored callback.
 */
package com.evrilin.chargehomeclient.workorder;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.evrilin.chargehomeclient.R;
import com.evrilin.common.activity.CommonScanCaptureActivity;
import com.evrilin.common.config.Channel;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.glide.GlideEngine;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.SystemUtils;
import com.evrilin.common.utils.UploadFileUtil;
import com.evrilin.common.web.JsParamInfo;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebRefreshTokenHelper;
import com.evrilin.common.web.WebViewFragment;
import com.evrilin.picture.lib.PictureSelectionModel;
import com.evrilin.picture.lib.PictureSelector;
import com.evrilin.picture.lib.config.PictureMimeType;
import com.evrilin.picture.lib.entity.LocalMedia;
import com.evrilin.picture.lib.listener.OnResultCallbackListener;
import com.evrilin.picture.lib.tools.SdkVersionUtils;
import com.ta.utdid2.device.UTDevice;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeWorkOrderWebViewFragment extends WebViewFragment {


    //文件的类型
    private String contentType = "";
    /**
     * When true, the back button finishes the hosting activity at once instead of stepping back
     * through WebView history. It is set by the page through leftButtonEvent with closeNativePage.
     */
    protected boolean mIsNeedFinish = false;

    /**
     * 文件选择回调接口
     */
    private ValueCallback<Uri[]> mUploadMessageArray = null;
    /**
     * The single-Uri form is filled by the openFileChooser variants and the array form by
     * onShowFileChooser. Each is nulled right after it receives a value, so it is answered at most
     * once.
     */
    private ValueCallback<Uri> mUploadMessage = null;

    /**
     * Holds the callbackId of the latest jsParamsTypeToNative, openPayment or stashSetValue call;
     * it is only written in this class.
     */
    private String mCallbackId = "";
    //保存Js回调ID
    private HashMap mJsCallIdMap = new HashMap();
    /**
     * Replaced in onActivityCreated by the key_params argument, which leaves it null when that
     * entry is absent; nativeParamsToJs checks for null.
     */
    private HashMap<String,Object> mParams = new HashMap<>();

    private Context mContext;
    private CommonSubmitDialog mAddVinResultDialog;
    /**
     * Read from key_theme_black; when true, the title bar switches to night colors.
     */
    private boolean isBlackTheme = false;


    //分发H5调用的原生方法
    @Override
    protected void dispatchNativeFun(JsParamInfo jsParamInfo) {

        // Matches the method name with TextUtils.equals, so a null name matches no branch and the
        // call is ignored. Names not listed are also dropped without a reply, and the first
        // matching branch wins.
        if(TextUtils.equals(jsParamInfo.getName(), "getToken")){ //获取token
            getToken(jsParamInfo);
        }else if(TextUtils.equals(jsParamInfo.getName(), "refreshToken")){
            refreshToken(jsParamInfo);
        }else if(TextUtils.equals(jsParamInfo.getName(), "getHeaders")){//获取Header信息
            getHeaders(jsParamInfo);
        }else if(TextUtils.equals(jsParamInfo.getName(), "scanQRCode")){//扫一扫
            scanQRCode(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "callPhone")){//调用原生拨打电话
            checkCallPermission(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "jumpTo")){//跳转
            jumpTo(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "gpsGetLngLat")){//gps 获取经纬度
            checkLocPermission(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "setRightButton")) {//设置标题栏右边按钮
            setRightButtonBg(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "webviewClosePage")){ //关闭页面
            closePage(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "fileUpload")){ //文件选择
            fileUpload(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "nativeParamsToJs")){ //传入参数
            nativeParamsToJs(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(),"webViewGoBack")){ //返回上一个页面
            onBackButtonPressed();
        }else if (TextUtils.equals(jsParamInfo.getName(),"webviewClosePage")){ //关闭页面
            requireActivity().finish();
        }else if (TextUtils.equals(jsParamInfo.getName(), "setNavigationBarHidden")){
            setNavigationBarHidden(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "jsParamsTypeToNative")
                    || TextUtils.equals(jsParamInfo.getName(), "openPayment") ||
                    TextUtils.equals(jsParamInfo.getName(), "stashSetValue")
            ){
            // These three calls are not answered through nativeCallBackJs here. Their data is
            // forwarded to NativeCallbackStack, and the id is kept in mCallbackId.
            mCallbackId = jsParamInfo.getCallbackId();
            callback2H5Native(jsParamInfo);
        }else if (TextUtils.equals(jsParamInfo.getName(), "leftButtonEvent")){
            //返回按钮点击的监听事件,是否拦截事件
            if (jsParamInfo.getData() != null) {
                try {
                    // The cast throws if closeNativePage is missing (unboxing null) or is not a
                    // Boolean. The exception is swallowed and mIsNeedFinish keeps its previous
                    // value.
                    mIsNeedFinish = (boolean) jsParamInfo.getData().get("closeNativePage");

                } catch (Exception e) {

                }
            }
        }else if(TextUtils.equals(jsParamInfo.getName(), "uploadFile")) {//上传文件
                uploadFile(jsParamInfo);
        }
    }


    /**
     * Order matters. The page's request to close wins over history; then WebView history is
     * unwound one step per press; only when no history is left does the activity finish. If
     * mWebview is null and mIsNeedFinish is false, the press does nothing.
     */
    public void onBackButtonPressed() {

        //关闭当前H5页面,不执行H5backBtn方法
        if (mIsNeedFinish) {
            getActivity().finish();
            return;
        }

        //处理页面的返回按钮事件
        if (mWebview != null) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return;
            }

            requireActivity().finish();

        }
    }






    private void callback2H5Native(JsParamInfo jsParamInfo) {
        HashMap datas = jsParamInfo.getData();
        // Forwards the raw data map to the singleton callback stack; nothing is sent back to the
        // page from here.
        NativeCallbackStack.Companion.getInstance().callback2Native(datas);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept for icon loading, the scanner intent and phone calls. setRightButtonBg hides the
        // buttons while it is still null.
        mContext =  context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getSerializable returns null for a missing key, which makes mParams null; the cast
            // to HashMap is unchecked.
            mParams = (HashMap<String, Object>) arguments.getSerializable("key_params");
            isBlackTheme = arguments.getBoolean("key_theme_black",false);
        }

        if (isBlackTheme) {
            // Only the dark theme touches the title bar, switching its background, back icon and
            // title text color together.
            rlRootTitle.setBackgroundColor(getResources().getColor(R.color.common_night_black));
            ivTitleBack.setBackgroundResource(R.drawable.common_normal_back_white);

            tvtitle.setTextColor(getResources().getColor(R.color.common_white));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1122 is the request code selectFileByType uses for the system chooser, and 1123 is the
        // one scanQRCode uses for the scanner. Other codes are handled only by the superclass call
        // above.
        if (requestCode == 1122) {
            processSelectPicResultByIntent(data);

        }else if (requestCode == 1123){
            //处理扫描结果，并将数据上返给H5
            processScanResult(data);
        }
    }


    //设置标题栏右边按钮
    @Override
    protected void setRightButtonBg(JsParamInfo jsInfo) {

        // Handles the image button and the text button independently. Each is shown only if its
        // key is present and non-empty, and hidden if the key is present but empty. An absent key
        // leaves that view as it was. Both branches store the same callbackId under
        // setRightButton, which processRightTopClick later replies to.
        HashMap datas = jsInfo.getData();

        if(datas.get("imageUrl")!=null){
            String iconUrl = datas.get("imageUrl").toString();
            if(TextUtils.isEmpty(iconUrl) ||  mContext == null) {
                ivRightButton.setVisibility(View.GONE);
            } else {

                ivRightButton.setVisibility(View.VISIBLE);


                //存储JsCallback ID
                mJsCallIdMap.put("setRightButton",jsInfo.getCallbackId());

                //设置ICON
                GlideUtils.setImage(mContext,iconUrl, ivRightButton);
            }

        }

        if(datas.get("buttonText")!=null){
            String title = datas.get("buttonText").toString();
            String titleColor = datas.get("buttonColor") == null ? null : datas.get("buttonColor").toString();
            if (TextUtils.isEmpty(title) || mContext == null){
                tvRightButton.setVisibility(View.GONE);
            }else{
                tvRightButton.setVisibility(View.VISIBLE);

                //存储JsCallback ID
                mJsCallIdMap.put("setRightButton",jsInfo.getCallbackId());

                //设置标题
                tvRightButton.setText(title);
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, so "#FF0000" gives
                // red. An unparsable string throws IllegalArgumentException.
                if (!TextUtils.isEmpty(titleColor))
                    tvRightButton.setTextColor(Color.parseColor(titleColor));
            }
        }

    }

    //跳转
    @Override
    protected void jumpTo(JsParamInfo jsInfo) {
        if (jsInfo.getData().get("route") == null){
            return;
        }
    }

    //文件选择
    @Override
    protected void uploadFile(JsParamInfo paramInfo) {
        try {
            // limitCount and type must both be present. A missing key or a non-numeric limitCount
            // throws, which is caught below and only logged, so the page gets no reply. For
            // example, limitCount "3" parses to 3 and is passed to chooseFile.
            int limitCount = Integer.parseInt(paramInfo.getData().get("limitCount").toString());
            String fileType = paramInfo.getData().get("type").toString();

            UploadFileUtil.INSTANCE.chooseFile(this, fileType, limitCount, new Function1<List<UploadFileUtil.FileInfo>, Unit>() {
                @Override
                public Unit invoke(List<UploadFileUtil.FileInfo> fileList) {

                    // The closure captures this call's callbackId, so the file list returned later
                    // under data is tied to the request that opened the chooser.
                    HashMap callBackMap = new HashMap();
                    callBackMap.put("callbackId", paramInfo.getCallbackId());
                    callBackMap.put("data", fileList);
                    nativeCallBackJs(callBackMap);

                    // Function1 with a Unit result still needs a Java return value, so null is
                    // returned.
                    return null;
                }
            });
        }catch (Exception e){
            HHLog.e("uploadFile error");
        }

    }

    /**
     * Answers the pending WebView callback with the result of the 1122 system chooser. The
     * single-Uri callback receives data.getData(). The array callback receives every ClipData item
     * for a multi-select, or only the data string's Uri when one exists. With a null intent, the
     * array callback receives null.
     */
    private void processSelectPicResultByIntent(Intent data) {

        // No file input is waiting, so the result is dropped.
        if (mUploadMessage == null && mUploadMessageArray == null) return;

        if (data != null) {
            Uri mUri = data.getData();
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(mUri);
                mUploadMessage = null;
            }
        }

        Uri[] results = null;
        if(data!=null){

            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                // Picking three files fills results with three Uris in ClipData order.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }

            // Assigned after the ClipData loop, so a non-null data string replaces that array with
            // a one-element array.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }

        if (mUploadMessageArray != null) {
            // Passing null tells the WebView nothing was chosen. Clearing the field lets the next
            // file input register a fresh callback.
            mUploadMessageArray.onReceiveValue(results);
            mUploadMessageArray = null;
        }

    }


    //处理扫描结果
    private void processScanResult( Intent data) {

        // With no intent the method returns before the removal below, so the stored scan
        // callbackId stays in the map.
        if (data == null) return;
        String scanResult = data.getStringExtra("scan_code_result");

        // The id is read before it is removed so it can still be used below. Removing it even when
        // the result is empty keeps an old id from answering a later scan.
        String callbackid = mJsCallIdMap.get("scanQRCode") == null ? null : mJsCallIdMap.get("scanQRCode").toString();

        //每次处理完后，清空之前存储的CallbackId
        mJsCallIdMap.remove("scanQRCode");

        // An empty scan result or a missing id sends no reply.
        if (TextUtils.isEmpty(scanResult) || TextUtils.isEmpty(callbackid)) return;

        HashMap callBackMap = new HashMap();
        // The scanned text goes back under the key scanQRCode, next to callbackId.
        callBackMap.put("scanQRCode", scanResult);
        callBackMap.put("callbackId", callbackid);
        nativeCallBackJs(callBackMap);

    }



    //处理点击
    @Override
    protected void processRightTopClick(){
        // Replies with only the callbackId and no data, so the page learns of the click just from
        // the callback firing. The id stays stored, so every later click answers the same callback
        // again.
        if(mJsCallIdMap.get("setRightButton")==null) return;

        String callbackid = mJsCallIdMap.get("setRightButton").toString();

        if(!TextUtils.isEmpty(callbackid)){


            HashMap callBackMap = new HashMap();
            callBackMap.put("callbackId", callbackid);
            nativeCallBackJs(callBackMap);
        }
    }

    /**
     * Installs both clients on mWebview, replacing any set earlier, so mWebview must already exist
     * when this runs.
     */
    protected void initClient(){
        mWebview.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so a page with an invalid certificate is
                // not shown.
                sslErrorHandler.cancel();

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // clearCache(true) also removes disk-cached files. It runs on every navigation the
                // page triggers, before the default handling loads the new URL.
                mWebview.clearCache(true);
                return super.shouldOverrideUrlLoading(view, request);
            }


        });


        mWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Empty titles are ignored, so the previous title stays in the title bar.
                if (!TextUtils.isEmpty(s))
                    tvtitle.setText(s);

                Log.d("webfragment","onReceivedTitle: $title");

            }

            // Both two- and one-argument overloads store the single-Uri callback and always open
            // the gallery, never the camera.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s) {
                Log.i("test", "openFileChooser 1");
                mUploadMessage = valueCallback;
                selectFileByType(false);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i("test", "openFileChooser 2");
                mUploadMessage = valueCallback;
                selectFileByType(false);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                mUploadMessage = valueCallback;
                // Only the exact capture value "camera" opens the camera; any other value,
                // including null, opens the gallery.
                selectFileByType("camera".equals(s1));
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

                // Returning true tells the WebView this fragment will answer valueCallback itself.
                // The answer comes from one of the two process methods.
                mUploadMessageArray = valueCallback;
                selectFileByType(fileChooserParams.isCaptureEnabled());

                return true;
            }

            /**
             * 视频播放相关的方法
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video views are passed to showCustomView and hideCustomView of the
                // base fragment.
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }


        });
    }

    /**
     * Answers the picture selector's result. Each item's path is chosen by fallback: the Android Q
     * copy path, then the compressed path, then the original path. The first non-empty one becomes
     * a file Uri. A null or empty list answers both pending callbacks with null, which is also
     * what onCancel triggers.
     */
    protected void processSelectPicResultByMedia(List<LocalMedia> result){

        if (mUploadMessage == null && mUploadMessageArray == null) return;

        if (result == null || result.isEmpty()) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        }else {

            if (mUploadMessage != null) {

                // The single-Uri form can carry only one file, so only the first selected item is
                // used.
                LocalMedia localMedia = result.get(0);
                String path = localMedia.getAndroidQToPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getCompressPath();
                }
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getPath();
                }
                if (!TextUtils.isEmpty(path)) {
                    mUploadMessage.onReceiveValue(Uri.fromFile(new File(path)));
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;
            }

            if (mUploadMessageArray != null) {
                // The array has one slot per item, and an item with no usable path leaves null in
                // its slot. For example, three items where the second has no path yield [uri0,
                // null, uri2].
                Uri[] resultArray = new Uri[result.size()];
                for (LocalMedia localMedia : result) {
                    String path = localMedia.getAndroidQToPath();
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getCompressPath();
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getPath();
                    }

                    if (!TextUtils.isEmpty(path)) {
                        resultArray[result.indexOf(localMedia)] = Uri.fromFile(new File(path));
                    }

                }
                mUploadMessageArray.onReceiveValue(resultArray);
                mUploadMessageArray = null;
            }


        }
    }

    /**
     * An empty contentType, the state until fileUpload sets one, uses the picture selector for
     * images. Any other value opens the system chooser for those MIME types with request code
     * 1122. contentType is not reset here, so one fileUpload call affects every later file input
     * on this fragment.
     */
    private void selectFileByType(boolean isCamera){

        if (TextUtils.isEmpty(contentType)) {
            PictureSelectionModel pictureSelectionModel = null;
            if (isCamera) {
                pictureSelectionModel = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());

            } else {
                pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
            }
            // Images are compressed to quality 80, files under 100 KB are left as they are, up to
            // 9 can be picked, and a camera button is shown. Results arrive in the listener below
            // rather than in onActivityResult.
            pictureSelectionModel
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_style_common)
                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isCompress(true)
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .maxSelectNum(9)
                    .synOrAsy(false)
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对角度进行纠正
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//如果视频有旋转角度则对角度进行纠正
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            processSelectPicResultByMedia(result);
                        }

                        @Override
                        public void onCancel() {
                            processSelectPicResultByMedia(null);
                        }
                    });
        }else{

            // The system chooser path needs mounted external storage; otherwise a toast asks for a
            // storage card and no chooser opens.
            if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)){
                ToastManager.buildManager().showToast("请插入手机存储卡");
                return;
            }

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            String[] mimetypes = contentType.split(",");
            if (mimetypes.length == 1) {
                i.setType(mimetypes[0]);
            } else {
                i.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            }
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1122);

        }
    }

    private void refreshToken(JsParamInfo jsParamInfo) {

    }


    private void getHeaders(JsParamInfo jsParamInfo){

        // Replies with fixed header values plus the saved user_token, a device id, the channel id
        // and the app version name. Authorization is sent as stored, whereas getToken strips the
        // bearer text.
        HashMap callBackMap = new HashMap();
        callBackMap.put("sourceCode", "1");
        callBackMap.put("channelId", Channel.INSTANCE.current().getChannelId());
        callBackMap.put("appUser", "C");
        callBackMap.put("deviceType", "ANDROID");
        callBackMap.put("userType", "6");
        callBackMap.put("Authorization", SharedPreferenceUtils.getString("user_token"));
        callBackMap.put("deviceCode", UTDevice.getUtdid(getContext()));
        callBackMap.put("version", SystemUtils.getAppVersionName(EvriLinApi.buildSdk().getContext()));
        callBackMap.put("callbackId", jsParamInfo.getCallbackId());
        nativeCallBackJs(callBackMap);

    }


    private void callPhone(JsParamInfo jsParamInfo) {
        // Requires a phone entry in data. A null data map ends quietly before dialing.
        if(jsParamInfo.getData() ==null) return;
        String phone = jsParamInfo.getData().get("phone").toString();

        PhoneUtils.callPhone(mContext, phone);
    }

    //检查打电话权限
    private void checkCallPermission(JsParamInfo jsParamInfo) {
        // Only checks the permission and never requests it at runtime. When it is denied, the call
        // is not placed and a dialog offers to open this app's system settings page.
        int checkCallPhonePermission = ActivityCompat
                .checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE);
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            //有权限,直接拨打电话
            callPhone(jsParamInfo);
        } else {
            //没有权限,提示去设置中开启
            dismissDialog();
            // Any dialog still showing is dismissed first, so permission dialogs never stack. The
            // location dialog shares the same field.
            mAddVinResultDialog = new CommonSubmitDialog(this.getContext());
            mAddVinResultDialog.setDialogTitle("请先开启电话权限！");
            mAddVinResultDialog.setCancelButtonText("关闭");
            mAddVinResultDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mAddVinResultDialog.setSureButtonText("去开启");
            mAddVinResultDialog.setSureButtonTextColor(getResources().getColor(R.color.common_app_color));
            mAddVinResultDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
                @Override
                public void onClick(View view) {

                    mAddVinResultDialog.dismiss();
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // SDK 9 and later open the app details settings screen for this package; the
                    // other branch targets the legacy settings activity by class name.
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);

                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
                    }
                    startActivity(localIntent);

                }
            });

            mAddVinResultDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
                @Override
                public void onCancel() {
                    mAddVinResultDialog.dismiss();
                }
            });

            mAddVinResultDialog.show();
        }
    }

    private void dismissDialog() {
        if (mAddVinResultDialog != null && mAddVinResultDialog.isShowing())
            mAddVinResultDialog.dismiss();
    }

    private void scanQRCode(JsParamInfo jsParamInfo){
        //存储JsCallback ID
        mJsCallIdMap.put("scanQRCode",jsParamInfo.getCallbackId());
        // The id is stored before the scanner starts, so processScanResult finds it when request
        // 1123 returns.
        Intent intent = new Intent(mContext, CommonScanCaptureActivity.class);
        startActivityForResult(intent,1123);
    }

    private void getToken(JsParamInfo jsParamInfo){


        // The access token comes from the refresh helper; the other three values come from shared
        // preferences.
        String token = mRefreshTokenHelper.getToken();
        String refreshToken =  SharedPreferenceUtils.getString("user_refresh_token");
        String tokenType =  SharedPreferenceUtils.getString("token_type");
        String expiresIn =  SharedPreferenceUtils.getString("expires_in");

        Log.d("WebViewFragment","getToken: $token $refreshToken $tokenType $expiresIn ");
        // Removes every "bearer" and every space, so "bearer abc123" becomes "abc123". The check
        // is case-sensitive, so "Bearer abc123" is sent unchanged.
        if (token.contains("bearer")) {
            token = token.replace("bearer", "").replace(" ", "");
        }

        HashMap callBackMap = new HashMap();
        callBackMap.put("accessToken", token);
        callBackMap.put("refreshToken", refreshToken);
        callBackMap.put("tokenType", tokenType);
        callBackMap.put("expiresIn", expiresIn);
        callBackMap.put("callbackId", jsParamInfo.getCallbackId());
        nativeCallBackJs(callBackMap);
    }

    private void checkLocPermission(JsParamInfo jsParamInfo){
        int checkLocPermission = ActivityCompat
                .checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        // Needs both the fine location permission and an enabled GPS or network provider.
        if (checkLocPermission == PackageManager.PERMISSION_GRANTED && isLocServiceEnable(requireContext())) {
            //有权限且定位服务已开启
            getLatLng(jsParamInfo);
        } else {
            //没有权限或定位服务未开启,先返回默认经纬度
            HashMap callBackMap = new HashMap();
            // Without permission or location service, the page still gets a reply with these fixed
            // coordinates before the dialog appears.
            callBackMap.put("lat", "39.90638");
            callBackMap.put("lng", "116.39749");
            callBackMap.put("callbackId", jsParamInfo.getCallbackId());
            nativeCallBackJs(callBackMap);
            dismissDialog();
            mAddVinResultDialog = new CommonSubmitDialog(this.getContext());
            mAddVinResultDialog.setDialogTitle("请先开启定位权限！");
            mAddVinResultDialog.setCancelButtonText("关闭");
            mAddVinResultDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mAddVinResultDialog.setSureButtonText("去开启");
            mAddVinResultDialog.setSureButtonTextColor(getResources().getColor(R.color.common_app_color));
            mAddVinResultDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
                @Override
                public void onClick(View view) {

                    mAddVinResultDialog.dismiss();
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);

                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
                    }
                    startActivity(localIntent);

                }
            });

            mAddVinResultDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
                @Override
                public void onCancel() {
                    mAddVinResultDialog.dismiss();
                }
            });

            mAddVinResultDialog.show();
        }
    }

    public boolean isLocServiceEnable(Context context){
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either provider is on; for example, network alone with GPS off still returns
        // true.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    private void closePage(JsParamInfo jsParamInfo) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    //文件选择
    private void fileUpload(JsParamInfo jsParamInfo) {
        // Only stores content-type for later file inputs and sends no reply to the page.
        contentType = jsParamInfo.getData().get("content-type").toString();
    }

    //将原生参数传入H5
    private void nativeParamsToJs(JsParamInfo jsParamInfo) {
        // The whole params map goes under datas, and saleOrderCode, when present, also goes under
        // data. type and callbackId are always set, so the page is answered even when mParams is
        // null.
        HashMap callBackMap = new HashMap();
        if (mParams != null){
            callBackMap.put("datas", mParams);
            if (mParams.get("saleOrderCode") != null) {
                callBackMap.put("data", mParams.get("saleOrderCode"));
            }
        }
        callBackMap.put("type", "saleOrderCode");
        callBackMap.put("callbackId", jsParamInfo.getCallbackId());
        HHLog.d("nativeParamsToJs: "+callBackMap);
        nativeCallBackJs(callBackMap);
    }


    /**
     * Supplies the access token read by getToken; onDestroy stops its refresh work.
     */
    private WebRefreshTokenHelper mRefreshTokenHelper = new WebRefreshTokenHelper();


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the helper here ends token refreshing together with the fragment.
        mRefreshTokenHelper.quitRefreshToken();
    }
}
