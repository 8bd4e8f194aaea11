/*
 * Process-wide entry point that holds the Application, picks backend and H5 hosts by environment,
 * and relays location and login requests. An app calls buildSdk to get the single shared instance,
 * then init (or one of the deprecated init variants) to store the Application and set netUrl;
 * getContext, and ToastManager through it, depend on that order. The environment is an int read
 * from SharedPreferenceUtils on every host lookup, where 0, 1 and 2 pick the dev, release and pre
 * hosts and any other value picks prod. The evrilin.host and evrilin.socket system properties
 * override the host getters before the environment is consulted.
 */
package com.evrilin.common.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.evrilin.common.BuildConfig;
import com.evrilin.common.utils.GaodeMapUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;

import java.io.File;

/**
 * @Description: 初始化入口
 */
public class EvriLinApi {
    /**
     * Created lazily by buildSdk and then returned to every caller.
     */
    private static EvriLinApi instance;

    /**
     * Set by init, initChargeMap or initHomePile; getContext dereferences it, so it fails until
     * one of those has run.
     */
    private Application mApplication;

    private ConfigManager mConfigManager;
    /**
     * Chosen by initNetwork from the environment at call time; changing the stored environment
     * later does not update it until initNetwork runs again, unlike the H5 getters, which reread
     * it on each call.
     */
    private String netUrl;
    /**
     * Preference key holding the environment int read by getCurEnv.
     */
    public static final String KEY_URL = "key_url";

    /**
     * Preference key for an H5 host override that getH5Host, getH5WorkHost and getMiniH5Host
     * honour only in DEBUG builds and only when it is non-empty.
     */
    public static final String H5_KEY_URL = "h5_key_url";

    /**
     * Each group of hosts below has one entry per environment, selected by the same scheme: 0 dev,
     * 1 release, 2 pre, anything else prod.
     */
    private String urlDev = "https://gateway.charge-platform.example/";                 //联调环境
    private String urlRelease = "https://gateway-release.charge-platform.example/";    //测试环境
    private String urlPre = "https://gateway-pre.charge-platform.example/";            //预发布环境
    private String urlProd = "https://gateway-prod.charge-platform.example/";            //生产环境

    private String H5_HOST_DEV = "https://h5-dev.charge-platform.example";
    private String H5_HOST_TEST = "https://h5-release.charge-platform.example";
    private String H5_HOST_PRE = "https://h5-pre.charge-platform.example";
    private String H5_HOST_RELEASE = "https://h5-prod.charge-platform.example";

    private String H5_NEW_HOST_DEV = "https://wd-dev.charge-platform.example";
    private String H5_NEW_HOST_TEST = "https://wd-release.charge-platform.example";
    private String H5_NEW_HOST_PRE = "https://wd-pre.charge-platform.example";
    private String H5_NEW_HOST_PROD = "https://wd-prod.charge-platform.example";

    private String H5_WORK_DEV = "https://workorder-dev.charge-platform.example";
    private String H5_WORK_RELEASE = "https://workorder-release.charge-platform.example";
    private String H5_WORK_PRE = "https://workorder-pre.charge-platform.example";
    private String H5_WORK_PROD = "https://workorder-prod.charge-platform.example";

    private String socketUrlDev = "https://socket-dev.charge-platform.example";
    private String socketUrlRel = "https://socket-release.charge-platform.example";
    private String socketUrlPre = "https://socket-pre.charge-platform.example";
    private String socketUrlProd = "https://socket-prod.charge-platform.example";

    private String miniH5UrlDev = "https://mini-map-dev.charge-platform.example";
    private String miniH5UrlRel = "https://mini-map-release.charge-platform.example";
    private String miniH5UrlPre = "https://mini-map-pre.charge-platform.example";
    private String miniH5UrlProd = "https://mini-map-prod.charge-platform.example";

    /** App文件目录名称 */
    public static final String APP_FOLDER_NAME = "hhpower";

