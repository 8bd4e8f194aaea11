// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a view shown over the current screen in
// a full-screen window with a shadow background (in view mode, added over the activity's own content
// view instead). Lifecycle as its subclasses use it: the layout of
// getImplLayoutId() is inflated once, then init() (which calls onCreate()), onShow() after showing;
// dismiss() runs onDismiss() and then doAfterDismiss().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Context hostContext;
    private Dialog dialog;
    private boolean created;
    private boolean showing;
    protected View contentView;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setHostContext(Context context) {
        hostContext = context;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Gravity of the content inside the full-screen window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected void init() {
        onCreate();
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void createContent() {
        setBackgroundColor(popupInfo.shadowBgColor);
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            LayoutParams lp = new LayoutParams(contentView.getLayoutParams() != null
                    ? contentView.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, getContentGravity());
            addView(contentView, lp);
            contentView.setClickable(true);
        }
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        created = true;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (contentView != null && max > 0) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null && max > 0 && contentView.getMeasuredHeight() > max) {
            contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
        }
    }

    /**
     * The popup appears at once, with no show animation, whereas XPopup animates it in; the
     * animationDuration set on the builder is stored but never read by this stub.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            activity = findActivity(hostContext);
        }
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            createContent();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = true;
        if (popupInfo.isViewMode) {
            // View mode: the popup goes into the activity's own views; back reaches it by focus.
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP
                        && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return keyCode == android.view.KeyEvent.KEYCODE_BACK;
            });
            onShow();
            return this;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setOnCancelListener(d -> dismiss());
        dialog.show();
        onShow();
        return this;
    }

    /** Dismisses the popup and lets it be shown again from scratch (its layout inflated anew). */
    public void destroy() {
        dismiss();
        removeAllViews();
        contentView = null;
        created = false;
        onDestroy();
    }

    /**
     * The popup is removed at once, and onDismiss and doAfterDismiss both run within this call;
     * XPopup instead animates the popup out before it finishes dismissing.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        onDismiss();
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.setOnCancelListener(null);
            if (d.isShowing()) {
                d.dismiss();
            }
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        doAfterDismiss();
    }


    protected void onDestroy() {
    }
}
