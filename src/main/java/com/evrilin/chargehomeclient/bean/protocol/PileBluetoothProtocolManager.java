/*
 * Builds and parses the encrypted hex frames exchanged with a charging pile over Bluetooth,
 * through one shared instance. Each command method supplies a plaintext hex body that starts with
 * a command code, and getProtocol2String wraps it as header, serial number, length, the AES body
 * from getDataBody, then an uppercase checksum. The instance holds the key and a running serial
 * counter shared by all callers. setKey must come first: frame building returns null and the
 * decrypting parsers return an empty string while the key is empty. Parsing strips the header
 * fields and checksum, then decrypts with AESUtils.
 */
package com.evrilin.chargehomeclient.bean.protocol;

import android.text.TextUtils;
import android.util.Log;

import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.utils.ParseUtil;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * @desc 充电桩蓝牙协议相关请求和解析
 */
public class PileBluetoothProtocolManager {

    private static PileBluetoothProtocolManager manager = null;

    /**
     * Last serial number handed out; getSerialNo advances it for every frame built, so all
     * commands share one sequence.
     */
    private int serialCounter = 0;

    /**
     * Key as given to setKey; while it is empty, frames can't be built and bodies can't be
     * decrypted.
     */
    private String mKey = "";

    /**
     * Double-checked creation under a class lock, so concurrent first calls end up sharing one
     * instance.
     */
    public static PileBluetoothProtocolManager getInstance() {
        if (manager == null) {
            synchronized (PileBluetoothProtocolManager.class){
                if(manager == null){
                    manager = new PileBluetoothProtocolManager();
                }
            }
        }
        return manager;
    }

    /**
     * Only stores the key; AESUtils receives it later, in getDataBody or in parsing.
     */
    public void setKey(String key) {
        this.mKey = key;
    }

    /**
     * 获取协议头
     * @return
     */
    private String getHead() {
        // Fixed first byte of every outgoing frame; parseProtocol2SerialNo also checks incoming
        // hex strings against it.
        return "68";
    }

    /**
     * 获取协议流水号
     * @return
     */
    private String getSerialNo() {
        // Wraps once the counter reaches 255: 255 / 255 gives 1, so the next number sent is 2.
        if (serialCounter >= 0xff) {
            serialCounter = serialCounter / 255;
        }
        serialCounter++;
        // Kept to an even digit count, e.g. 10 gives "a", which is padded to "0a"; the digits stay
        // lowercase.
        String data = Integer.toHexString(serialCounter);
        if (data.length() % 2 != 0) {
            data = "0" + data;
        }
        return data;
    }

    /**
     * 获取协议数据长度
     * @param data
     * @return
     */
    private String getLength(String data) {
        // An odd digit count is not a whole number of bytes, so the length falls back to "00".
        if (data.length() % 2 != 0) {
            return "00";
        }

        // Counts bytes of the plaintext hex, e.g. "0501" gives 2, sent as "02". Above 255 bytes
        // the field grows to four digits, e.g. 256 gives "100", padded to "0100".
        int destData = data.length() / 2;
        String dest = Integer.toHexString(destData);
        if (dest.length() % 2 != 0) {
            dest = "0" + dest;
        }

        return dest;
    }
    /**
     * 获取协议校验码
     * @param data  //加密前body的字符串
     * @return
     */
    private String getCSCode(String data){
        // Without a key no checksum is made and an empty string comes back.
        if(TextUtils.isEmpty(mKey)){
            HHLog.d("key is null please set key");
            return "";
        }
        // Takes the next serial number, so calling this advances the counter just as building a
        // frame does.
        String destData =  mergerString(
                getHead(),
                getSerialNo(),
                getLength(data),
                getDataBody(data));

        return AESUtils.makeChecksum(destData);
    }

