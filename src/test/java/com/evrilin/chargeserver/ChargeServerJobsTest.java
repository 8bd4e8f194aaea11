package com.evrilin.chargeserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.evrilin.chargeserver.ui.ChargeServerMainActivity;
import com.evrilin.library.lifecyclex.LifecycleX;
import com.evrilin.library.utils.AppCache;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeServerJobsTest {
    private final AppHarness h = new AppHarness();
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        backend = AppHarness.startStubs();
        app = AppHarness.app();
        ServicesTestStart.ensureStarted(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void home() {
        Activity a = h.launch(ChargeServerMainActivity.class);
        h.settle(3000);
        System.out.println("DUMP\n" + h.dump());
        assertTrue(true);
    }
}
