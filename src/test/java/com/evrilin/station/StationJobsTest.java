package com.evrilin.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrilin.station.end.HHStationFunctionActivity;
import com.evrilin.station.lock.HHLockActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Station init, guide, lock and function: the start (guide on in the global config) downloads and unzips the city
 * package, starts speech and the beacon scan; a known station's beacons → the guide with spoken prompts and
 * countdown → its end → the lock screen lowering a lock from the stand-in's list → the function screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {
    @BeforeClass
    public static void stubs() {
        StationVisit.guideOnInGlobalConfig();
    }

    @Test
    public void initDownloadsPackageScansBeaconsAndGuidesToTheLockAndFunctionScreens() throws Exception {
        StationVisit v = new StationVisit().loggedIn();
        Activity guide = v.enterGuide();

        // the next beacons: a right turn, then the end of the route
        v.seeBeacon(101, 2, -55);
        assertTrue(v.within(() -> "前方路口右转".equals(StationVisit.text(guide, R.id.tv_tip)), 10000));
        assertTrue(v.tts.getSpokenTextList().contains("前方路口右转"));
        // closing asks again: 确认关闭 and 取消 show only after 关闭引导, 取消 brings 关闭引导 back
        assertTrue(v.h.find("确认关闭") == null && v.h.find("取消") == null);
        v.h.advance(1);
        v.h.tap("关闭引导");
        assertTrue(v.h.find("确认关闭") != null && v.h.find("关闭引导") == null);
        v.h.advance(1);
        v.h.tap("取消");
        assertTrue(v.h.find("确认关闭") == null && v.h.find("关闭引导") != null);
        v.seeBeacon(101, 3, -50);
        // end view → the stand-in lowers a free lock on the right-hand side → lock screen after 5 s
        assertTrue(v.within(() -> v.h.current() instanceof HHLockActivity, 20000));
        Activity lock = v.h.current();
        assertEquals("降锁成功", v.h.latestToast());
        // pick another space: lowered by the stand-in, spoken
        v.h.advance(1);
        v.h.pick("rlv_parking_right", 1);
        assertTrue(v.tts.getSpokenTextList().contains("B02号车位\n请驶入"));
        v.h.advance(1);
        v.h.tap("btn_parking_already");
        assertTrue(v.h.waitFor(() -> v.h.current() instanceof HHStationFunctionActivity, 3000));
        assertTrue(lock.isFinishing());
    }
}
