package com.evrilin.run;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device gives the app under Robolectric: the overlay permission granted, the media store (stubs'
 * MediaStoreStub provider), and
 * the bound service the app uses (the socket.io client service) - Robolectric binds no local service by
 * itself, so bindService gets the binder of a real instance, and, as the system would, that instance is
 * destroyed once the app unbinds and stops it, so the next bind gets a fresh one. The window system's
 * part: a shown SurfaceView's surface is created (its holder callbacks hear surfaceCreated/Changed once). The
 * permission dialog's part: a permission request an activity makes is answered as a user allowing it. The speech
 * engine: Chinese is installed and each engine the app creates binds (its onInit hears SUCCESS).
 */
final class DeviceStandIns {
    static final String[] BOUND_SERVICES = {"com.evrilin.socketio.service.SocketIOClientService"};

    private static Application sApp;
    private static ServiceController<? extends Service>[] sControllers;
    private static int sUnbound;
    /** The latest clock reading seen (per JVM): a device's clock runs on across app starts. */
    private static long sLastClock;

    private DeviceStandIns() {
    }

    private static final java.util.Set<Object> sSurfaceCallbacks = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    private static final java.util.Set<Object> sAnswered = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** Creates the surfaces of shown SurfaceViews and answers the top activity's permission request. */
    static void windowsAndPermissions(android.app.Activity top) {
        for (android.view.View root : AppHarness.roots()) surfaces(root);
        if (top == null) return;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(top).getLastRequestedPermission();
        if (req == null || !sAnswered.add(req)) return;
        shadowOf(sApp).grantPermissions(req.requestedPermissions);
        int[] results = new int[req.requestedPermissions.length];
        top.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    private static void surfaces(android.view.View v) {
        if (!v.isShown()) return;
        if (v instanceof android.view.SurfaceView) {
            android.view.SurfaceHolder holder = ((android.view.SurfaceView) v).getHolder();
            if (holder instanceof org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder) {
                for (android.view.SurfaceHolder.Callback cb : new java.util.ArrayList<>(
                        ((org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())) {
                    if (sSurfaceCallbacks.add(cb)) {
                        cb.surfaceCreated(holder);
                        cb.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                    }
                }
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) surfaces(g.getChildAt(i));
        }
    }

    /**
     * The radios: Bluetooth on or off, the network up or down, as the system reports a change (the adapter's
     * ACTION_STATE_CHANGED, the connectivity broadcast). Simulated Bluetooth devices (stubs' BleRadio) are in
     * range of the platform scanner while Bluetooth is on.
     */
    static void bluetooth(boolean on) {
        android.bluetooth.BluetoothAdapter a = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (a.isEnabled() == on) return;
        if (on) a.enable(); else a.disable();
        sApp.sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_PREVIOUS_STATE, on ? android.bluetooth.BluetoothAdapter.STATE_OFF : android.bluetooth.BluetoothAdapter.STATE_ON)
                .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, on ? android.bluetooth.BluetoothAdapter.STATE_ON : android.bluetooth.BluetoothAdapter.STATE_OFF));
        radio();
    }

    private static android.net.NetworkInfo sNetwork;