    /**
     * //解析的时候，头+长度+加密后body的十六进制字符串 进行校验
     * @param body
     * @return
     */
    private String parseCSCode(String body){
        if(TextUtils.isEmpty(mKey)){
            HHLog.d("key is null please set key");
            return "";
        }

        // Checksums the given string as it is; the key is only checked here and never used.
        return  AESUtils.makeChecksum(body);

    }

    /**
     * // 1.数据进行带PKCS7的Padding处理
     * // 2.处理后的数据用密钥进行AES加密
     * // 3.加密后的数据转成对应的十六进制字符串
     * @param data
     * @return
     */
    public String getDataBody(String data) {
        try {
            // Pushes mKey into AESUtils on every call, so outgoing bodies always encrypt with the
            // current key.
            AESUtils.setKey(mKey);
            //AES加密（PKCS7）如下：
            byte[] byteData = AESUtils.toByteArray(data);
            byte[] pkcsData = AESUtils.PKCS7Padding(byteData);
            byte[] destData = AESUtils.encrypt(pkcsData);
            String d = AESUtils.bytes2HexString(destData);

            HHLog.d("getDataBody: $" + AESUtils.bytesToHexString(byteData)+ " " +AESUtils.bytesToHexString(pkcsData));
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure in conversion or encryption yields "00" in place of the encrypted body.
        return "00";
    }

    private String mergerString(String... data) {
        // Joins the pieces in argument order with no separator.
        StringBuffer stringBuffer = new StringBuffer();
        for (String d : data) {
            stringBuffer.append(d);
        }
        return stringBuffer.toString();
    }

    public String parseProtocol2Body(String data){

        if(TextUtils.isEmpty(mKey)){
            HHLog.d("key is null please set key");
            return "";
        }

        try {
            // AESUtils keeps its own key, and parsing only seeds it when AESUtils has none;
            // getDataBody, by contrast, always overwrites it.
            if(TextUtils.isEmpty(AESUtils.getKey())){
               AESUtils.setKey(mKey);
            }

            // The last two hex digits are the checksum and are dropped.
            String body = data.substring(0,data.length()-2);
            int bodyLength = Integer.parseInt(body.substring(4,6),16) * 2;
            // Skips the first six hex digits (header, serial, length) and decrypts everything up
            // to the checksum.
            String bodyProtocol = data.substring(6,data.length()-2);
            String result = AESUtils.Decrypt(AESUtils.Hex2Bytes(bodyProtocol));
            HHLog.d("parseProtocol2Body: " + result + ".." + bodyProtocol + ".." + body);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any parse or decrypt failure ends here with an empty string.
        return "";

    }

    public String parseProtocol2Body(byte[] data){

        if(TextUtils.isEmpty(mKey)){
            HHLog.d("key is null please set key");
            return "";
        }

        try {
            if(TextUtils.isEmpty(AESUtils.getKey())){
                AESUtils.setKey(mKey);
            }

            // Skips the three leading bytes and drops the final checksum byte. Fewer than four
            // bytes gives a negative array size, which the catch turns into an empty string.
            byte[] destData = new byte[data.length - 4];
            System.arraycopy(data,3,destData,0,destData.length);
            String result = AESUtils.Decrypt(destData);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    public String parseProtocol2SerialNo(String data){
        try {
            // Returns the second hex byte only for strings that start with the header and hold at
            // least four digits; otherwise it returns an empty string.
            if(data.startsWith(getHead()) && data.length() >= 2*2){
                String serialNo = data.substring(2,4);
                return serialNo;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";


    }

    public String parseProtocol2SerialNo(byte[] data) {
        try {
            if(data.length >= 2){
                byte b = data[1];
                // Gives the serial byte as a signed decimal, unlike the hex form from the string
                // overload, e.g. 0x0A gives "10" and 0xFF gives "-1".
                return "" + b;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取通讯协议
     * @param data //加密前body的字符串
     * @return
     */
    public String getProtocol2String( String data) {

        // Returns null, not an empty string, when no key is set.
        if(TextUtils.isEmpty(mKey)){
            HHLog.d("key is null please set key");
            return null;
        }
        // Exactly one serial number is consumed per frame.
        String serialNo = getSerialNo();
        String destData =  mergerString(
                getHead(),
                serialNo,
                getLength(data),
                getDataBody(data));
        HHLog.e("*****","databody------"+getDataBody(data));
        // The checksum covers the whole frame before it, from header through encrypted body, and
        // is uppercased, while the serial number keeps lowercase hex digits.
        String csCode = AESUtils.makeChecksum(destData).toUpperCase();

        HHLog.d("getProtocol2String destData: " + destData + " data: " + data);
        return destData + csCode;
    }

    /**
     * 获取byte数据
     * @param data
     * @return
     */
    public byte[] getProtocol2ByteArray( String data){
        // Passes on whatever getProtocol2String returns, including null when no key is set.
        return AESUtils.Hex2Bytes(getProtocol2String(data));
    }

    /**
     * 开关启动停止授权(开)
     * @param isOpen
     * @return
     */
    public String switchPileAuth(boolean isOpen) {
        // Open and close commands here and below send 01 for open and 02 for close after the
        // command byte.
        return getProtocol2String("05" + (isOpen ? "01" : "02"));
    }

    /**
     * 开关启动停止充电(开)
     * @param isOpen
     * @return
     */
    public String switchPileCharge(boolean isOpen) {
        // Defaults to "0" when no software version is known.
        String bleVerStr="0";
        if(!TextUtils.isEmpty(BluetoothManager.getInstance().getSoftVersion())){ //V030_V3.6.1
            try {
                // Keeps the text after "_V" up to the second dot, e.g. "V030_V3.6.1" gives
                // "3.6.1", then "3.6".
                bleVerStr = BluetoothManager.getInstance().getSoftVersion().substring(BluetoothManager.getInstance().getSoftVersion().indexOf("_V")+2);
                int secondDot = bleVerStr.indexOf('.', bleVerStr.indexOf('.') + 1);
                if (secondDot > 0) {
                    bleVerStr = bleVerStr.substring(0, secondDot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        float bleVersion = ParseUtil.parseFloat(bleVerStr);
        // From version 3.6 on, the charge command carries the current time block after the open or
        // close byte; older versions get the bare two-byte body.
        if (bleVersion >= 3.6f) {
            Log.e("****","3.6以上版本------"+"07"+(isOpen ? "01" : "02")+getTimeProtocol());
            return getProtocol2String("07" + (isOpen ? "01" : "02")+getTimeProtocol());
        } else {
            Log.e("****","3.6以下版本");
            return getProtocol2String("07" + (isOpen ? "01" : "02"));
        }
    }

    private String getTimeProtocol() {
        Calendar calendar = Calendar.getInstance();
        // Fields are read in the GMT+8 zone, whatever zone the device uses.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        int month = calendar.get(Calendar.MONTH) + 1;
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar numbers days 1 to 7 starting from Sunday, so week runs from 0 for Sunday to 6
        // for Saturday.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minutes = String.valueOf(calendar.get(Calendar.MINUTE));
        String seconds = String.valueOf(calendar.get(Calendar.SECOND));
        String week_2 = Integer.toBinaryString(week);
        String month_2 = Integer.toBinaryString(month);
        Log.e("****","二进制week_2---"+getBinaryStr(week_2,3));
        Log.e("****","二进制month_2---"+getBinaryStr(month_2,5));
        // Packs the week into the top three bits and the month into the low five, e.g. week 3 and
        // month 3 give 011 00011, which is 99, hex "63".
        int ten=Integer.parseInt(getBinaryStr(week_2,3)+getBinaryStr(month_2,5),2);
        String sixteen=getBinaryStr(Integer.toHexString(ten),2);
        Log.e("****","十进制星期+月---"+ten);
        Log.e("****","十六进制星期+月---"+sixteen);
        // Order is seconds, minutes, hour and day as two decimal digits each, then the week-month
        // byte, then the last two digits of the year. The decimal fields stay as written, e.g. 45
        // seconds becomes "45", not hex "2d".
        String all=getBinaryStr(seconds,2)+getBinaryStr(minutes,2)+getBinaryStr(hour,2)+getBinaryStr(day,2)+sixteen+year.substring(2,4);
        return all;
    }

    /**
     * 不足补充零
     * @param input 输入字符串
     * @param complement   补充的位数
     * @return
     */
    private String getBinaryStr(String input, int complement) {
        // Left-pads with zeros up to the given width; longer input comes back unchanged.
        StringBuilder inputBuilder = new StringBuilder(input);
        while(inputBuilder.length()<complement){
            inputBuilder.insert(0,"0");
        }
        return inputBuilder.toString();
    }

    /**
     * 查询充电状态
     * @return
     */
    public String queryChargeStatus() {
        // Query commands like this one send only the command byte as the body.
        return getProtocol2String("09");
    }

    /**
     * 查询桩的故障历史
     * @return
     */
    public String queryPileMalfunctionHistory() {
        return getProtocol2String("0D");
    }

    /**
     * 查询桩启动电流
     * @return
     */
    public String queryPileSettings() {
        return getProtocol2String("11");
    }

    /**
     * 功能键开关
     * @param isOpen
     * @return
     */
    public String switchPileButton(boolean isOpen) {
        return getProtocol2String("61"+(isOpen?"01":"02"));
    }

    /**
     * 快速充电开关
     * @param isOpen
     * @return
     */
    public String switchPileQuickCharge(boolean isOpen) {
        return getProtocol2String("63"+(isOpen?"01":"02"));
    }

    /**
     * 修改蓝牙名称
     * @param name
     * @return
     */
    public String modifyBluetoothName(String name){
        // An empty name builds no frame and returns an empty string.
        if(TextUtils.isEmpty(name)) return "";
        String bleName= AESUtils.bytesToHexString(name.getBytes(StandardCharsets.UTF_8));
        // The body is command 65, the byte count of the UTF-8 name from getLength, then the name
        // bytes as hex.
        return getProtocol2String("65"+getLength(bleName)+bleName);
    }

    /**
     * 替换/注册/取消车辆
     * @return
     */
    public String replaceBoundCar(boolean isRegister,String vinCode,String carMac) {
        // Sends AA to register and 55 otherwise, then the VIN and the car MAC as UTF-8 hex with no
        // length fields between them. A null argument throws a NullPointerException.
        return getProtocol2String("67"+(isRegister?"AA":"55")+AESUtils.bytesToHexString(vinCode.getBytes(StandardCharsets.UTF_8))+AESUtils.bytesToHexString(carMac.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 添加绑定车辆
     * @return
     */
    public String addBindCar(String vinCode) {
        // The VIN goes as UTF-8 hex straight after command 69, with no length byte.
        String carCode =getProtocol2String("69"+AESUtils.bytesToHexString(vinCode.getBytes(StandardCharsets.UTF_8)));
        HHLog.d("addBindCar: " + carCode);
        return carCode;
    }

    /**
     * 设置桩的卡工作模式
     * @param workMode
     * @return
     */
    public String setCardWorkMode(int workMode) {
        String mode="00";
        // Modes below 10 get a leading zero, e.g. 3 becomes "03"; any mode of 10 or more is sent
        // as "00".
        if(workMode<10) mode="0"+workMode;
        return getProtocol2String("6D"+mode);
    }

    /**
     * 查询刷卡记录
     * @return
     */
    public String querySwipeCardRecord() {
        return getProtocol2String("71");
    }

    /**
     * 获取绑定的卡列表信息
     * @return
     */
    public String queryBoundCardListInfo() {
        return getProtocol2String("73");
    }

    /**
     * 查询掉线自检状态
     * @param mode
     * @return
     */
    public String querySelfCheckStatus(String mode) {
        // mode is appended as given, so it must already be hex.
        return getProtocol2String("75" + mode);
    }

    /**
     * 查询桩的三级网络状态
     * @return
     */
    public String queryPileNetworkStatus() {
        return getProtocol2String("7f");
    }

    /**
     * 删除卡信息
     * @param cardId
     * @return
     */
    public String deleteCardInfo(String cardId) {
        // cardId is appended as given, so it must already be hex.
        return getProtocol2String("77"+cardId);
    }

    /**
     * 请求小程序充电授权
     * @param account
     * @return
     */
    public String requestChargeAuth(String account) {
        String s=AESUtils.bytesToHexString(account.getBytes(StandardCharsets.UTF_8));
        // Same layout as the rename command: a byte-count field, then the account's UTF-8 bytes in
        // hex.
        return getProtocol2String("79" + getLength(s) + s);
    }

    /**
     * 获取蓝牙版本号
     * @return
     */
    public String getBleSoftVersion() {
        return getProtocol2String("85");
    }

    /**
     * 桩的蓝牙数据清除
     * @return
     */
    public String clearPileBleData() {
        return getProtocol2String("87");
    }

    /**
     * 查询网络信号强度
     * @return
     */
    public String queryNetworkSignal() {
        return getProtocol2String("89");
    }

    /**
     * 进入OTA
     * @return
     */
    public String enterOtaMode() {
        // The OTA request always carries the fixed argument 01 after command 8D.
        return getProtocol2String("8D01");
    }

    /**
     * 查询桩的版本号
     * @return
     */
    public String searchPileVersions(String... cmds) {
        StringBuilder sb = new StringBuilder();
        for(String cmd : cmds ){
            sb.append(cmd);
        }
        String length = getLength(sb.toString());
        // Sends command 8B with no further body bytes.
        return getProtocol2String("8B");
    }

    /**
     * 蓝牙升级
     * @param totalSize
     * @param startPos
     * @param data
     * @return
     */
    public String updateSoftVersion(long totalSize, int startPos, byte[] data) {
        // File size and start offset each become eight hex digits that have passed through
        // AESUtils.reverseHex.
        String fileLen = long2hex(totalSize);
        String filePos = long2hex(startPos);
        String content = AESUtils.bytesToHexString(data);
        // The body is 0F, size, offset, the chunk's byte count, then the chunk as hex. Chunks over
        // 255 bytes get a four-digit count from getLength.
        String cmd = "0F" + fileLen + filePos + getLength(content) + content;
        HHLog.e("*****","加密前数据----"+cmd);
        HHLog.e("*****","fileLen----"+fileLen);
        HHLog.e("*****","filePos----"+filePos);
        HHLog.e("*****","contentLength----"+getLength(content));
        return getProtocol2String("0F" + fileLen + filePos + getLength(content) + content);
    }

    private String long2hex(long x) {
        // Zero-pads to eight hex digits, e.g. 4096 gives "00001000", before handing the result to
        // AESUtils.reverseHex; values needing more digits are not cut.
        StringBuilder s = new StringBuilder(Long.toHexString(x));
        if(s.length() < 8) {
            int num = 8 - s.length();
            for(int pad = 0; pad < num; pad++){
                s.insert(0, "0");
            }
        }
        String s1 = AESUtils.reverseHex(s.toString());
        HHLog.d("long2hex: " + s.toString() + " revers: " + s1 + " src: " + x + "...." + AESUtils.reverseHex(s1.toString()));
        return s1;
    }

    /**
     * 保持校时
     * @return
     */
    public String getTimeCheckoutReply() {
        // The time-sync reply is command 90 followed by the same time block that the newer charge
        // command uses.
        return getProtocol2String("90" + getTimeProtocol());
    }
}
