// Stand-in for Huawei ScanKit's RemoteView (not served): a scanning view that, while resumed, looks at
// the camera stand-in's picture (com.evrilin.stub.device.CameraPicture) every half second and reports
// the codes it finds once (until resumeContinuouslyScan).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrilin.stub.device.CameraPicture;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class RemoteView extends FrameLayout {
    private static final long FRAME_INTERVAL_MS = 500;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView mPreview;
    private OnResultCallback mCallback;
    private boolean mResumed;
    private boolean mReported;
    private boolean mLight;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mResumed) {
                return;
            }
            Bitmap frame = CameraPicture.frame();
            mPreview.setImageBitmap(frame);
            if (frame != null && !mReported) {
                HmsScan[] scans = ScanUtil.decodeWithBitmap(getContext(), frame,
                        new HmsScanAnalyzerOptions.Creator().create());
                if (scans.length > 0 && mCallback != null) {
                    mReported = true;
                    mCallback.onResult(scans);
                }
            }
            mHandler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    private RemoteView(Context context) {
        super(context);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }

    public void resumeContinuouslyScan() {
        mReported = false;
    }

    /**
     * Only a flag flips and no torch is lit, whereas the SDK switches the camera flash.
     */
    public void switchLight() {
        mLight = !mLight;
    }

    public boolean getLightStatus() {
        return mLight;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        mResumed = true;
        mHandler.removeCallbacks(mFrame);
        mHandler.post(mFrame);
    }

    public void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mFrame);
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
    }

    public static class Builder {
        private Context mContext;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        /**
         * The box is ignored, so codes anywhere in the picture are found, unlike the SDK, which
         * scans only inside it.
         */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        /**
         * Formats are ignored; every format ZXing reads is looked for.
         */
        public Builder setFormat(int format, int... more) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mContext);
        }
    }
}
