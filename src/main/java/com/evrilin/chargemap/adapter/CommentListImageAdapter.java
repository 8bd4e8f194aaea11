/*
 * Binds square thumbnails for a comment's images and videos, three to a row. Each thumbnail is
 * loaded with rounded corners and video entries show a play icon. Taps on the image or the icon
 * reach the host as child clicks.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.CommentDetailImageBean;
import com.evrilin.chargemap.view.album.GlideEngine;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.PhoneUtils;

import java.util.List;

public class CommentListImageAdapter extends BaseQuickAdapter<CommentDetailImageBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Horizontal margin, subtracted once on each side of the screen before the remaining width is
     * split.
     */
    private int mCommentDetailMargin;

    public CommentListImageAdapter(Context context, int layoutResId, List data, int commentDetailMargin) {
        super(layoutResId, data);
        this.mContext = context;
        this.mCommentDetailMargin = commentDetailMargin;
        addChildClickViewIds(R.id.iv_image_bg);
        addChildClickViewIds(R.id.iv_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailImageBean mData) {
        ImageView mIvImage = helper.getView(R.id.iv_image_bg);
        ImageView mIvVideo = helper.getView(R.id.iv_video);
        int screenWidth = PhoneUtils.getScreenWidth(mContext) - mCommentDetailMargin * 2;
        // For a 1080px screen, a 48px margin and density 3: (1080 - 96 - 114 - 18) / 3 = 284px,
        // used for both width and height.
        int itemWidth = (screenWidth - DensityUtils.dp2px(mContext, 38) - DensityUtils.dp2px(mContext, 6)) / 3;

        // The cast requires the image view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvImage.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemWidth;
        mIvImage.setLayoutParams(lp);

        GlideEngine.setRoundImage(mContext, mData.getImageBgUrl(), DensityUtils.dp2px(mContext, 2), mIvImage);
        if (mData.isVideo()) {
            mIvVideo.setVisibility(View.VISIBLE);
        } else {
            mIvVideo.setVisibility(View.GONE);
        }
    }
}
