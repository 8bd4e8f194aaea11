/*
 * Exercises the parking-lock screens against the harness backend and reads each lock's lowered
 * flag from the seed under station ST1002. The tests run in name order and share the backend
 * started once; each test that needs a position sets the location system property itself. The
 * retry test wraps the backend's terminal handler and restores it in finally, so the tests after
 * it see the unchanged route. Event reports are counted from the request log, taking only entries
 * added after a count recorded up front.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargemap.activity.TerminalInfoActivity;
import com.evrilin.chargemap.adapter.ParkingLockAdapter;
import com.evrilin.chargemap.bean.ParkingLockItem;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A station's parking locks: a lock lowered over HTTP (request, then the result polled), a lock the
 * network cannot reach lowered over Bluetooth after the user agrees, and a user too far away refused.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ParkingLockTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }

    /**
     * Index i is the lock's position in the seed array, which the tests match to list row i.
     */
    private static boolean lowered(int i) {
        JSONArray locks = AppHarness.backend().seed.getJSONObject("parkingLocks").getJSONArray("ST1002");
        return locks.getJSONObject(i).getBooleanValue("lowered");
    }

    /**
     * The list is looked up afresh on each call, so a rebuilt list is still found.
     */
    private static void tapLock(AppHarness h, int row) {
        RecyclerView rv = AccountSteps.list(h, "rv_charge_parking");
        AccountSteps.inRow(rv, row, "tv_lock").performClick();
        h.settle();
    }

    @Test
    public void httpBluetoothAndTooFar() {
        // A position close to the station's lat and lng, with location and Bluetooth permissions
        // and the adapter on, so both the HTTP and the Bluetooth paths can run.
        System.setProperty("amap.location", "30.2722,120.1641");
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppHarness h = AccountSteps.loggedIn();
        h.open("hh_energy://page/chargeMap/lockList?stationId=ST1002&lat=30.272&lng=120.164&fromType=3");
        assertEquals("LockListActivity", h.current().getClass().getSimpleName());
        RecyclerView rv = AccountSteps.list(h, "rv_charge_parking");
        // At least three rows, though rows 0 and 1 are the only ones tapped.
        assertTrue(rv.getAdapter().getItemCount() >= 3);

        // over HTTP: the request, then the result polled until the lock is down
        tapLock(h, 0);
        assertEquals("降锁中", ((TextView) h.need("tv_lock_status")).getText().toString());
        // Six units of app time let the polling run; at least two result requests prove the result
        // was polled rather than read once.
        h.advance(6);
        h.settle();
        assertTrue(lowered(0));
        assertEquals("降锁成功", ((TextView) h.need("tv_lock_status")).getText().toString());
        assertTrue(AppHarness.backend().requests("parkinglock/unlock/result").size() >= 2);
        h.tap("iv_close");

        // the network cannot reach the second lock: Bluetooth, once the user agrees
        tapLock(h, 1);
        // Confirms the Bluetooth prompt for the lock the network cannot reach.
        h.tap("确定");
        h.advance(3);
        h.settle();
        assertTrue(lowered(1));
        assertEquals("降锁成功", ((TextView) h.need("tv_lock_status")).getText().toString());
        h.tap("iv_close");

        // too far from the station
        System.setProperty("amap.location", "30.3500,120.3000");
        tapLock(h, 2 - 2);
        assertEquals("距离场站过远，请行驶至站点附近后再次降锁", h.latestToast());
    }

    @Test
    public void resultShownAfterTheDialogIsClosedEarly() {
        System.setProperty("amap.location", "30.2722,120.1641");
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHarness h = AccountSteps.loggedIn();
        h.open("hh_energy://page/chargeMap/lockList?stationId=ST1002&lat=30.272&lng=120.164&fromType=3");
        RecyclerView rv = (RecyclerView) h.need("rv_charge_parking");
        assertTrue(h.waitFor(() -> rv.getAdapter().getItemCount() > 0, 5000));
        tapLock(h, 0);
        assertEquals("降锁中", ((TextView) h.need("tv_lock_status")).getText().toString());
        // The dialog is closed while polling goes on; once the polling ends, the status view is
        // shown again with the result.
        h.back();                               // closed while the result is still polled
        assertNull(h.find("tv_lock_status"));
        h.advance(6);
        h.settle();
        assertEquals("降锁成功", ((TextView) h.need("tv_lock_status")).getText().toString());
    }

    @Test
    public void reusedCellShowsAnOperableLockAsOperable() {
        AppHarness h = AccountSteps.loggedIn();                 // the app's channel (not a common one)
        // A bare grid built by hand, holding only this adapter and one lock.
        RecyclerView rv = new RecyclerView(h.current());
        rv.setLayoutManager(new GridLayoutManager(h.current(), 3));
        rv.setItemAnimator(null);                               // a changed row rebinds its own cell
        ParkingLockAdapter adapter = new ParkingLockAdapter(300);
        rv.setAdapter(adapter);
        ParkingLockItem lock = new ParkingLockItem();
        lock.setIdentCode("A01");
        lock.setLockFrontStatus(0);                             // lowered
        adapter.setList(new ArrayList<>(Arrays.asList(lock)));
        TextView button = (TextView) AccountSteps.inRow(rv, 0, "tv_operation");
        assertEquals("已降锁", button.getText().toString());
        lock.setLockFrontStatus(1);                             // operable again: the same cell, bound anew
        adapter.notifyItemChanged(0);
        // The same TextView proves the holder was rebound, and it must come back enabled with the
        // operable text, not keep the lowered state.
        assertSame(button, AccountSteps.inRow(rv, 0, "tv_operation"));
        assertTrue(button.isEnabled());
        assertEquals("降地锁", button.getText().toString());
    }

    /**
     * A terminal's lock the network cannot reach, Bluetooth declined; the result's retry, declined
     * again: only the first attempt counts as one (event 010173).
     */
    @Test
    public void retryFromTheResultIsNotCountedAsAFirstAttempt() throws Exception {
        String path = "evrilin-charge/V1.2/map/station/status/info";  // the stand-in's terminals carry no lock: A02's added
        Backend.Handler terminals = AppHarness.backend().handler(path);
        // The wrapper calls the original handler, then gives the record at index 1 a lock with
        // front status 1 before the page is returned.
        AppHarness.backend().on(path, req -> {
            JSONObject page = (JSONObject) terminals.handle(req);
            page.getJSONArray("records").getJSONObject(1).put("parkingLockInfo", JSON.parseObject("{\"outLockId\":\"LK100202\",\"lockFrontStatus\":1}"));
            return page;
        });
        try {
            // Lock 1 starts raised in the seed.
            AppHarness.seed("parkingLocks.ST1002.1.lowered", "false");
            // Reports already logged are counted first, so only this test's reports are checked.
            int reported = AppHarness.backend().requests("buriedPoint/report").size();
            System.setProperty("amap.location", "30.2722,120.1641");
            shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            AppHarness h = AccountSteps.loggedIn();
            h.launch(new Intent(AppHarness.app(), TerminalInfoActivity.class).putExtra("key_station_id", "ST1002")
                    .putExtra("key_parking_lock_flag", true).putExtra("key_parking_lock_type", 2)
                    .putExtra("key_station_lat", "30.272").putExtra("key_station_lng", "120.164"));
            // First attempt from the lock button, declined; the retry from the result's open-lock
            // button, declined again.
            AccountSteps.tap(h, "tv_lock");
            AccountSteps.tap(h, "取消");
            AccountSteps.tap(h, "tv_open_lock");
            AccountSteps.tap(h, "取消");
            // Cached tracking events are flushed so they reach the report endpoint before
            // counting.
            Tracker.reportAllCache();
            h.settle(2000);
            int declined = 0;
            List<Backend.Req> reports = AppHarness.backend().requests("buriedPoint/report");
            // Split with limit -1 keeps trailing empty parts, so n occurrences give n + 1 parts; a
            // body ending ".01010173.b.01010173." splits into 3 parts and counts 2.
            for (Backend.Req r : reports.subList(reported, reports.size())) declined += r.body.split("\\.01010173\\.", -1).length - 1;
            assertEquals(1, declined);
        } finally {
            // The original handler goes back even when an assertion fails.
            AppHarness.backend().on(path, terminals);
        }
    }
}
