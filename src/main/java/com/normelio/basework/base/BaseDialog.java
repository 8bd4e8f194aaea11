/*
 * An AppCompat dialog that can be built from a content view, a size and a background, and that
 * closes itself when its owning Activity is destroyed. Builder settings reach a private
 * constructor through build and are applied to the window in onCreate, but only when a view was
 * supplied. Every constructor calls addLifecycleCallback, which for an Activity context registers
 * a LifecycleCallback on the Application. show registers it again and dismiss removes it. show is
 * skipped while checkContext reports the Activity finishing or destroyed.
 */
package com.normelio.basework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.normelio.basework.application.R;

import java.lang.ref.WeakReference;

public class BaseDialog extends AppCompatDialog {
    /**
     * Creation context, checked by checkContext on each show; any non-Activity context passes.
     */
    private Context context;
    /**
     * Set only for an Activity context; while it is null, show and dismiss skip all callback
     * registration.
     */
    private Application mApplication;
    private LifecycleCallback lifecycleCallback;
    /**
     * Weak handle to the owning Activity, used by LifecycleCallback to recognise the owner among
     * destroyed Activities.
     */
    private WeakReference<Activity> contextWeakReference;
    /**
     * Pixel height and width from the Builder; zero or negative values become WRAP_CONTENT in
     * onCreate.
     */
    private int height;
    private int width;
    private boolean mCancelable;
    /**
     * Builder view; when it is null, onCreate does no content or window setup of its own.
     */
    private View mView;
    /**
     * Window background; null means the ic_launcher_background drawable is used.
     */
    private Drawable windowDrawable;

    private BaseDialog(Builder builder) {
        this(builder, 0);
    }

    /**
     * Reached from Builder.build with the Builder's theme; it copies the settings, then hooks the
     * lifecycle callback.
     */
    private BaseDialog(Builder builder, int themeResId) {
        super(builder.mContext, themeResId);
        this.height = builder.height;
        this.width = builder.width;
        this.mCancelable = builder.mCancelable;
        this.mView = builder.mView;
        this.windowDrawable = builder.windowDrawable;
        addLifecycleCallback(builder.mContext);
    }

