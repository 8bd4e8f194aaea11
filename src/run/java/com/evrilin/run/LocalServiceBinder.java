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
 * Robolectric binds no local service by itself: this hands the app's bindService the binder of a real
 * instance of the bound service the app uses (the socket.io client service), and, as the system would,
 * destroys that instance once the app unbinds it and stops it, so the next bind gets a fresh one.
 */
final class LocalServiceBinder {
    static final String[] BOUND_SERVICES = {"com.evrilin.socketio.service.SocketIOClientService"};

    private static Application sApp;
    private static ServiceController<? extends Service>[] sControllers;
    private static int sUnbound;

    private LocalServiceBinder() {
    }

    /** Prepares (or renews after an unbind) each bound service for the current application. */
    @SuppressWarnings("unchecked")
    static void sync(Application app) {
        if (app != sApp) {
            sApp = app;
            sControllers = new ServiceController[BOUND_SERVICES.length];
            sUnbound = 0;
            for (int i = 0; i < BOUND_SERVICES.length; i++) prepare(i);
            return;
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
