/*
 * onCreate runs a fixed order of steps. It reads the intent, registers with ActivityHelper, builds
 * a window with the title bar over the content layout, and sets up the status bar. It then makes
 * the presenter and calls the subclass's title bar, view, data and load hooks. The presenter comes
 * from ClassCreateUtils and is attached to this view; onDestroy detaches it and unregisters the
 * activity. The ILoadView methods map onto the loading dialog and short toasts. A permission
 * request keeps one pending callback, which is cleared when the system answers.
 */
package com.normelio.basework.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.normelio.basework.application.R;
import com.normelio.basework.listener.ILoadView;
import com.normelio.basework.listener.PermissionsCallback;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.ActivityHelper;
import com.normelio.basework.utils.ClassCreateUtils;
import com.normelio.basework.utils.LoadingDialogManager;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen base: a title bar above the layout of getContentView(), a presenter of type P made from
 * the type argument, the loading dialog and a permission request with one callback.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements ILoadView {

    /**
     * Request code that separates this class's permission results from any others.
     */
    private static final int REQUEST_PERMISSIONS = 0x4d;

    protected P presenter;
    private Bundle mSavedInstanceState;
    private TitleBarManager mTitleBarManager;
    private View mTitleBarView;
    private PermissionsCallback mPermissionsCallback;

    public abstract int getContentView();

    public abstract void initTitleBar();

    public abstract void initView();

    public abstract void initData();

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so subclasses can read it later through getSavedInstanceState.
        mSavedInstanceState = savedInstanceState;
        // Runs before any view exists, so every later hook can use values taken from the intent.
        initIntentData(getIntent());
        ActivityHelper.getInstance().add(this);
        // getTitleBar returns null until this runs, so this call must come before initTitleBar and
        // the other hooks.
        resolveView();
        initStatusBar();
        // The presenter exists before initView, so views may call into it there, after checking it
        // for null.
        presenter = initPresenter();
        initTitleBar();
        initView();
        initData();
        loadData();
    }

    /**
     * Puts the title bar and the screen's own layout into the window.
     */
    public void resolveView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        mTitleBarView = inflater.inflate(R.layout.normelio_base_title_bar, root, false);
        root.addView(mTitleBarView);
        View content = inflater.inflate(getContentView(), root, false);
        // Zero height with weight 1 makes the content fill whatever height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Created after setContentView, once the title bar is part of the window.
        mTitleBarManager = new TitleBarManager(this);
        // The title bar's left image acts as the back button.
        mTitleBarManager.setLeftImageListening(v -> onBackPressed());
    }

    public void initStatusBar() {
    }

    /**
     * Reads the starting intent before the screen is built.
     */
    public void initIntentData(Intent intent) {
    }

    @SuppressWarnings("unchecked")
    protected P initPresenter() {
        // A null result is returned without being attached, so presenter may be null and callers
        // must check it, as onDestroy does.
        P p = ClassCreateUtils.create(this, 0);
        if (p != null) {
            p.attachView(this);
        }
        return p;
    }

    public TitleBarManager getTitleBar() {
        return mTitleBarManager;
    }

    public void hideTitleBar() {
        // mTitleBarView is null only before resolveView has run.
        if (mTitleBarView != null) {
            mTitleBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the layout run under a transparent status bar.
     */
    public void setTransparent() {
        Window window = getWindow();
        // Clearing translucency and asking to draw system bar backgrounds lets the transparent
        // color apply. The layout flags let the content extend under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    public void setStatusBarColor(@ColorRes int color) {
        // The title bar gets the same color, so the two form one strip.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        if (mTitleBarView != null) {
            mTitleBarView.setBackgroundColor(ContextCompat.getColor(this, color));
        }
    }

    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    public Context getContext() {
        return this;
    }

    public void showLoadingDialog() {
        LoadingDialogManager.buildManager().showDialog(this);
    }

    public void showLoadingDialog(String message) {
        LoadingDialogManager.buildManager().showDialog(this, message);
    }

    public void hideLoadingDialog() {
        LoadingDialogManager.buildManager().dismissDialog();
    }

    /**
     * Asks for the permissions still missing; onAccept when all are granted, else onDenied.
     */
    public void requestPermissions(PermissionsCallback callback, String... permissions) {
        // Only permissions not yet granted are requested. For example, asking for camera and
        // storage with camera already granted requests storage alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // If all are already granted, onAccept runs at once, with no system dialog and no stored
        // callback.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onAccept();
            }
            return;
        }
        // Only one callback is held. A second request before the answer replaces the first
        // callback, which is then never called.
        mPermissionsCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results with no waiting callback, are ignored.
        if (requestCode != REQUEST_PERMISSIONS || mPermissionsCallback == null) {
            return;
        }
        PermissionsCallback callback = mPermissionsCallback;
        // Cleared before the callback is invoked, so a callback that starts a new request keeps
        // its newly stored callback.
        mPermissionsCallback = null;
        // A single denial among the results is enough for onDenied.
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        // An empty result, as when the request is interrupted, counts as denied.
        if (grantResults.length == 0) {
            callback.onDenied();
        } else {
            callback.onAccept();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetWorkEnable() {
        return NetWorkUtils.isNetworkAvailable(this);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoading(boolean canceledOnTouchOutside) {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void loadSuccess() {
        hideLoadingDialog();
    }

    @Override
    public void loadFail(int resourceId, int gifResource) {
        hideLoadingDialog();
    }

    @Override
    public void loadFail(CharSequence message) {
        hideLoadingDialog();
        // A null or empty message hides the dialog without showing a toast.
        if (message != null && message.length() > 0) {
            showMessage(message.toString());
        }
    }

    @Override
    public void loadFail(int resourceId) {
        hideLoadingDialog();
    }

    @Override
    public void loadFailRes(int resourceId) {
        hideLoadingDialog();
        // Unlike the other resource-id overloads of loadFail, this one also shows the resource as
        // a toast.
        showMessage(resourceId);
    }

    @Override
    public void loadFail(int resourceId, CharSequence message) {
        // The resource id plays no part here; the message alone decides whether a toast appears.
        loadFail(message);
    }

    @Override
    public void setRetryLoad(boolean show) {
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still open before the activity goes away.
        hideLoadingDialog();
        if (presenter != null) {
            presenter.detach();
        }
        // Removes the entry that onCreate added to ActivityHelper.
        ActivityHelper.getInstance().remove(this);
        super.onDestroy();
    }
}
