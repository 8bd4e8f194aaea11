/*
 * Checked exception the download writer raises when saving a body fails.
 */
package com.evrilin.library.energyhttp.core.download;

public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }
}
