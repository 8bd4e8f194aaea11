/*
 * Static helpers that hand phone tasks to the Android system: sending SMS directly or through the
 * messaging app, picking an image or video from the media store and reading back the pick, copying
 * text to the clipboard, and placing a call after a confirm dialog. The album helpers work in
 * pairs: openAlbum or openAlbumForVideo starts the picker with the caller's request code, and the
 * matching get...Response method reads the Intent the caller receives with that result. No state
 * is kept between calls.
 */
package com.evrilin.hhloginmodel.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.ToastManager;

import java.util.List;

public class PhoneUtil {

    /**
     * 直接发短信
     * @param phone 手机号
     * @param msg 短信内容
     */
    public static void sendSms(Context context,String phone, String msg) {
        SmsManager smsManager = SmsManager.getDefault();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), 0);
        // Messages of 70 characters or more are split by divideMessage, and each part is sent as
        // its own text with the same PendingIntent; a 70-character message takes this branch,
        // while a 69-character one is sent whole below.
        if (msg.length() >= 70) {
            List<String> ms = smsManager.divideMessage(msg);
            for (String str : ms) {
                smsManager.sendTextMessage(phone, null, str, pendingIntent, null);
            }
        } else {
            smsManager.sendTextMessage(phone, null, msg, pendingIntent, null);
        }
        // The toast is shown as soon as the send calls return, without waiting on any delivery
        // result.
        ToastManager.buildManager().showToast("发送成功！");
    }

    /**
     * 跳转到短信查看方法
     */
    public static void sendSmsBySkip(Context context, String phone, String msg) {
        // Nothing is sent here: the messaging app opens with the number and body filled in, and
        // the user sends from there.
        Uri uri = Uri.parse("smsto:"+phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", msg);
        context.startActivity(it);
    }

    /**
     * 选择短信后台发短信
     */
    public static void selectAndSendSms(Context context, String msg) {
        // The bare smsto: URI leaves the recipient empty, so the user picks it in the messaging
        // app.
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", msg);
        context.startActivity(it);
    }

    public static void openAlbum(Fragment fragment,int requestCode){
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openAlbumForVideo(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static String getAlbumResponse(Intent data, Activity context) {
        // A cancelled pick, or a result with no data URI, yields null, as does a query that
        // returns no cursor below.
        if (data == null || data.getData()==null) {
            return null;
        }
        Uri originalUri = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(originalUri, filePathColumn, null,
                null, null);
        if (cursor == null) {
            return null;
        }
        // 从游标取出图片路径
        cursor.moveToFirst();
        // Only the first row is read, and the result is the DATA column of that row.
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        return picturePath;
    }

    /**
     * Uses the same null rules as getAlbumResponse, but it returns the content URI taken from the
     * Intent.
     */
    public static Uri getAlbumVideoResponse(Intent data, Activity context){
        if(data==null || data.getData()==null){
            return null;
        }
        Uri originalUri = data.getData();
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().
                query(originalUri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        return originalUri;
    }

    /**
     * 复制指定内容到系统黏贴板，并提示文本
     */
    public static void copy(Context context, String content, String hint) {
        // A null content returns before touching the clipboard, but an empty string is still
        // copied, just without a toast.
        if(content==null){
            return;
        }
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, content);
        clipboard.setPrimaryClip(clipData);
        // The hint toast needs both a non-empty content and a non-empty hint, so the two-argument
        // copy never shows one.
        if (!TextUtils.isEmpty(content)&& !TextUtils.isEmpty(hint)) {
            ToastManager.buildManager().showToast(hint);
        }
    }

    public static void copy(Context context, String content) {
        copy(context,content,null);
    }

    /**
     * 拨打电话
     * @param phoneNum 电话号码
     */
    public static void callPhone(Context context, String phoneNum){
        // A null or empty number shows a toast and opens no dialog.
        if(TextUtils.isEmpty(phoneNum)){
            ToastManager.buildManager().showToast("未获取电话号码");
            return;
        }
        CommonSubmitDialog confirmDialog;
        confirmDialog = new CommonSubmitDialog(context);
        confirmDialog.setDialogTitle("拨打电话");
        confirmDialog.setCancelButtonText("取消");
        confirmDialog.setSureButtonText("呼叫");
        confirmDialog.setOnCancelClickListener(confirmDialog::dismiss);
        confirmDialog.setOnSureClickListener(v -> {
            confirmDialog.dismiss();
            Uri uri;
            // Numbers that already start with "tel" are parsed as they are; others get the scheme
            // added, so "12345" becomes "tel:12345".
            if (phoneNum.startsWith("tel")) {
                uri = Uri.parse(phoneNum);
            } else {
                uri = Uri.parse("tel:" + phoneNum);
            }
            // ACTION_CALL places the call directly rather than opening the dialer, and the dialog
            // is dismissed before the call starts.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, uri);
            context.startActivity(phoneIntent);
        });
        confirmDialog.show();
    }
}
