/*
 * A download callback that delivers its String result through EnergyCallback's hooks and ignores
 * progress.
 */
package com.evrilin.module.http.config;

import com.evrilin.library.energyhttp.core.download.DownloadCallback;

public class EnergyDownloadCallback extends EnergyCallback<String> implements DownloadCallback<EnergyFailure> {
    @Override
    public void onProgress(long total, long current) {
    }
}
