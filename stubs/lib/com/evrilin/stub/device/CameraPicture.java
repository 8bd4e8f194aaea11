// Stand-in for the device camera: what the camera "sees" is the picture file named by the setting
// camera.picture (a system property holding a file path). Read on each frame, so a test or the runner
// can change the picture between scans.
package com.evrilin.stub.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }
}
