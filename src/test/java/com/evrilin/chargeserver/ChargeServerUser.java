package com.evrilin.chargeserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.evrilin.chargeserver.ui.ChargeServerMainActivity;
import com.evrilin.common.view.picker.WheelView;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;

/**
 * The user of the charge service, as the device lives it: location on and allowed; logged in from the start;
 * the user's steps main → 充电服务 → pickup time → submit → kWh tip → the order confirmation.
 */
final class ChargeServerUser {
    final AppHarness h = new AppHarness();
    final Application app = AppHarness.app();
    final Backend backend = AppHarness.backend();

    ChargeServerUser loggedIn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        h.login("13800000000");
        backend.log.clear();
        return this;
    }

    /** A user's tap, a moment after the previous one (the app ignores taps closer than half a second). */
    void tap(String key) {
        h.advance(1);
        h.tap(key);
    }

    int requests(String path) {
        return backend.requests(path).size();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static long parseTime(String yyyyMMddHHmmss) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(yyyyMMddHHmmss).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Main screen → 充电服务: the charge-service home, its pickup time shown. */
    Activity openHome() {
        tap("iv_charge_server");
        assertTrue(h.waitFor(() -> h.current() instanceof ChargeServerMainActivity, 3000));
        Activity home = h.current();
        assertTrue(h.waitFor(() -> text(home, R.id.tv_time).length() > 0, 8000));
        return home;
    }

    /** Home → pickup time (the last offered day) → submit → kWh tip → order confirmation with its cached car and phone. */
    View confirmOrder(Activity home) {
        tap("time_root");
        assertTrue(h.waitFor(() -> h.find("wheel_day") != null, 3000));
        WheelView<?> day = (WheelView<?>) h.need("wheel_day");
        WheelView<?> hour = (WheelView<?>) h.need("wheel_hour");
        h.pick("wheel_day", day.getData().size() - 1);
        String pickedHour = String.valueOf(hour.getData().get(0));
        tap("pay_way_price");
        assertTrue(text(home, R.id.tv_time), text(home, R.id.tv_time).matches("(明天|后天) " + pickedHour + ":\\d\\d"));

        tap("btn_charge_submit");
        // the kWh tip (first order) with the package's energy
        assertTrue(h.waitFor(() -> h.find("tv_charge_amount_tip") != null, 2000));
        assertTrue(((TextView) h.need("tv_charge_amount_tip")).getText().toString().contains("为爱车充40度电"));
        tap("alert_positive");
        View dialog = h.need("tv_charge_amount").getRootView();
        assertEquals("40度", text(dialog, R.id.tv_charge_amount));
        assertEquals("浙A12345", text(dialog, R.id.tv_car_info_tip1));
        assertEquals("13900002222", text(dialog, R.id.tv_phone_number));
        return dialog;
    }
}
