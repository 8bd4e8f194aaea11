package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargehomeclient.activity.HomePileSettingActivity;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.HomePileBEndpoints;
import com.evrilin.stub.backend.HomePileEndpoints;
import com.evrilin.stub.device.HomePileDevice;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The home pile's management screens (work package B) from the settings page the home screen opens, with the
 * backend, FTP and Bluetooth pile stand-ins: settings, history, shared accounts and owner change, RFID cards,
 * car VINs, self-check with the firmware upgrade, and the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePileBJobsTest {
    private static final String PHONE = "13800138000";
    private Backend b;
    private AppHarness h;
    /** the piles as seeded, put back after each test (the Bluetooth pile stand-ins hold the same objects) */
    private final java.util.Map<JSONObject, String> saved = new java.util.HashMap<>();

    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();
    }

    @Before
    public void setUp() throws Exception {
        b = AppHarness.backend();
        for (Object o : HomePileEndpoints.piles(b)) saved.put((JSONObject) o, ((JSONObject) o).toJSONString());
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // a fresh Bluetooth client and link state (statics outlive the test's application)
        Field f = ClientManager.class.getDeclaredField("mClient");
        f.setAccessible(true);
        f.set(null, null);
        BluetoothManager.getInstance().setBluetoothConnected(false);
        BluetoothManager.getInstance().setCurrentPileId("");
        BluetoothManager.getInstance().setSelfCheckMode(false);
        BluetoothManager.getInstance().setOnBluetoothResultCallback(null);
        BluetoothManager.getInstance().clearCallback();
        // the user owns HP20001 (online, gun plugged in); HP20002 is shared with them
        JSONObject p = pile("HP20001");
        p.put("bound", true);
        p.put("ownerMobile", PHONE);
        JSONObject shared = pile("HP20002");
        shared.put("bound", true);
        shared.put("ownerMobile", "13900139000");
        shared.put("shareAccounts", JSON.parseArray("[{\"name\":\"我\",\"mobile\":\"" + PHONE + "\",\"enable\":true}]"));
        h = new AppHarness();
    }

    @After
    public void restore() {
        h.closeAll();
        for (java.util.Map.Entry<JSONObject, String> e : saved.entrySet()) {
            e.getKey().clear();
            e.getKey().putAll(JSON.parseObject(e.getValue()));
        }
    }

    private JSONObject pile(String id) {
        return HomePileEndpoints.pile(b, id);
    }

    private HomePileDevice device(String id) {
        return HomePileEndpoints.device(pile(id).getString("bluetoothAddress"));
    }

    /** main → 家充桩: the home screen with the user's piles */
    private void home() {
        h.login(PHONE);
        h.advance(1);
        h.tap("iv_home_pile");                          // 家充桩
        await("home screen", () -> h.current() instanceof com.evrilin.chargehomeclient.activity.HomeChargeActivity
                && h.find("ll_item_charge") != null);
    }

    /** main → 家充桩 → 我的电桩: the settings page of the piles */
    private void openSettings() {
        home();
        h.advance(1);
        h.tap(AppHarness.app().getString(R.string.home_pile_title));
        await("settings", () -> h.current() instanceof HomePileSettingActivity && h.find("view_switch_device") != null);
        h.settle(500);
    }

    /** the pile's Bluetooth link as the connect page sets it up (key, characteristics, current pile) */
    private void bleConnect(String holderId) {
        JSONObject p = pile(holderId);
        String mac = p.getString("bluetoothAddress");
        String key = p.getString("holderCode") + "0001";
        boolean[] done = {false};
        ClientManager.getClient().connect(mac, (code, profile) -> {
            assertEquals(0, code);
            PileBluetoothProtocolManager.getInstance().setKey(key);
            AESUtils.setKey(key);
            for (BleGattService s : profile.getServices()) {
                for (BleGattCharacter c : s.getCharacters()) {
                    String u = c.getUuid().toString();
                    BluetoothManager m = BluetoothManager.getInstance();
                    if (u.contains("ff01")) { m.setReadServiceUUID(s.getUUID()); m.setReadCharacterUUID(c.getUuid()); }
                    if (u.contains("ff02")) { m.setWriteServiceUUID(s.getUUID()); m.setWriteCharacterUUID(c.getUuid()); }
                    if (u.contains("ff03")) { m.setFf03ServiceUUID(s.getUUID()); m.setFf03CharacterUUID(c.getUuid()); }
                    if (u.contains("ff04")) { m.setFf04ServiceUUID(s.getUUID()); m.setFf04CharacterUUID(c.getUuid()); }
                }
            }
            BluetoothManager.getInstance().setCurrentMac(mac);
            BluetoothManager.getInstance().setCurrentPileId(holderId);
            BluetoothManager.getInstance().setNotify(false);
            BluetoothManager.getInstance().setBluetoothConnected(true);
            // 7F: is the pile online (as the connect page asks)
            com.evrilin.chargehomeclient.ble.HomeChargeBleUtils net = new com.evrilin.chargehomeclient.ble.HomeChargeBleUtils();
            net.setOnPileNetworkImpl(data -> { });
            net.queryPileBleNetwork();
            done[0] = true;
        });
        h.advance(3);
        assertTrue("Bluetooth link to " + holderId, done[0]);
    }

    private String text(String key) {
        View v = h.need(key);
        return ((TextView) v).getText().toString();
    }

    /** waits until the condition holds, letting real time (the stand-ins) and the app's clock (its timers) run */
    private void await(String what, java.util.function.BooleanSupplier c) {
        for (int i = 0; i < 30 && !h.waitFor(c, 300); i++) h.advance(1);
        assertTrue(what + "\n" + h.dump(), c.getAsBoolean());
    }

    private void awaitText(String key, String expected) {
        await(key + " = " + expected, () -> h.find(key) instanceof TextView && expected.equals(((TextView) h.find(key)).getText().toString()));
    }

    private boolean checked(String key) {
        return ((Checkable) h.need(key)).isChecked();
    }

    /** lays a list out tall enough to hold every item (as scrolling through it would) */
    private void showAll(String key) {
        RecyclerView rv = (RecyclerView) h.need(key);
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + 4000);
    }

    private int items(String key) {
        RecyclerView rv = (RecyclerView) h.need(key);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void pileSettings() throws Exception {
        JSONObject p = pile("HP20001");
        JSONObject shared = pile("HP20002");
        p.put("authenticationOpen", true);
        openSettings();
        assertTrue(checked("view_switch_device"));

        // card auth off over HTTP, after the confirm dialog
        h.tap("view_switch_device");
        h.tap("btn_confirm_sure");
        await("auth off over HTTP", () -> !p.getBooleanValue("authenticationOpen") && !checked("view_switch_device"));

        // home display on (HTTP 3)
        h.tap("view_switch_home_page");
        await("home display on", () -> p.getBooleanValue("displayTop") && checked("view_switch_home_page"));

        // power regulation: the wheel dialog, 5 kW
        h.advance(1);
        h.tap("调节电流");
        h.tap("5kW");
        h.tap("tv_user_role_confirm");
        await("power 5 kW", () -> "5".equals(p.getString("powerLimit")) && h.find("5kW") != null);

        // card auth on over Bluetooth (05 01)
        bleConnect("HP20001");
        h.advance(1);
        h.tap("view_switch_device");
        h.advance(2);
        await("auth on over Bluetooth", () -> device("HP20001").received.contains("0501")
                && p.getBooleanValue("authenticationOpen") && checked("view_switch_device"));

        // delete the shared pile (its page in the pile pager)
        h.advance(1);
        h.tap("rl_del_control");
        h.tap("btn_confirm_sure");
        await("left the shared pile", () -> shared.getJSONArray("shareAccounts").isEmpty() && shared.getBooleanValue("bound"));
    }

    @Test
    public void chargeHistory() throws Exception {
        openSettings();
        h.tap("充电记录");
        awaitText("tv_charge_total", "共1次 24.5度");
        h.tap("月");
        awaitText("tv_charge_total", "共3次 43.1度");
        assertEquals(3, items("rv_charge_detail"));
        h.tap("年");
        awaitText("tv_charge_total", "共5次 91.9度");
        assertEquals(5, items("rv_charge_detail"));
        // the year's one bar is drawn at the chart's full height (133 dp)
        await("the bar drawn", () -> h.need("tv_count_drawable").getHeight()
                == com.evrilin.chargehomeclient.utils.PhoneUtils.dp2px(AppHarness.app(), 133));
    }

    @Test
    public void sharedAccountsAndOwnerChange() throws Exception {
        JSONObject p = pile("HP20001");
        JSONArray shares = p.getJSONArray("shareAccounts");
        openSettings();
        h.tap("ll_amount_manager");
        await("shared account list", () -> h.find("家人") != null);

        // a bad phone is refused before anything is sent
        int before = shares.size();
        h.tap("btn_account_share_account");
        h.type("et_text_one", "1380013");
        h.type("et_text_two", "小王");
        h.tap("btn_confirm_sure");
        assertEquals(AppHarness.app().getString(R.string.home_account_dialog_please_input_true_phone), h.latestToast());
        assertEquals(before, shares.size());
        h.advance(1);
        h.tap("btn_account_share_account");
        h.type("et_text_one", "13700137000");
        h.type("et_text_two", "小王");
        h.tap("btn_confirm_sure");
        await("account added", () -> shares.size() == before + 1 && h.find("小王") != null);

        // rename, disable, delete the first account
        h.advance(1);
        h.tap("iv_account_modify");
        h.tap("tv_update_name");
        h.type("et_text_one", "老爸");
        h.tap("btn_confirm_sure");
        await("renamed", () -> "老爸".equals(shares.getJSONObject(0).getString("name")) && h.find("老爸") != null);
        h.advance(1);
        h.tap("btn_operate_right");
        h.tap("btn_confirm_sure");
        await("disabled", () -> !shares.getJSONObject(0).getBooleanValue("enable"));
        h.advance(1);
        h.tap("iv_account_modify");
        h.tap("tv_delete_vin");
        h.tap("btn_confirm_sure");
        await("deleted", () -> shares.size() == before && h.find("老爸") == null);

        // owner change: the code sent to the owner's phone, then the new owner's phone and code
        h.advance(1);
        h.tap("ll_head_account_car_identify");
        await("code to the owner", () -> HomePileBEndpoints.SMS_CODES.containsKey("HP20001:13800138000"));
        h.type("et_code", HomePileBEndpoints.SMS_CODES.get("HP20001:13800138000"));
        h.tap("btn_send_verification_code");
        await("new owner page", () -> h.find("et_pile_account") != null);
        h.type("et_pile_account", "13600136000");
        h.tap("tv_send_code");
        await("code to the new owner", () -> HomePileBEndpoints.SMS_CODES.containsKey("HP20001:13600136000"));
        h.type("et_verify_code", HomePileBEndpoints.SMS_CODES.get("HP20001:13600136000"));
        h.tap("btn_send_verification_code");
        await("owner changed", () -> "13600136000".equals(p.getString("ownerMobile")));
    }



    @Test
    public void rfidCards() throws Exception {
        JSONObject p = pile("HP20001");
        JSONArray cards = p.getJSONArray("cards");
        openSettings();
        h.tap("充电卡管理");
        await("card list and swipe log", () -> h.find("家用卡1") != null && items("rv_card_swipe_history") == 2);

        // bind mode: the pile reports the card held to it, and it is bound
        h.tap("btn_card_empty_bind_card");
        h.advance(4);
        await("card bound", () -> cards.contains("0F1E2D3C") && h.find("0F1E2D3C") != null);
        h.tap("btn_card_bind_unbind_finish");
        await("list with the new card", () -> items("rv_card_list") == cards.size());

        // unbind mode: the pile reports the card removed
        int n = cards.size();
        h.advance(1);
        h.tap("iv_card_item_more_info");
        h.tap("tv_pop_unbind_card");
        h.advance(4);
        await("card unbound", () -> cards.size() == n - 1);
        h.tap("btn_card_bind_unbind_finish");

        // delete a card
        h.advance(1);
        String first = cards.getString(0);
        h.tap("iv_card_item_more_info");
        h.tap("tv_pop_delete_card");
        h.tap("btn_confirm_sure");
        await("card deleted", () -> !cards.contains(first));
    }



    @Test
    public void carVin() throws Exception {
        pile("HP20001").put("plugged", false);   // the pile stands by
        openSettings();
        h.tap("ll_car_identify");
        await("VIN list", () -> h.find("我的车") != null);
        h.back();
        bleConnect("HP20001");
        h.advance(1);
        h.tap("ll_car_identify");
        await("VIN list from the pile's cache", () -> h.find("我的车") != null);

        // an empty VIN is refused
        h.tap("添加绑定");
        h.advance(2);
        h.tap("btn_confirm_sure");
        assertEquals(AppHarness.app().getString(R.string.home_car_identify_vin_hint), h.latestToast());

        // bind over Bluetooth: 69 + VIN, the pile answers 6A then the car's MAC (6B)
        h.advance(1);
        h.tap("添加绑定");
        h.advance(2);
        h.type("et_text_one", "LSV2B8183M2000002");
        h.type("et_text_two", "家里的车");
        h.tap("btn_confirm_sure");
        h.advance(4);
        await("binding success screen", () -> h.current().getClass().getSimpleName().equals("HomeCarBindingSuccessActivity"));
        assertTrue(device("HP20001").received.stream().anyMatch(x -> x.startsWith("69")));
        h.back();
        await("new car listed", () -> h.find("家里的车") != null);

        // delete the first car (67 55: the pile forgets it)
        h.advance(1);
        h.tap("iv_menu");
        h.tap("tv_delete_vin");
        h.advance(2);
        h.tap("btn_confirm_sure");
        h.advance(3);
        await("car deleted", () -> h.find("我的车") == null && h.find("家里的车") != null);
    }

    @Test
    public void selfCheckAndUpgrade() throws Exception {
        openSettings();
        h.tap("电桩自检");
        // over the network: items advance on the pile's clock
        h.tap("tv_start_test");
        h.advance(11);
        await("self-check done", () -> "100%".equals(String.valueOf(((TextView) h.need("tv_progress")).getText())));
        String upgrade = AppHarness.app().getString(R.string.home_test_state_update_version);
        await("the version item offers the upgrade", () -> {
            showAll("rv_pile_test");
            return h.find(upgrade) != null;
        });

        // the home screen has fetched the pile firmware from the FTP server the backend names
        JSONObject store = HomePileEndpoints.store(b);
        JSONObject ftp = store.getJSONObject("ftp");
        String name = "pile_" + store.getString("latestSoftwareVersion") + ".bin";
        java.io.File dir = AppHarness.app().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        com.evrilin.chargehomeclient.utils.FTPManager ftpManager = new com.evrilin.chargehomeclient.utils.FTPManager();
        assertTrue(ftpManager.connect(ftp.getString("ftpAddress"), ftp.getIntValue("ftpPort"), ftp.getString("ftpName"), ftp.getString("ftpPassWord")));
        assertTrue(ftpManager.downloadFile(dir.getAbsolutePath(), ftp.getString("ftpBasePath") + name));
        ftpManager.closeFTP();
        com.evrilin.common.utils.SharedPreferenceUtils.put("update_file_name", name);
        com.evrilin.common.utils.SharedPreferenceUtils.put("update_file_version", 3.7f);
        long size = new java.io.File(dir, name).length();

        // over Bluetooth: the self-check (75 per item, 85 for the version), then the firmware in 0F chunks
        h.back();
        bleConnect("HP20001");
        h.advance(1);
        h.tap("电桩自检");
        h.tap("tv_start_test");
        for (int i = 0; i < 20 && !device("HP20001").received.contains("85"); i++) h.advance(1);
        assertTrue(device("HP20001").received.stream().anyMatch(x -> x.startsWith("75")));
        await("the version item offers the upgrade over Bluetooth", () -> {
            showAll("rv_pile_test");
            return h.find(upgrade) != null;
        });
        h.advance(1);
        h.tap(upgrade);
        for (int i = 0; i < 30 && device("HP20001").firmware().length < size; i++) {
            h.advance(1);
            h.settle(100);
        }
        assertEquals(size, device("HP20001").firmware().length);
        assertTrue(pile("HP20001").getBooleanValue("upgradeDone"));
        assertEquals("V030_V3.7", pile("HP20001").getString("softwareVersion"));   // the pile runs the image's version
    }

    @Test
    public void pileAbout() throws Exception {
        JSONObject p = pile("HP20001");
        openSettings();
        h.tap("关于电桩");
        await("pile info", () -> h.find("EV2023000101") != null && h.find("V030_V3.6") != null);

        // the pile's firmware over the network (control 7): the pile's progress, then the version it runs
        View upgrade = h.need("view_software_version").findViewById(R.id.tv_right_control);
        upgrade.performClick();
        await("upgrade under way", () -> h.find("tv_progress") != null && text("tv_progress").matches("[1-9]0%"));
        await("the new version, no upgrade offered", () -> h.find("V030_V3.7") != null && !upgrade.isShown());

        // rename over HTTP
        h.tap("iv_right");
        h.type("et_text_one", "车库桩");
        h.tap("btn_confirm_sure");
        await("renamed over HTTP", () -> "车库桩".equals(p.getString("holderCustomName")));

        // the page fetched the Bluetooth module's firmware from the FTP stand-in
        await("module firmware downloaded", () -> !com.evrilin.common.utils.SharedPreferenceUtils.getString("update_ble_firm_file_name", "").isEmpty());

        // over Bluetooth while the pile is offline: rename (65) and the module firmware dialog
        h.back();
        h.advance(1);
        h.tap("关于电桩");
        p.put("networkStatus", 0);
        bleConnect("HP20001");
        h.advance(1);
        h.tap("iv_right");
        h.type("et_text_one", "车库桩2");
        h.tap("btn_confirm_sure");
        h.advance(2);
        await("renamed over Bluetooth", () -> "车库桩2".equals(device("HP20001").state().getString("bleName")));
        h.advance(1);
        View fm = h.need("view_ble_firmware_version").findViewById(R.id.tv_right_control);
        fm.performClick();
        h.advance(1);
        h.settle(1500);
        h.tap("tv_fm_start");
        h.advance(3);
        await("module firmware installed", () -> "_r0013".equals(p.getString("bleFirmwareVersion")));
        h.advance(2);
        await("the dialog shows the new version", () -> String.valueOf(((TextView) h.need("tv_fm_state")).getText()).contains("_r0013"));
    }
}
