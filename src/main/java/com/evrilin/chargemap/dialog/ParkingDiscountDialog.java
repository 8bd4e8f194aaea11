/*
 * Shows a centered, non-cancelable dialog with a single image. The image is either a picture
 * loaded through GlideEngine or a QR code built from a string with HMS ScanUtil. The constructor
 * fixes the mode and content, sets the window to full width and wrapped height, and then calls
 * initView to fill the image. A generated bitmap belongs to the dialog and is recycled on dismiss.
 * The close icon is the only way out.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evrilin.chargemap.R;
import com.evrilin.common.dialog.BaseDialog;
import com.evrilin.common.glide.GlideEngine;
import com.evrilin.common.utils.DensityUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

public class ParkingDiscountDialog extends BaseDialog {
    private ImageView mIvQrImage;
    private ImageView mIvQrClose;
    private Context mContext;
    /**
     * True selects Glide loading of mQrContent; false selects QR generation from it.
     */
    private boolean mIsQrImage;
    private String mQrContent; // 是图片时为路径，是二维码时为 字符串
    /**
     * Only ever set in QR mode; it stays null in image mode or when generation throws.
     */
    private Bitmap mQrBitmap;

    public ParkingDiscountDialog(Context context, boolean isQrImage, String qrContent) {
        super(context, R.style.common_alert_dialog);
        setContentView(R.layout.hhny_cm_dialog_parking_discount);
        this.mContext = context;
        this.mIsQrImage = isQrImage;
        this.mQrContent = qrContent;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        initView();
    }

    private void initView() {
        mIvQrImage = findViewById(R.id.iv_qr_image);
        mIvQrClose = findViewById(R.id.iv_qr_close);
        if (mIsQrImage) {
            GlideEngine.createGlideEngine().loadImage(mContext, mQrContent, mIvQrImage);
        } else {
            // Black modules on a white background with zero margin, rendered into a 240dp by 240dp
            // square (720px at a density of 3).
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(0).setBitmapColor(mContext.getResources().getColor(R.color.common_black))
                    .setBitmapBackgroundColor(mContext.getResources().getColor(R.color.common_white)).create();
            try {
                mQrBitmap = ScanUtil.buildBitmap(mQrContent, HmsScanBase.QRCODE_SCAN_TYPE,
                        DensityUtils.dp2px(mContext, 240f), DensityUtils.dp2px(mContext, 240f), options);
                mIvQrImage.setImageBitmap(mQrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        mIvQrClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The bitmap is recycled only if it exists and isn't already recycled, and the field is
        // cleared, so a second dismiss skips this block.
        if (null != mQrBitmap && !mQrBitmap.isRecycled()) {
            mQrBitmap.recycle();
            mQrBitmap = null;
        }
    }
}
