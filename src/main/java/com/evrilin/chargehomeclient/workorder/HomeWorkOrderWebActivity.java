/*
 * Opens a full-screen web page for work orders. Each show overload rejects an empty URL with a
 * toast, may retarget the URL at a local H5 server in debug builds, packs the URL, title,
 * title-bar flag and any theme or parameter extras into an Intent, starts the activity, and pushes
 * any native callback onto the shared NativeCallbackStack. When the activity starts, initView
 * calls initFragment, which copies those extras under the same keys into the arguments of a web
 * view fragment and adds it to rl_web_container.
 */
package com.evrilin.chargehomeclient.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrilin.chargehomeclient.BuildConfig;
import com.evrilin.chargehomeclient.R;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.web.NativeCallbackStack;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.presenter.BasePresenter;

import java.util.HashMap;

import kotlin.jvm.JvmStatic;

import okhttp3.HttpUrl;

public class HomeWorkOrderWebActivity extends BaseMvpActivity<BasePresenter<View>> {

    /**
     * Created eagerly in the constructor, but after a restore initFragment swaps it for the
     * fragment already attached to the container, so the fresh instance is never added.
     */
    private HomeWorkOrderWebViewFragment mWebViewFragment;

    public HomeWorkOrderWebActivity() {
        this.mWebViewFragment = new HomeWorkOrderWebViewFragment();
    }

    @JvmStatic
    public static void show(Context context, String webUrl) {
        // No callback, title bar requested, empty title; no theme or params extras are written, so
        // the fragment gets key_theme_black as false and key_params as null.
        show(context, webUrl, null, true,"");
    }

    @JvmStatic
    public static void show(Context context, String webUrl, NativeCallbackStack.NativeResultCallback callback, Boolean isNeedTitle,String title) {
        // A null or empty URL stops here with an error toast, so no activity starts and the
        // callback is not registered.
        if (TextUtils.isEmpty(webUrl)) {
            ToastManager.buildManager().showToast("参数异常");
            return;
        }

        String repUrl = webUrl;
        // Debug-only redirect: the target keeps its path, query and fragment but takes scheme,
        // host and port from the SDK's current H5 URL, when that URL is set, the target begins
        // with http and does not already begin with it. For example, an https target with path
        // /order?id=5 and a local http URL on port 8080 become an http URL on the local host, port
        // 8080, still /order?id=5.
        if (BuildConfig.DEBUG) {
            String localUrl = EvriLinApi.buildSdk().getH5CurUrl();
            if (!TextUtils.isEmpty(localUrl) && repUrl.startsWith("http") && !repUrl.startsWith(localUrl)) {
                HttpUrl originalUrl = HttpUrl.parse(repUrl);
                HttpUrl dynamicUrl = HttpUrl.parse(localUrl);
                // If either string fails to parse, the original URL is used unchanged.
                if (originalUrl != null && dynamicUrl != null) {
                    HttpUrl.Builder httpUrlBuild = originalUrl.newBuilder().scheme(dynamicUrl.scheme()).host(dynamicUrl.host()).port(dynamicUrl.port());
                    HttpUrl newUrl = httpUrlBuild.build();
                    repUrl = newUrl.toString();
                }
            }
        }

        Intent intent = new Intent(context, HomeWorkOrderWebActivity.class);
        intent.putExtra("key_web_url", repUrl);
        intent.putExtra("key_web_title",title);
        intent.putExtra("key_is_need_title",isNeedTitle);
        // NEW_TASK lets a non-Activity Context, such as the application context, start this
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // The callback is pushed after the launch; a null callback adds nothing to the stack.
        if (callback != null) {
            NativeCallbackStack.Companion.getInstance().addNativeCallback(callback);
        }
    }

