package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the pile-management jobs rest on: the firmware chunk frame (0F) and the shared-account phone check. */
@RunWith(RobolectricTestRunner.class)
public class HomePileBRulesTest {

    @Test
    public void firmwareChunkCarriesTotalOffsetLengthAndDataInAnEncryptedFrame() {
        String key = "EV20230001010001";
        PileBluetoothProtocolManager.getInstance().setKey(key);
        AESUtils.setKey(key);
        String frame = PileBluetoothProtocolManager.getInstance().updateSoftVersion(1000, 144, new byte[]{1, 2, 3});
        assertTrue(frame.toUpperCase().startsWith("68"));
        // 0F | total 1000 (u32 LE) | offset 144 (u32 LE) | 3 bytes | data, then the PKCS7 padding the parser keeps
        assertEquals("0FE80300009000000003010203030303", PileBluetoothProtocolManager.getInstance().parseProtocol2Body(frame).toUpperCase());
    }

    @Test
    public void sharedAccountPhoneMustBeAnElevenDigitMobile() {
        assertTrue(StringUtils.isMobileNO("13700137000"));
        assertFalse(StringUtils.isMobileNO("1380013"));
        assertFalse(StringUtils.isMobileNO("23700137000"));
    }
}