    /**
     * Public constructors set no view, so the Builder-driven window setup in onCreate does not run
     * for them.
     */
    public BaseDialog(@NonNull Context context) {
        super(context);
        addLifecycleCallback(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        addLifecycleCallback(context);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        addLifecycleCallback(context);
    }

    /**
     * Returns the id unchanged when its top byte is non-zero. For 0, as Builder(Context) passes, 0
     * >>> 24 & 0xff is 0, so the theme is read from the alertDialogTheme attribute of the context
     * theme.
     */
    private static int resolveDialogTheme(@NonNull Context context, @StyleRes int themeResId) {
        // An id with a package byte already names a concrete theme
        if ((themeResId >>> 24 & 0xff) >= 1) {
            return themeResId;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a dialog that the Builder gave a view gets this content and window setup.
        if (null != mView) {
            setContentView(mView);
            setCanceledOnTouchOutside(mCancelable);

            Window win = this.getWindow();
            if (null != win) {
                if (null != windowDrawable) {
                    win.setBackgroundDrawable(windowDrawable);
                } else {
                    // Without a given background, the launcher background drawable replaces the
                    // theme's.
                    win.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_launcher_background));
                }

                WindowManager.LayoutParams layoutParams = win.getAttributes();
                layoutParams.gravity = Gravity.CENTER;

                // Example: height(500) gives 500 px, while 0, or -1 as in MATCH_PARENT, gives
                // WRAP_CONTENT; width follows the same rule.
                if (height > 0) {
                    layoutParams.height = height;
                } else {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                if (width > 0) {
                    layoutParams.width = width;
                } else {
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                // Writes the edited gravity and size back to the window.
                win.setAttributes(layoutParams);
            }
        }
    }

    /**
     * Run by every constructor. An Activity context yields a weak reference, its Application and
     * one callback registered there. Other contexts are just stored, leaving lifecycle handling
     * off.
     */
    private void addLifecycleCallback(Context context) {
        if (context instanceof Activity) {
            contextWeakReference = new WeakReference<>((Activity) context);
            Activity mActivity = contextWeakReference.get();
            mApplication = mActivity.getApplication();
            if (lifecycleCallback == null) {
                lifecycleCallback = new LifecycleCallback(this);
            }
            mApplication.registerActivityLifecycleCallbacks(lifecycleCallback);
        }
        this.context = context;
    }

    /**
     * Does nothing when checkContext fails; otherwise it registers the callback again before
     * showing.
     */
    @Override
    public void show() {
        if (checkContext()) {
            // Unregister-then-register leaves exactly one entry, whether dismiss had removed the
            // callback or the constructor's registration is still in place.
            if (null != mApplication && null != lifecycleCallback) {
                mApplication.unregisterActivityLifecycleCallbacks(lifecycleCallback);
                mApplication.registerActivityLifecycleCallbacks(lifecycleCallback);
            }
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Removes the callback after closing, so a later show has to register it again.
        super.dismiss();
        if (null != mApplication && null != lifecycleCallback) {
            mApplication.unregisterActivityLifecycleCallbacks(lifecycleCallback);
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * Null gives false and a non-Activity context gives true. For an Activity, API 17 and up
     * checks isDestroyed and isFinishing, and older versions check only isFinishing, because
     * isDestroyed does not exist there.
     */
    private boolean checkContext() {
        boolean isCan = false;
        if (null != context) {
            if (context instanceof Activity) {
                Activity mActivity = (Activity) context;
                if (Build.VERSION.SDK_INT >= 17) {
                    isCan = (!mActivity.isDestroyed() && !mActivity.isFinishing());
                } else {
                    isCan = !mActivity.isFinishing();
                }
            } else {
                isCan = true;
            }
        }
        return isCan;
    }

    private WeakReference<Activity> getContextWeakReference() {
        return contextWeakReference;
    }

    /**
     * Static, with a weak reference to the dialog, so being registered on the Application does not
     * keep the dialog alive; every other callback is empty.
     */
    private static class LifecycleCallback implements Application.ActivityLifecycleCallbacks {

        WeakReference<BaseDialog> weakReference;

        public LifecycleCallback(BaseDialog mBaseDialog) {
            weakReference = new WeakReference<>(mBaseDialog);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A collected dialog, or one made from a non-Activity context, needs no handling.
            BaseDialog mBaseDialog = weakReference.get();
            if (null == mBaseDialog || null == mBaseDialog.getContextWeakReference()) {
                return;
            }
            // Only the owner's destruction counts. A showing dialog is dismissed, and dismiss
            // itself unregisters this callback; a hidden one unregisters directly through the
            // dialog's stored Application.
            if (activity.equals(mBaseDialog.getContextWeakReference().get())) {
                if (mBaseDialog.isShowing()) {
                    mBaseDialog.dismiss();
                } else {
                    mBaseDialog.mApplication.unregisterActivityLifecycleCallbacks(this);
                }
            }
        }
    }

    /**
     * Holds settings until build. Defaults: width and height 0 (WRAP_CONTENT), not cancelable on
     * outside touch, no view and no background.
     */
    public static final class Builder {

        final Context mContext;

        int mTheme;

        int height;

        int width;

        boolean mCancelable;

        View mView;

        Drawable windowDrawable;


        /**
         * Resolves theme 0, which means the context's alertDialogTheme attribute supplies the
         * theme.
         */
        public Builder(@NonNull Context context) {
            this(context, BaseDialog.resolveDialogTheme(context, 0));
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            this.mContext = context;
            this.mTheme = themeResId;
        }

        public Context getContext() {
            return mContext;
        }

        public Builder theme(@StyleRes int themeResId) {
            this.mTheme = themeResId;
            return this;
        }

        public Builder view(@Nullable View view) {
            this.mView = view;
            return this;
        }

        /**
         * Inflates immediately with no parent; the view is not attached to any view group here.
         */
        public Builder view(@LayoutRes int layoutId) {
            this.mView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder windowDrawable(Drawable drawable) {
            this.windowDrawable = drawable;
            return this;
        }

        /**
         * Every call creates a new dialog around the same view object.
         */
        public BaseDialog build() {
            return new BaseDialog(this, this.mTheme);
        }
    }
}
