/*
 * Decodes an iBeacon from a raw BLE scan record. fromScanData asks parseAdvData for the
 * manufacturer-specific structure, checks its size and marker byte, fills UUID, major and minor
 * from fixed offsets via formatUUID and byte2Hex, then adds device, RSSI, TX power and
 * service-data values. A record that fails the check still returns an IBeacon left at its
 * defaults.
 */
package com.evrilin.station.utils

import android.bluetooth.BluetoothDevice
import com.evrilin.common.utils.HHLog
import com.evrilin.station.HHBeaconInfo
import com.inuker.bluetooth.library.search.SearchResult
import java.util.Locale

object HHBeaconUtil {

    private const val DATA_TYPE_FLAGS: Int = 0x01

    private const val DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL: Int = 0x02

    private const val DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE: Int = 0x03

    private const val DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL = 0x04

    private const val DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE = 0x05

    private const val DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06

    private const val DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07

    private const val DATA_TYPE_LOCAL_NAME_SHORT = 0x08

    private const val DATA_TYPE_LOCAL_NAME_COMPLETE = 0x09

    private const val DATA_TYPE_TX_POWER_LEVEL = 0x0A

    private const val DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF

    private const val DATA_TYPE_SERVICE_DATA = 0x16

    /**
     * Defaults here (empty uuid and mac, zeros) are what fromScanData returns for records it
     * cannot decode; toString omits isEntrance and extraInfo.
     */
    class IBeacon {
        var name: String? = ""
        var uuid: String = ""
        var major: Int = 0
        var minor: Int = 0
        var mac: String = ""
        var rssi: Int = 0
        var txPowerLevel: Int = 0
        var battery: Int = 0
        var interval: Int = 0
        var isEntrance: Boolean = false
        var extraInfo: HHBeaconInfo? = null

        override fun toString(): String {
            return "IBeacon(\n" +
                    " name=$name,\n" +
                    " uuid=$uuid,\n" +
                    " major=$major,\n" +
                    " minor=$minor,\n" +
                    " mac=$mac,\n" +
                    " rssi=$rssi,\n" +
                    " txPowerLevel=$txPowerLevel,\n" +
                    " battery=$battery,\n" +
                    " interval=$interval" +
                    ")"
        }


    }

    fun fromScanData(result: SearchResult): IBeacon {
        val device = result.device
        val rssi: Int = result.rssi
        val scanRecord = result.scanRecord
        val manufacturerData =
            parseAdvData(DATA_TYPE_MANUFACTURER_SPECIFIC_DATA.toShort(), scanRecord)
        val iBeacon = IBeacon()
        when {
            manufacturerData == null -> {

            }
            // Only a 25-byte value whose byte 2 is 0x02 is decoded; bytes 4..19 are the UUID,
            // 20..23 major and minor, and byte 24 is not read.
            manufacturerData.size != 25 || manufacturerData[2] != 0x02.toByte() -> {

            }
            else -> {
                iBeacon.uuid = formatUUID(manufacturerData)
                // Two bytes read as big-endian unsigned hex, so 0x01 0x2C gives "012C" and 300,
                // range 0..65535.
                iBeacon.major = Integer.parseInt(
                    byte2Hex(manufacturerData[20]) + byte2Hex(manufacturerData[21]), 16
                )
                iBeacon.minor = Integer.parseInt(
                    byte2Hex(manufacturerData[22]) + byte2Hex(manufacturerData[23]), 16
                )
                HHLog.e("hwj", "uuid-----${iBeacon.uuid}")
                HHLog.e("hwj", "major-----${iBeacon.major}")
                HHLog.e("hwj", "minor-----${iBeacon.minor}")
                device?.apply {
                    iBeacon.mac = address
                    iBeacon.name = name
                }
                iBeacon.rssi = rssi
                val txPower = parseAdvData(DATA_TYPE_TX_POWER_LEVEL.toShort(), scanRecord)
                if (txPower != null) {
                    iBeacon.txPowerLevel = txPower[0].toInt()
                }
                val data = parseAdvData(DATA_TYPE_SERVICE_DATA.toShort(), scanRecord)
                // Needs at least three bytes with 0x73 at index 1; battery is byte 0 read unsigned
                // (0..255), and interval is byte 2 times 100, e.g. 0x0A gives 1000.
                if (data != null && data.size >= 3 && data[1] == 0x73.toByte()) {
                    iBeacon.battery = 0xFF and data[0].toInt()
                    iBeacon.interval = data[2].toInt() * 100
                }
            }
        }
        return iBeacon
    }

    // Bytes 4..19 of the manufacturer data as an 8-4-4-4-12 hex UUID
    private fun formatUUID(data: ByteArray): String {
        val stringBuilder = StringBuilder()
        var i = 0
        var j = 4
        // i is incremented by the check, so the body sees 1..16 and a dash follows the 4th, 6th,
        // 8th and 10th byte.
        while (i++ <= 15) {
            stringBuilder.append(byte2Hex(data[j++]))
            if (i == 4 || i == 6 || i == 8 || i == 10) {
                stringBuilder.append("-")
            }
        }
        return stringBuilder.toString()
    }

    private fun byte2Hex(b: Byte): String {
        // %x prints a negative Byte as unsigned, so -1 gives "FF".
        return String.format("%02x", b).uppercase(Locale.ROOT)
    }

    // Walks the length/type/value structures of the advertising data and
    // returns the value of the first one with the given type
    private fun parseAdvData(type: Short, advData: ByteArray): ByteArray? {
        val advDataLen = advData.size
        var index = 0
        // Example: in 02 01 06 1A FF ..., length 2 and type 01 move index to 3, where type FF
        // matches and the next 25 bytes are returned.
        while (index < advDataLen) {
            try {
                val len = advData[index]
                // The type is narrowed to a byte, so 0xFF matches the signed byte -1.
                if (advData[index + 1] == type.toByte()) {
                    val cmdByte = ByteArray(len - 1)
                    System.arraycopy(advData, index + 2, cmdByte, 0, len - 1)
                    return cmdByte
                }
                index += len + 1
                // Scanning stops once the next structure would start at offset 60 or later.
                if (index >= 60) {
                    return null
                }
            } catch (ex: Exception) {
                return null
            }
        }
        return null
    }
}
