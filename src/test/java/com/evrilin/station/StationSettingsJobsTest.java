/*
 * Drives the station settings screen as a user reaches it from the guide, with one tap on each of
 * the four switches, then checks the stored values through the station and lock managers. Leaving
 * the screen and entering it again must show every switch reading back what was stored.
 */
package com.evrilin.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrilin.library.widget.HHSwitchButton;
import com.evrilin.station.lock.HHLockManager;
import com.evrilin.station.setting.HHStationSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Station settings, from the guide's settings entry: the four switches stored, and read back on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class StationSettingsJobsTest {
    /**
     * Names of the switch views, resolved to ids by name; their order matches the expected values
     * further down.
     */
    private static final String[] SWITCHES = {"switchBtn_guide_function", "switchBtn_guide_today_disturb",
            "switchBtn_lock_function", "switchBtn_lock_today_disturb"};

    @BeforeClass
    public static void stubs() {
        StationVisit.guideOnInGlobalConfig();
    }

    @Test
    public void settingsSwitchesAreStoredAndReadBack() throws Exception {
        StationVisit v = new StationVisit().loggedIn();
        v.enterGuide();
        v.h.advance(1);
        v.h.tap("tv_setting");
        assertTrue(v.h.current() instanceof HHStationSettingActivity);
        for (String key : SWITCHES) {
            v.h.advance(1);
            v.h.tap(key);
        }
        // After one tap each, both function switches read off and both no-disturb switches read
        // on.
        assertFalse(HHStationManager.Companion.getInstance().getFunctionSwitch());
        assertTrue(HHStationManager.Companion.getInstance().getTodayNoDisturbSwitch());
        assertFalse(HHLockManager.Companion.getInstance().isFunctionSwitchOpened());
        assertTrue(HHLockManager.Companion.getInstance().isTodayNoDisturbSwitchOpened());

        // back on the guide, into the settings again: the switches read back as stored
        v.h.back();
        v.h.advance(1);
        v.h.tap("tv_setting");
        Activity again = v.h.current();
        assertTrue(again instanceof HHStationSettingActivity);
        boolean[] expected = {false, true, false, true};
        for (int i = 0; i < SWITCHES.length; i++) {
            // The names are strings, so each id is looked up at runtime in the app's resources.
            int id = again.getResources().getIdentifier(SWITCHES[i], "id", again.getPackageName());
            // The switch name is the assertion message, pointing at the one that failed to read
            // back.
            assertEquals(SWITCHES[i], expected[i], ((HHSwitchButton) again.findViewById(id)).isChecked());
        }
    }
}
