/*
 * Popup shown when scanning fails, asking for the pile number by hand. showPopupWindow measures
 * the content, then places it so that its bottom edge meets the anchor's top edge and its left
 * edge lines up with the anchor. The close button dismisses the popup and then notifies the
 * optional listener.
 */
package com.evrilin.chargemap.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evrilin.chargemap.databinding.HhnyCmPopupwindowChargeStationScanBinding;

/**
 * 扫码失败时提示手动输入桩编号的弹窗，显示在输入按钮上方
 */
public class ChargeScanPopupWindow extends PopupWindow {
    private OnCloseClickListener mOnCloseClickListener;

    public ChargeScanPopupWindow(Activity activity) {
        super(activity);
        HhnyCmPopupwindowChargeStationScanBinding binding =
                HhnyCmPopupwindowChargeStationScanBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close it, so the close button is the way to dismiss it from the
        // screen.
        setOutsideTouchable(false);
        binding.scanPopupClose.setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismiss();
            if (mOnCloseClickListener != null) {
                mOnCloseClickListener.onClose();
            }
        });
    }

    public void showPopupWindow(View anchor) {
        // The content is measured first because its height is needed before it is shown;
        // UNSPECIFIED lets it take its natural size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The y value is the anchor's top minus the popup's height. For example, an anchor at y
        // 1500 and a 200 px popup give y 1300.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                location[1] - getContentView().getMeasuredHeight());
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        mOnCloseClickListener = listener;
    }

    public interface OnCloseClickListener {
        void onClose();
    }
}
