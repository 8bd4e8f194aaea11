/*
 * Builds a standalone empty-state view for lists by inflating a layout, then setting its image
 * background from resId and its text from title.
 */
package com.evrilin.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.common.R;

/**
 * 列表空视图
 */
public class EmptyListUtils {

    public static View getAdapterEmptyView(Context context, String title, int resId) {
        // No parent is passed, so layout params on the XML root are not applied.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.common_view_empty_result, null);
        ImageView mIvBg = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView mTvContent = (TextView) emptyView.findViewById(R.id.tv_empty);
        mIvBg.setBackgroundResource(resId);
        mTvContent.setText(title);

        return emptyView;
    }

}
