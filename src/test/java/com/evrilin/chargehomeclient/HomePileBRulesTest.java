/*
 * Checks single rules without any screens. It builds a firmware chunk frame and decodes it back
 * with the same key, feeds a two-record swipe-log reply through the Bluetooth manager's parser and
 * collects what its callback gets, tests the phone check directly, and gives the car adapter a new
 * list. The protocol manager and AESUtils keys are shared singletons, so the frame test sets both
 * before building the frame.
 */
package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrilin.chargehomeclient.adapter.HomeCarIdentifyAdapter;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the pile-management jobs rest on: the firmware chunk frame (0F), the swipe-log reply (72) and the
 * shared-account phone check; the car list shows the list it is last given.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePileBRulesTest {

    @Test
    public void firmwareChunkCarriesTotalOffsetLengthAndDataInAnEncryptedFrame() {
        String key = "EV20230001010001";
        PileBluetoothProtocolManager.getInstance().setKey(key);
        AESUtils.setKey(key);
        // Worked frame: 1000 is 0x3E8, so little-endian E8 03 00 00; 144 is 0x90, so 90 00 00 00.
        // Then come the length byte 03 and the data 01 02 03. That makes 13 bytes, padded to a
        // 16-byte block with three 03 bytes.
        String frame = PileBluetoothProtocolManager.getInstance().updateSoftVersion(1000, 144, new byte[]{1, 2, 3});
        assertTrue(frame.toUpperCase().startsWith("68"));
        // 0F | total 1000 (u32 LE) | offset 144 (u32 LE) | 3 bytes | data, then the PKCS7 padding the parser keeps
        assertEquals("0FE80300009000000003010203030303", PileBluetoothProtocolManager.getInstance().parseProtocol2Body(frame).toUpperCase());
    }

    /** a 72 record: ss mm HH dd as decimal digits, the month byte (week << 5 | month), yy, then the card's UID */
    private static String swipe(long millis, String uid) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        // The weekday is counted from Sunday as 0. For a Wednesday in March this gives (3 << 5) |
        // 3 = 99, written as hex 63.
        int wm = ((c.get(java.util.Calendar.DAY_OF_WEEK) - 1) << 5) | (c.get(java.util.Calendar.MONTH) + 1);
        return new java.text.SimpleDateFormat("ssmmHHdd", java.util.Locale.ROOT).format(c.getTime())
                + String.format(java.util.Locale.ROOT, "%02X%02d", wm, c.get(java.util.Calendar.YEAR) % 100) + uid;
    }

    @Test
    public void swipeLogListsTheSwipesOfTheLast180Days() {
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        // One swipe is 10 days old and one is 200 days old. Only the first falls inside the
        // 180-day window, so the log holds a single entry.
        BluetoothManager.getInstance().parseCmdProtocol("72" + swipe(now - 10 * day, "A1B2C3D4") + swipe(now - 200 * day, "0F1E2D3C"),
                new HomeEnergyCallback<Object>() {
                    @Override
                    public void onSuccessful(Object data) {
                        out.add(data);
                    }
                });
        List<?> log = (List<?>) out.get(0);
        assertEquals(1, log.size());
        // The default card name ends with the last four hex digits of the UID, here A1B2C3D4.
        assertEquals("充电卡_C3D4", ((HomeCardSwipeHistoryResponse) log.get(0)).getCardName());
    }

    @Test
    public void sharedAccountPhoneMustBeAnElevenDigitMobile() {
        assertTrue(StringUtils.isMobileNO("13700137000"));
        // Seven digits is too short. The next case has eleven digits but is refused for not
        // starting with 1.
        assertFalse(StringUtils.isMobileNO("1380013"));
        assertFalse(StringUtils.isMobileNO("23700137000"));
    }

    @Test
    public void carListShowsTheNewListItIsGiven() {
        List<HomeCarIdentifyVinResponse> cars = new ArrayList<>();
        cars.add(new HomeCarIdentifyVinResponse());
        // The adapter starts empty, so the count of one shows that setData replaced the list.
        HomeCarIdentifyAdapter adapter = new HomeCarIdentifyAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        adapter.setData(cars);
        assertEquals(1, adapter.getItemCount());
        assertEquals(cars.get(0), adapter.getData().get(0));
    }
}