    /**
     * Same steps as the five-argument form, plus key_theme_black, which initFragment forwards to
     * the fragment.
     */
    public static void show(Context context, String webUrl, NativeCallbackStack.NativeResultCallback callback, Boolean isNeedTitle,String title,Boolean isBlack) {
        if (TextUtils.isEmpty(webUrl)) {
            ToastManager.buildManager().showToast("参数异常");
            return;
        }

        String repUrl = webUrl;
        if (BuildConfig.DEBUG) {
            String localUrl = EvriLinApi.buildSdk().getH5CurUrl();
            if (!TextUtils.isEmpty(localUrl) && repUrl.startsWith("http") && !repUrl.startsWith(localUrl)) {
                HttpUrl originalUrl = HttpUrl.parse(repUrl);
                HttpUrl dynamicUrl = HttpUrl.parse(localUrl);
                if (originalUrl != null && dynamicUrl != null) {
                    HttpUrl.Builder httpUrlBuild = originalUrl.newBuilder().scheme(dynamicUrl.scheme()).host(dynamicUrl.host()).port(dynamicUrl.port());
                    HttpUrl newUrl = httpUrlBuild.build();
                    repUrl = newUrl.toString();
                }
            }
        }

        Intent intent = new Intent(context, HomeWorkOrderWebActivity.class);
        intent.putExtra("key_web_url", repUrl);
        intent.putExtra("key_web_title",title);
        intent.putExtra("key_is_need_title",isNeedTitle);
        intent.putExtra("key_theme_black",isBlack);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("WebViewAc", "show: isblack" + isBlack);
        context.startActivity(intent);

        if (callback != null) {
            NativeCallbackStack.Companion.getInstance().addNativeCallback(callback);
        }
    }

    /**
     * Same steps again, plus a parameter map stored as a Serializable extra; a null map reaches
     * the fragment as null.
     */
    public static void show(Context context, String webUrl, NativeCallbackStack.NativeResultCallback callback, Boolean isNeedTitle, String title, HashMap<String, Object> paramsMap) {
        if (TextUtils.isEmpty(webUrl)) {
            ToastManager.buildManager().showToast("参数异常");
            return;
        }

        String repUrl = webUrl;
        if (BuildConfig.DEBUG) {
            String localUrl = EvriLinApi.buildSdk().getH5CurUrl();
            if (!TextUtils.isEmpty(localUrl) && repUrl.startsWith("http") && !repUrl.startsWith(localUrl)) {
                HttpUrl originalUrl = HttpUrl.parse(repUrl);
                HttpUrl dynamicUrl = HttpUrl.parse(localUrl);
                if (originalUrl != null && dynamicUrl != null) {
                    HttpUrl.Builder httpUrlBuild = originalUrl.newBuilder().scheme(dynamicUrl.scheme()).host(dynamicUrl.host()).port(dynamicUrl.port());
                    HttpUrl newUrl = httpUrlBuild.build();
                    repUrl = newUrl.toString();
                }
            }
        }

        Intent intent = new Intent(context, HomeWorkOrderWebActivity.class);
        intent.putExtra("key_web_url", repUrl);
        intent.putExtra("key_web_title", title);
        intent.putExtra("key_is_need_title", isNeedTitle);
        intent.putExtra("key_params",paramsMap);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        if (callback != null) {
            NativeCallbackStack.Companion.getInstance().addNativeCallback(callback);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.home_activity_web_work_order;
    }

    @Override
    public void initTitleBar() {
        // The activity's own title bar is hidden; whether a title shows is left to the fragment
        // through key_is_need_title.
        hideTitleBar();
    }

    @Override
    public void initView() {
        initFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initFragment() {
        // A web fragment already in the container, as after the activity is recreated, is reused
        // so that no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.rl_web_container) instanceof HomeWorkOrderWebViewFragment) {
            mWebViewFragment = (HomeWorkOrderWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.rl_web_container);
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String webUrl = intent.getStringExtra("key_web_url");
        String webTitle = intent.getStringExtra("key_web_title");
        // Missing booleans default to false.
        boolean isNeedTitle = intent.getBooleanExtra("key_is_need_title", false);
        boolean isBlack = intent.getBooleanExtra("key_theme_black",false);
        HashMap<String, Object> params = (HashMap<String, Object>) intent.getSerializableExtra("key_params");

        Bundle bundle = new Bundle();
        bundle.putString("key_web_url", webUrl);
        bundle.putString("key_web_title", webTitle);
        bundle.putBoolean("key_is_need_title", isNeedTitle);
        bundle.putBoolean("key_theme_black",isBlack);
        bundle.putSerializable("key_params", params);

        // Arguments are set before the transaction adds the fragment, as they cannot be changed
        // once it is attached and its state saved.
        mWebViewFragment.setArguments(bundle);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rl_web_container, mWebViewFragment);
        fragmentTransaction.show(mWebViewFragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time initFragment returns.
        fragmentTransaction.commit();

    }
}
