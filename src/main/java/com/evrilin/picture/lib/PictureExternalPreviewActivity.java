/*
 * Full-screen viewer for a list handed over through the shared PictureSelectionConfig instance.
 * onCreate reads previewList and previewPosition, and show() draws the current item. Each tap on
 * the image advances the index and redraws.
 */
package com.evrilin.picture.lib;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrilin.common.R;
import com.evrilin.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 外部图片预览：显示选中位置的图片，点图片看下一张
 */
public class PictureExternalPreviewActivity extends AppCompatActivity {
    private PictureSelectionConfig config;
    private List<LocalMedia> mList;
    private int mPosition;
    private ImageView mIvPreview;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it; zero keeps the manifest theme.
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_preview_activity);
        mList = config.previewList;
        mPosition = config.previewPosition;
        mIvPreview = findViewById(R.id.picture_iv_preview);
        mTvTitle = findViewById(R.id.picture_tv_title);
        findViewById(R.id.picture_iv_back).setOnClickListener(v -> finish());
        mIvPreview.setOnClickListener(v -> {
            if (!mList.isEmpty()) {
                // Wraps around: with 3 items, a tap at index 2 goes to (2 + 1) % 3 = 0.
                mPosition = (mPosition + 1) % mList.size();
                show();
            }
        });
        show();
    }

    private void show() {
        // An out-of-range position, such as -1 or any position in an empty list, blanks the title
        // and loads nothing.
        if (mPosition < 0 || mPosition >= mList.size()) {
            mTvTitle.setText("");
            return;
        }
        // The counter is 1-based, so index 1 of 5 shows 2/5. Without an image engine the title
        // still updates but no image is loaded.
        mTvTitle.setText((mPosition + 1) + "/" + mList.size());
        String path = mList.get(mPosition).getPath();
        if (config.imageEngine != null) {
            config.imageEngine.loadImage(this, path, mIvPreview);
        }
    }
}
