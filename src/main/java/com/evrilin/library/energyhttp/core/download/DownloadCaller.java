/*
 * Saves a response body to a file and reports the file's absolute path as the String result.
 * setFilePath fixes the directory and an optional name before the call. Each write first picks a
 * target file through createTempFile, then streams the body into it in 8192-byte chunks while
 * polling the caller's cancel flag. The async path also forwards progress to a DownloadCallback
 * and dispatches success, cancel or failure itself; the sync path returns the path or throws
 * CallException. On a cancel or a stream error, the partly written file is deleted.
 */
package com.evrilin.library.energyhttp.core.download;

import android.text.TextUtils;

import com.evrilin.library.energyhttp.core.Call;
import com.evrilin.library.energyhttp.core.CallException;
import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.CancelException;
import com.evrilin.library.energyhttp.core.ContentResponse;
import com.evrilin.library.energyhttp.core.MethodVisitor;
import com.evrilin.library.energyhttp.core.Progress;
import com.evrilin.library.energyhttp.core.ResponseWriter;
import com.evrilin.library.energyhttp.core.StandardCaller;
import com.evrilin.library.energyhttp.core.SuccessResult;
import com.evrilin.library.energyhttp.core.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadCaller extends StandardCaller<String> {

    /**
     * Target directory; when it is null, the path is just the file name.
     */
    private String mFileDir;
    /**
     * Optional; when it is empty, the name is taken from the URL.
     */
    private String mFileName;

    public DownloadCaller(MethodVisitor<String> visitor) {
        super(visitor);
    }

    /**
     * @param fileDir 文件夹路径
     */
    public DownloadCaller setFilePath(String fileDir) {
        // Leaves the name null, so createTempFile derives it from the URL.
        return setFilePath(fileDir, null);
    }

    /**
     * @param fileDir 文件夹路径
     * @param fileName 文件名
     */
    public DownloadCaller setFilePath(String fileDir, String fileName) {
        this.mFileDir = fileDir;
        this.mFileName = fileName;
        return this;
    }

    @Override
    public ResponseWriter<String> newResponseWriter(Call<String> call) {
        // Replaces the string writer, so the result data is the saved file's absolute path rather
        // than parsed content.
        return new DownloadResponseWriter(call);
    }

    private class DownloadResponseWriter extends ResponseWriter<String> {

        public DownloadResponseWriter(Call<String> call) {
            super(call);
        }

        @Override
        public void writeAsync(ContentResponse response, Callback<String, ?> callback) {
            File tempFile = createTempFile();
            try {
                downloadAsync(response, callback, tempFile);
            } catch (DownloadException e) {
                // Only stream and file errors reach here. Cancellation is dispatched inside
                // downloadAsync, which also deletes the written file.
                e.printStackTrace();
                Utils.deleteFile(tempFile);
                dispatch(callback, writeFailure(response, e));
            }
        }

        @Override
        public SuccessResult<String> writeSync(ContentResponse response) throws CallException {
            File tempFile = createTempFile();
            try {
                return downloadSync(response, tempFile);
            } catch (DownloadException | CancelException e) {
                e.printStackTrace();
                Utils.deleteFile(tempFile);
                throw new CallException(writeFailure(response, e));
            }
        }

        File createTempFile() {
            File file = null;
            try {
                String dir = mFileDir;
                String fileName = mFileName;
                // The name comes from the explicit name first, then the full URL, then the
                // relative URL.
                if (TextUtils.isEmpty(fileName)) {
                    // full url get file name
                    String url = getMethodVisitor().getUrl();
                    fileName = Utils.getFileNameWithSuffix(url);
                }
                if (TextUtils.isEmpty(fileName)) {
                    String relativeUrl = getMethodVisitor().getRelativeUrl();
                    fileName = Utils.getFileNameWithSuffix(relativeUrl);
                }
                file = new File(dir, fileName);
                // An existing file is not reused; Utils.renameFilePath supplies another path for
                // it.
                if (file.exists()) {
                    String newPath = Utils.renameFilePath(file.getAbsolutePath());
                    file = new File(newPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }

        void downloadAsync(ContentResponse response, Callback<String, ?> callback, File tempFile) throws DownloadException {
            long length = response.contentLength();
            Progress progress = null;
            // Only a DownloadCallback gets progress; other callbacks just receive the final path.
            if (callback instanceof DownloadCallback) {
                DownloadCallback<?> downloadCallback = (DownloadCallback<?>) callback;
                progress = new Progress(length) {
                    @Override
                    public void notifyProgress(long total, long progressLength) {
                        downloadCallback.onProgress(total, progressLength);
                    }
                };
            }
            try (InputStream is = response.stream();
                 BufferedInputStream bis = new BufferedInputStream(is);
                 FileOutputStream fos = new FileOutputStream(tempFile)) {
                byte[] data = new byte[8192];
                int len;
                long currentLength = 0;
                // Cancel is polled before each read, so at most one more chunk is written after a
                // cancel.
                while (!DownloadCaller.this.isCanceled() && (len = bis.read(data)) != -1) {
                    fos.write(data, 0, len);
                    currentLength += len;
                    if (progress != null) {
                        // Progress carries the running total; for example, reads of 8192, 8192 and
                        // 3616 bytes report 8192, 16384 and 20000.
                        progress.update(currentLength);
                        getDispatcher().dispatch(progress);
                    }
                }
                // Checked again to tell a stop caused by cancel from the end of the stream.
                if (DownloadCaller.this.isCanceled()) {
                    Utils.deleteFile(tempFile);
                    dispatch(callback, writeFailure(response, new CancelException()));
                } else {
                    dispatch(callback, writeSuccess(response, tempFile.getAbsolutePath()));
                }
            } catch (Exception e) {
                // Every exception here, I/O or otherwise, becomes a DownloadException with a fixed
                // message and no cause.
                throw new DownloadException("Download failed!");
            }
        }

        SuccessResult<String> downloadSync(ContentResponse response, File tempFile) throws DownloadException, CancelException {
            try (InputStream is = response.stream();
                 BufferedInputStream bis = new BufferedInputStream(is);
                 FileOutputStream fos = new FileOutputStream(tempFile)) {
                byte[] data = new byte[8192];
                int len;
                // Same cancel polling as the async loop, without progress reporting.
                while (!DownloadCaller.this.isCanceled() && (len = bis.read(data)) != -1) {
                    fos.write(data, 0, len);
                }
                // a canceled download leaves an incomplete file
                if (DownloadCaller.this.isCanceled()) {
                    throw new CancelException();
                }
                return writeSuccess(response, tempFile.getAbsolutePath());
            } catch (CancelException e) {
                throw e;
            } catch (Exception e) {
                throw new DownloadException("Download failed!");
            }
        }

    }
}