    static void network(boolean up) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) sApp.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo now = cm.getActiveNetworkInfo();
        if ((now != null) == up) return;
        if (!up) sNetwork = now;
        shadowOf(cm).setActiveNetworkInfo(up ? sNetwork : null);
        sApp.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
    }

    /** A system request the device answers as a user allowing it (turn Bluetooth on); false if not one. */
    static boolean systemRequest(Intent intent) {
        if (android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())) {
            bluetooth(true);
            return true;
        }
        return false;
    }

    private static java.lang.reflect.Method sRadio;

    private static void radio() {
        try {
            if (sRadio == null) sRadio = Class.forName("com.evrilin.stub.device.BleRadio").getMethod("install", android.content.Context.class);
            sRadio.invoke(null, sApp);
        } catch (ClassNotFoundException ignored) {
            // no simulated Bluetooth devices
        } catch (ReflectiveOperationException e) {
            System.out.println("(Bluetooth radio stand-in: " + e + ")");
        }
    }

    /** Prepares (or renews after an unbind) each bound service for the current application. */
    @SuppressWarnings("unchecked")
    static void sync(Application app) {
        sLastClock = Math.max(sLastClock, android.os.SystemClock.elapsedRealtime());
        if (app != sApp) {
            // each test gets a new app, and Robolectric starts its clock afresh; a device's clock runs on
            // (the app keeps times in statics, e.g. the last tap's time)
            long behind = sLastClock + 1000 - android.os.SystemClock.elapsedRealtime();
            if (sApp != null && behind > 0) org.robolectric.shadows.ShadowLooper.idleMainLooper(behind, java.util.concurrent.TimeUnit.MILLISECONDS);
            sApp = app;
            sControllers = new ServiceController[BOUND_SERVICES.length];
            sUnbound = 0;
            // the user has allowed the app to draw over other apps (the env overlay)
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
            // the phone's Bluetooth is on; its speech engine speaks Chinese
            android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
            org.robolectric.shadows.ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.CHINA);
            try {
                Class.forName("com.evrilin.stub.device.MediaStoreStub").getMethod("install", android.content.Context.class).invoke(null, app);
            } catch (ReflectiveOperationException e) {
                System.out.println("(media store stand-in: " + e + ")");
            }
            for (int i = 0; i < BOUND_SERVICES.length; i++) prepare(i);
            radio();
            return;
        }
        radio();
        android.speech.tts.TextToSpeech engine = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine != null && !sSpoken.containsKey(engine)) {
            sSpoken.put(engine, 0);
            shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        }
        List<ServiceConnection> unbound = shadowOf(app).getUnboundServiceConnections();
        if (unbound.size() != sUnbound) {
            sUnbound = unbound.size();
            for (int i = 0; i < BOUND_SERVICES.length; i++) {
                if (sControllers[i] != null) {
                    try {
                        sControllers[i].destroy();
                    } catch (RuntimeException e) {
                        System.out.println("(destroying " + BOUND_SERVICES[i] + " failed: " + e + ")");
                    }
                }
                prepare(i);
            }
        }
    }

    /** The speech engines the app created, and how many of their spoken texts were shown. */
    private static final java.util.Map<android.speech.tts.TextToSpeech, Integer> sSpoken = new java.util.WeakHashMap<>();

    /** The texts the app's speech engines have spoken since the last call. */
    static List<String> spoken() {
        List<String> out = new java.util.ArrayList<>();
        for (java.util.Map.Entry<android.speech.tts.TextToSpeech, Integer> e : sSpoken.entrySet()) {
            List<String> all = shadowOf(e.getKey()).getSpokenTextList();
            out.addAll(all.subList(e.getValue(), all.size()));
            e.setValue(all.size());
        }
        return out;
    }

    /** A start of a hosted service reaches its running instance, as the system would; false if not hosted. */
    static boolean startCommand(Intent intent) {
        for (int i = 0; sControllers != null && i < BOUND_SERVICES.length; i++) {
            if (sControllers[i] != null && BOUND_SERVICES[i].equals(intent.getComponent().getClassName())) {
                sControllers[i].withIntent(intent).startCommand(0, 1);
                return true;
            }
        }
        return false;
    }

    private static void prepare(int i) {
        try {
            Class<? extends Service> cls = Class.forName(BOUND_SERVICES[i]).asSubclass(Service.class);
            Intent intent = new Intent(sApp, cls);
            ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create();
            IBinder binder = c.get().onBind(intent);
            shadowOf(sApp).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(sApp, cls), binder);
            sControllers[i] = c;
        } catch (ClassNotFoundException e) {
            sControllers[i] = null;
        } catch (RuntimeException e) {
            sControllers[i] = null;
            System.out.println("(binding " + BOUND_SERVICES[i] + " failed: " + e + ")");
        }
    }
}
