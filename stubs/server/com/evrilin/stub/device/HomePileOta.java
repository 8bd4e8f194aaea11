// Stand-in for the home pile's Bluetooth-module firmware update (work package B), the part of the simulated
// pile (HomePileDevice) that delegates here: 8D puts the module in OTA mode (8E), the OTA command on ff03 opens
// the transfer, the data written on ff04 is collected, and the raw reset written on ff02 installs it: the module
// then reports the version named in the file's header (FW:<version>;) to 8B.
package com.evrilin.stub.device;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HomePileOta {
    private final HomePileDevice device;
    private boolean otaMode;
    private boolean receiving;
    private ByteArrayOutputStream data = new ByteArrayOutputStream();

    public HomePileOta(HomePileDevice device) {
        this.device = device;
    }

    private JSONObject p() {
        return device.state();
    }

    /** handles the OTA writes; true when the write was one */
    public boolean onWrite(UUID character, byte[] value) {
        if (HomePileDevice.OTA_A.equals(character)) { // OTA command
            if (otaMode && value.length == 4 && (value[0] & 0xff) == 0x64) {
                receiving = true;
                data = new ByteArrayOutputStream();
            }
            return true;
        }
        if (HomePileDevice.OTA_B.equals(character)) { // OTA data
            if (receiving) data.write(value, 0, value.length);
            return true;
        }
        if (HomePileDevice.WRITE.equals(character) && value.length == 4 && value[0] == 0 && value[1] == 0
                && value[2] == 0 && value[3] == 0) { // reset: install what came
            if (receiving) install(data.toByteArray());
            receiving = false;
            otaMode = false;
            return true;
        }
        return false;
    }

    /** the OTA-mode command sent in a frame; true when handled */
    public boolean answer(String cmd, String arg) {
        if ("8D".equals(cmd)) {
            otaMode = true;
            device.send("8EAA");
            return true;
        }
        return false;
    }

    private void install(byte[] fw) {
        p().put("bleFirmwareReceived", fw.length);
        String head = new String(fw, 0, Math.min(fw.length, 32), StandardCharsets.US_ASCII);
        int end = head.indexOf(';');
        if (head.startsWith("FW:") && end > 3) {
            p().put("bleFirmwareVersion", head.substring(3, end));
        }
    }
}
