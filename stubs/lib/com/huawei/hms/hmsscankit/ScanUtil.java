// Stand-in for Huawei ScanKit's ScanUtil (not served): decodes codes in a bitmap and draws QR codes,
// both with ZXing.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    /** Every code found in the bitmap (an empty array when none). */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // The options are not read: every format MultiFormatReader knows is tried, whatever
            // scan types they name.
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints);
            HmsScan[] scans = new HmsScan[results.length];
            for (int i = 0; i < results.length; i++) {
                ResultPoint[] rp = results[i].getResultPoints();
                Point[] corners = new Point[rp == null ? 0 : rp.length];
                for (int j = 0; j < corners.length; j++) {
                    corners[j] = new Point((int) rp[j].getX(), (int) rp[j].getY());
                }
                // Only text and corners are set; the scan type and parsed fields ScanKit fills are
                // absent.
                scans[i] = new HmsScan(results[i].getText(), corners);
            }
            return scans;
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
    }

    /** A QR code of content, width x height pixels, in the option's colours. */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        // The type argument is ignored, so a QR code is drawn even when ScanKit would draw another
        // format.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            throw new WriterException("content or size is empty");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, option == null ? 1 : option.margin);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int fg = option == null ? 0xFF000000 : option.color;
            int bg = option == null ? 0xFFFFFFFF : option.backgroundColor;
            int[] px = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    px[y * width + x] = m.get(x, y) ? fg : bg;
                }
            }
            return Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e.getMessage());
        }
    }
}