    private EvriLinApi() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null, so later calls
     * return the shared object without synchronising.
     */
    public static EvriLinApi buildSdk() {
        if (instance == null) {
            synchronized (EvriLinApi.class) {
                if (instance == null) {
                    instance = new EvriLinApi();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before getContext or any ToastManager show call, since both reach the Application
     * stored here.
     */
    public void init(Application application) {
        this.mApplication = application;
        initNetwork(); //初始化网络环境。
    }

    /**
     * 初始化充电地图
     */
    @Deprecated
    public void initChargeMap(Application application) {
        // Same effect as init, kept as a separate deprecated entry point.
        this.mApplication = application;
        initNetwork();
    }

    /**
     * 初始化私桩
     */
    @Deprecated
    public void initHomePile(Application application) {
        this.mApplication = application;
        initNetwork();
    }

    /**
     * 初始化网络
     */
    public void initNetwork() {
        // Example: a stored 1 gives urlRelease; a stored 3, or nothing stored (getCurEnv's default
        // is 3), falls to the else branch and gives urlProd.
        int urlState = getCurEnv();
        if (urlState == 0) {
            netUrl = urlDev;
        } else if (urlState == 1) {
            netUrl = urlRelease;
        } else if (urlState == 2) {
            netUrl = urlPre;
        } else {
            netUrl = urlProd;
        }

    }

    /** 本机地址：系统属性 evrilin.host（host:port）非空时，所有地址都指向它；evrilin.socket 另指 socket 地址 */
    private static String local(String key) {
        String host = System.getProperty(key, System.getProperty("evrilin.host"));
        return TextUtils.isEmpty(host) ? null : "http://" + host;
    }

    public int getCurEnv() {
        // 3 is passed as the default, so when nothing is stored every host getter resolves to its
        // prod entry.
        return SharedPreferenceUtils.getInt(KEY_URL, 3);
    }

    public String getH5CurUrl() {
        return SharedPreferenceUtils.getString(H5_KEY_URL, "");
    }

    public String getH5Host() {
        // Precedence: the system property first, then the stored DEBUG-only override, then the
        // environment table.
        if (local("evrilin.host") != null) return local("evrilin.host");
        String h5CurUrl = getH5CurUrl();
        // BuildConfig.DEBUG is a compile-time flag, so release builds ignore the stored override
        // entirely.
        if (!TextUtils.isEmpty(h5CurUrl) && BuildConfig.DEBUG) {
            return h5CurUrl;
        }
        final int urlState = getCurEnv();
        final String h5Host;
        if (urlState == 0) {
            h5Host = H5_HOST_DEV;
        } else if (urlState == 1) {
            h5Host = H5_HOST_TEST;
        } else if (urlState == 2) {
            h5Host = H5_HOST_PRE;
        } else {
            h5Host = H5_HOST_RELEASE;
        }
        return h5Host;
    }


    /**
     * 新版H5域名
     **/
    public String getNewH5Host() {
        if (local("evrilin.host") != null) return local("evrilin.host");
        // Unlike getH5Host, this skips the stored H5 override and starts from the prod host,
        // replacing it only for 0, 1 or 2.
        String h5Host = H5_NEW_HOST_PROD;
        final int	 urlState = getCurEnv();
        if (urlState == 0) {
            h5Host = H5_NEW_HOST_DEV;
        } else if (urlState == 1) {
            h5Host = H5_NEW_HOST_TEST;
        } else if (urlState == 2) {
            h5Host = H5_NEW_HOST_PRE;
        }
        return h5Host;
    }

    //H5工单域名
    public String getH5WorkHost() {
        if (local("evrilin.host") != null) return local("evrilin.host");
        // Shares the H5_KEY_URL override with getH5Host and getMiniH5Host, so one stored value
        // redirects all three in DEBUG builds.
        String h5CurUrl = getH5CurUrl();
        if (!TextUtils.isEmpty(h5CurUrl) && BuildConfig.DEBUG) {
            return h5CurUrl;
        }
        String h5Host;
        final int urlState = getCurEnv();
        if (urlState == 0) {
            h5Host = H5_WORK_DEV;
        } else if (urlState == 1) {
            h5Host = H5_WORK_RELEASE;
        } else if (urlState == 2) {
            h5Host = H5_WORK_PRE;
        } else {
            h5Host = H5_WORK_PROD;
        }
        return h5Host;
    }

    public String getSocketHost() {
        // Uses the evrilin.socket property, which itself falls back to evrilin.host, and never
        // consults the stored H5 override.
        if (local("evrilin.socket") != null) return local("evrilin.socket");
        String h5Host;
        final int urlState = getCurEnv();
        if (urlState == 0) {
            h5Host = socketUrlDev;
        } else if (urlState == 1) {
            h5Host = socketUrlRel;
        } else if (urlState == 2) {
            h5Host = socketUrlPre;
        } else {
            h5Host = socketUrlProd;
        }
        return h5Host;
    }


    public String getMiniH5Host() {
        // Same precedence as getH5Host, with the mini map hosts as the environment table.
        if (local("evrilin.host") != null) return local("evrilin.host");
        String h5CurUrl = getH5CurUrl();
        if (!TextUtils.isEmpty(h5CurUrl) && BuildConfig.DEBUG) {
            return h5CurUrl;
        }
        final String h5Host;
        final int urlState = getCurEnv();
        if (urlState == 0) {
            h5Host = miniH5UrlDev;
        } else if (urlState == 1) {
            h5Host = miniH5UrlRel;
        } else if (urlState == 2) {
            h5Host = miniH5UrlPre;
        } else {
            h5Host = miniH5UrlProd;
        }
        return h5Host;
    }

    /* ---------------------------------地图功能--------------------------------------------*/

    public void initBaiduMap(Application application) {
    }

    /**
     * @desc 获取SD卡目录
     */
    private String getSdcardDir(Application application) {
        // On Q and above, the app-specific external files directory is used when
        // getExternalFilesDir returns one that exists, else internal files; older releases get the
        // shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final File externalFilesDir = application.getExternalFilesDir(null);
            if (externalFilesDir != null && externalFilesDir.exists()) {
                return externalFilesDir.getPath();
            }
            // This fallback reads the stored Application rather than the argument, so it needs an
            // init method to have run.
            return getApplication().getFilesDir().getPath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** 获取定位 */
    public void getLocation(GaodeMapUtils.OnLocationListener mOnLocationListener) {
        // Works on the shared GaodeMapUtils instance; cancelLocation destroys location on that
        // same instance.
        final GaodeMapUtils gaodeMapUtils = GaodeMapUtils.getInstance();
        gaodeMapUtils.setOnLocationListener(mOnLocationListener);
        gaodeMapUtils.startLocation();
    }

    /** 取消定位 */
    public void cancelLocation() {
        final GaodeMapUtils gaodeMapUtils = GaodeMapUtils.getInstance();
        gaodeMapUtils.destroyLocation();
    }

    String servicePhone;

    public String getServicePhone() {
        // An unset or empty value falls back to the built-in default number.
        return TextUtils.isEmpty(servicePhone) ? "400-000-0000" : servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getContext() {
        // Throws NullPointerException if no init method has stored an Application yet.
        return mApplication.getApplicationContext();
    }

    public void setConfigManager(ConfigManager mConfigManager) {
        this.mConfigManager = mConfigManager;
    }

    public ConfigManager getConfigManager() {
        return mConfigManager;
    }

    /**
     * Public and settable; onLogin does nothing while it is null.
     */
    public LoginCallback mLoginCallback;

    public void setLoginCallback(LoginCallback loginCallback) {
        this.mLoginCallback = loginCallback;
    }

    /**
     * Forwards the request to the registered LoginCallback; with none set, the request is dropped.
     */
    public void onLogin() {
        if (mLoginCallback != null) {
            mLoginCallback.onNeedLogin();
        }
    }

    public interface LoginCallback {
        /** 需要登陆回调 */
        void onNeedLogin();
    }
}
