package com.evrilin.library.energyhttp.core.download;

import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.IFailure;

/**
 * Progressive callback refer onProgress() method every time refresh progress
 */
public interface DownloadCallback<F extends IFailure>
        extends Callback<String, F> {

    /**
     * @param total 总大小
     * @param progress 当前下载大小
     */
    void onProgress(long total, long progress);
}
