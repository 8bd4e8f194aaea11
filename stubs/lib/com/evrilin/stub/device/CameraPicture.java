// Stand-in for the device camera: what the camera "sees" is the picture file named by the setting
// camera.picture (a system property holding a file path). Read on each frame, so a test or the runner
// can change the picture between scans.
package com.evrilin.stub.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class CameraPicture {
    public static final String SETTING = "camera.picture";

    private CameraPicture() {
    }

    /** The current frame, or null when no picture is set or it can't be read. */
    public static Bitmap frame() {
        String path = System.getProperty(SETTING);
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
