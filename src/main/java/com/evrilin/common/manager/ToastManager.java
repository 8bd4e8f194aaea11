/*
 * Builds centred custom toasts from the common_view_toast layout in four styles: success, error
 * and warning with an icon, and plain text with no icon. Each style inflates a fresh view, sets
 * the icon and optional custom background, writes the message, then passes everything to show,
 * which creates the Toast with the EvriLinApi context, swaps in the view and centres it. Theme
 * resources set once on the shared instance apply to every later toast; a resource id of 0 means
 * use the bundled drawable or keep the layout's own background.
 */
package com.evrilin.common.manager;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrilin.common.R;
import com.evrilin.common.utils.DensityUtils;

/**
 * @desc 单例Toast
 */
public class ToastManager {

    /**
     * Singleton that builds toasts from common_view_toast. Every show method inflates with the
     * context from EvriLinApi, so EvriLinApi.init must have run first.
     */
    private static ToastManager instance = null;

    //自定义主题
    private int mBackgroundRes = 0;
    /**
     * Zero means not set; each show method checks for 0 before applying the custom resource.
     */
    private int mSuccessRes = 0;
    private int mWarningRes = 0;
    private int mErrorRes = 0;

    private ToastManager() {
    }

    /**
     * Lazily creates the shared instance under a class lock; later calls skip the lock.
     */
    public static ToastManager buildManager() {
        if (instance == null) {
            synchronized(ToastManager.class) {
                // 再次检查实例是否已经创建
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }


    /**
     * 设置自定义主题
     * @param backBgRes 背景图
     * @param successRes 成功ICON
     * @param warnRes 警告ICON
     * @param errorRes 错误ICON
     */
    public void setCustomTheme(int backBgRes, int successRes, int warnRes, int errorRes) {
        // Pass 0 for any argument to keep its default; for example (0, myIcon, 0, 0) swaps only
        // the success icon and leaves background, warning and error as bundled.
        this.mBackgroundRes = backBgRes;
        this.mSuccessRes = successRes;
        this.mWarningRes = warnRes;
        this.mErrorRes = errorRes;
    }

    public void showSuccessToast(CharSequence message) {
        // The default duration comes from ConstantManager.Normal.TOAST_DURATION; the other
        // one-argument overloads do the same.
        showSuccessToast(message, ConstantManager.Normal.TOAST_DURATION);
    }

    public void showSuccessToast(CharSequence message, int duration) {
        // Inflated without a parent, so layout_ attributes on the root element of the XML are not
        // applied.
        View view = LayoutInflater.from(EvriLinApi.buildSdk().getContext()).inflate(R.layout.common_view_toast, null);
        final TextView mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        final ImageView mIvMessage = (ImageView) view.findViewById(R.id.iv_message);
        final LinearLayout mLLToast = (LinearLayout) view.findViewById(R.id.ll_toast);
        mIvMessage.setVisibility(View.VISIBLE);
        if (mBackgroundRes != 0) {
            mLLToast.setBackgroundResource(mBackgroundRes);
        }
        // Custom success icon if one is set, otherwise the bundled success drawable; the icon is
        // applied as the view background, not as the image source.
        if (mSuccessRes != 0) {
            mIvMessage.setBackgroundResource(mSuccessRes);
        } else {
            mIvMessage.setBackgroundResource(R.drawable.common_toast_success);
        }
        mTvMessage.setText(message);
        // bgColor 0 leaves the background set above untouched.
        show(message, duration, 0, view);
    }

    public void showErrorToast(CharSequence message) {
        showErrorToast(message, ConstantManager.Normal.TOAST_DURATION);
    }

    public void showErrorToast(CharSequence message, int duration) {
        View view = LayoutInflater.from(EvriLinApi.buildSdk().getContext()).inflate(R.layout.common_view_toast, null);
        final TextView mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        final ImageView mIvMessage = (ImageView) view.findViewById(R.id.iv_message);
        final LinearLayout mLLToast = (LinearLayout) view.findViewById(R.id.ll_toast);
        if (mBackgroundRes != 0) {
            mLLToast.setBackgroundResource(mBackgroundRes);
        }
        // Custom error icon if set, otherwise the bundled error drawable.
        if (mErrorRes != 0) {
            mIvMessage.setBackgroundResource(mErrorRes);
        } else {
            mIvMessage.setBackgroundResource(R.drawable.common_toast_error);
        }
        mIvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        show(message, duration, 0, view);
    }

    public void showWarnToast(CharSequence message) {
        showWarnToast(message, ConstantManager.Normal.TOAST_DURATION);
    }

    public void showWarnToast(CharSequence message, int duration) {
        View view = LayoutInflater.from(EvriLinApi.buildSdk().getContext()).inflate(R.layout.common_view_toast, null);
        final TextView mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        final ImageView mIvMessage = (ImageView) view.findViewById(R.id.iv_message);
        final LinearLayout mLLToast = (LinearLayout) view.findViewById(R.id.ll_toast);
        if (mBackgroundRes != 0) {
            mLLToast.setBackgroundResource(mBackgroundRes);
        }
        // Custom warning icon if set, otherwise the bundled warning drawable.
        if (mWarningRes != 0) {
            mIvMessage.setBackgroundResource(mWarningRes);
        } else {
            mIvMessage.setBackgroundResource(R.drawable.common_toast_warn);
        }
        mIvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        show(message, duration, 0, view);
    }

    public void showToast(CharSequence message) {
        showToast(message, ConstantManager.Normal.TOAST_DURATION);
    }

    public void showToast(CharSequence message, int duration) {
        View view = LayoutInflater.from(EvriLinApi.buildSdk().getContext()).inflate(R.layout.common_view_toast, null);
        final TextView mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        final ImageView mIvMessage = (ImageView) view.findViewById(R.id.iv_message);
        // Plain toasts hide the icon and never apply mBackgroundRes, so the custom theme affects
        // only the three icon styles.
        mIvMessage.setVisibility(View.GONE);
        mTvMessage.setText(message);
        show(message, duration, 0, view);
    }

    public void showToast(CharSequence message, int duration, int widthDp) {
        View view = LayoutInflater.from(EvriLinApi.buildSdk().getContext()).inflate(R.layout.common_view_toast, null);
        final TextView mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        final ImageView mIvMessage = (ImageView) view.findViewById(R.id.iv_message);
        mIvMessage.setVisibility(View.GONE);
        mTvMessage.setText(message);
        // Fixes the message width to widthDp converted through DensityUtils.dp2px while the height
        // wraps, so long text wraps at that width.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(EvriLinApi.buildSdk().getContext(), widthDp),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvMessage.setLayoutParams(params);
        show(message, duration, 0, view);
    }

    public void show(CharSequence message, int duration, int bgColor, View view) {
        // A null or empty message shows nothing; the view the caller already inflated is simply
        // dropped.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // makeText builds a default toast first; setView then replaces its content with the custom
        // view when one is given.
        final Toast toast = Toast.makeText(EvriLinApi.buildSdk().getContext(), message, duration);
        if (view != null) {
            toast.setView(view);
        }
        // Every caller in this class passes 0, so this branch runs only when show is called from
        // outside.
        if (bgColor != 0) {
            toast.getView().setBackgroundColor(bgColor);
        }
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // the default position near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
