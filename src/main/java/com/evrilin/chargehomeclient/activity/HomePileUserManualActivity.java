/*
 * Displays a user manual whose title and URL arrive in the launch intent, where the Meepo injector
 * copies them into mTitle and mUrl. loadData looks in the app's files directory for a file named
 * after the URL's last path segment. If the file is found it is shown straight away; otherwise it
 * is downloaded with OkHttp on an IO thread and then shown on the main thread. The file extension
 * picks the view: an ImageView for png, jpg, bmp or gif, a PDFView for pdf, and nothing for any
 * other type. The pending download subscription is cleared in onDestroy.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HomePileUserManualActivity extends BaseMvpActivity {

    /**
     * Package-private so that the generated Meepo injector in the same package can assign mTitle
     * and mUrl directly.
     */
    String mTitle;
    String mUrl;

    /**
     * Holds the download subscription so onDestroy can clear it before the result reaches a
     * destroyed activity.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void initIntentData(Intent intent) {
        // Fills mTitle and mUrl from the launch intent, either from the Meepo params bundle or
        // from plain string extras.
        Meepo.inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_home_pile_user_manual;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarManager.setLeftImageLongListening(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // When no title is passed, the default user-manual string is used.
        titleBarManager.setTitleText(TextUtils.isEmpty(mTitle) ? getString(R.string.home_about_user_manual) : mTitle);

        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // Non-Normelio builds get the base status-bar setup. Non-Radar builds also get a
        // transparent bar with the common background colour, while Radar builds instead colour the
        // title bar white.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }

        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            getTitleBar().seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    private RelativeLayout mRootView;

    @Override
    public void initView() {
        mRootView = findViewById(R.id.rl_pdf_root);
    }


    /**
     * Only checks and logs whether write-external-storage is granted; it requests nothing and
     * changes nothing.
     */
    private void requestStoragePermission() {
        int permission = ActivityCompat.checkSelfPermission(HomePileUserManualActivity.this,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission == PackageManager.PERMISSION_GRANTED) {
            HHLog.d("requestStoragePermission: have");
        } else {
            HHLog.d("requestStoragePermission: no");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        checkFileExist();
    }

    /**
     * Blocking OkHttp execute, so this must run off the main thread; checkFileExist calls it on
     * the IO scheduler. A non-2xx response is closed and turned into an IOException, and every
     * IOException ends in the outer catch, which only prints it.
     */
    private void downloadFile() {

        try {
            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder()
                    .url(mUrl)
                    .get().build();

            Call call = client.newCall(request);
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("unexpected code " + response.code());
            }
            ResponseBody body = response.body();
            InputStream inputStream = body.byteStream();
            long length = body.contentLength();

            HHLog.d("downloadFile: " + length);


            File file1 = getFilesDir();

            File file = new File(file1, getUrlName() + "." + getUrlType());

            // Canonical-path guard that stops writing to any file that resolves outside the app's
            // files directory.
            if (!isInFilesDir(file)) {
                inputStream.close();
                throw new IOException("file outside files directory: " + file);
            }

            FileOutputStream outputStream = new FileOutputStream(file);

            int downloaded = 0;

            int len;
            byte[] bytes = new byte[1024];
            try {
                // Copies in 1024-byte chunks; downloaded is a running byte count used only for the
                // progress log.
                while ((len = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, len);
                    downloaded += len;

                    HHLog.d("downloadFile: progress " + downloaded);
                }
                outputStream.flush();
            } catch (IOException e) {
                // A failed copy deletes the partial file, so checkFileExist does not mistake it
                // for a complete manual on the next visit.
                outputStream.close();
                file.delete();
                throw e;
            } finally {
                inputStream.close();
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getUrlType() {

        try {
            String type = mUrl.substring(mUrl.lastIndexOf(".") + 1);

            HHLog.d("getUrlType: " + type);

            return type.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private String getUrlName() {
        try {

            String name = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.lastIndexOf("."));

            HHLog.d("getUrlName: " + name);

            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns "" when the name is empty or would resolve outside the files directory;
     * checkFileExist then treats the manual as not cached and downloads it.
     */
    private String getFileName() {
        if (TextUtils.isEmpty(getUrlName())) {
            return "";
        }

        String name = getUrlName() + "." + getUrlType();
        try {
            if (!isInFilesDir(new File(getFilesDir(), name))) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }

        return name;
    }

    private boolean isInFilesDir(File file) throws IOException {
        String base = getFilesDir().getCanonicalPath();
        // The separator is appended so a sibling directory such as "files2" is not mistaken for a
        // child of "files".
        return file.getCanonicalPath().startsWith(base + File.separator);
    }

    private void checkFileExist() {
        String fileName = getFileName();
        File file = new File(getFilesDir(), fileName);
        // With an empty name, the File points at the files directory itself, which exists; the
        // emptiness test stops that from counting as a cached manual.
        if (!TextUtils.isEmpty(fileName) && file.exists()) {
            addViewByType();
        } else {
            // The download runs on the IO scheduler and the view is added on the main thread. The
            // emitted "" is only a completion signal, and addViewByType runs even when the
            // download failed.
            disposable.add(Observable.create(e -> {
                downloadFile();

                e.onNext("");
                e.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(data -> {
                        addViewByType();
                    }, error -> {
                    }));
        }
    }

    private void addViewByType() {
        String urlType = getUrlType();
        // Any other extension adds no view, leaving the root layout empty.
        if (TextUtils.equals(urlType, "png") ||
                TextUtils.equals(urlType, "jpg") ||
                TextUtils.equals(urlType, "bmp") ||
                TextUtils.equals(urlType, "gif")) {

            ImageView imageView = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);

            // Decodes at full size from the files directory; BitmapFactory returns null for a
            // missing or unreadable file, leaving the image view blank.
            Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir() + "/" + getFileName());
            imageView.setImageBitmap(bitmap);

            mRootView.addView(imageView);

        } else if (TextUtils.equals(urlType, "pdf")) {
            PDFView pdfView = new PDFView(this, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.MATCH_PARENT);
            pdfView.setLayoutParams(layoutParams);

            File file = new File(getFilesDir(), getFileName());

            // Opens on the first page and scrolls vertically.
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .swipeHorizontal(false)
                    .load();

            mRootView.addView(pdfView);

        }
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy disposes any pending download callback before the
        // activity is torn down.
        disposable.clear();
        super.onDestroy();
    }
}
