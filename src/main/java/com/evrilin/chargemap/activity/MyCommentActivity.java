/*
 * Shows one comment the user left on a station, either from a RecordsBean passed in the intent or,
 * when an orderDetailId is passed, from a server lookup by that id. initData reads the extras,
 * loadData picks the source, and updateCommentView fills every view and keeps the shown record in
 * mRecordsBean, which the delete button later reads for its remarkId. Deleting goes through a
 * confirm dialog, then a request; on success it posts an EventBus event and closes the page. A
 * failed lookup shows a blocking dialog that also closes the page, and onDestroy dismisses both
 * dialogs.
 */
package com.evrilin.chargemap.activity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.CommentListImageAdapter;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.CommentDetailImageBean;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.utils.CommentUtils;
import com.evrilin.chargemap.utils.EvaluateUtils;
import com.evrilin.chargemap.view.album.GlideEngine;
import com.evrilin.chargemap.view.ratingbar.StarRatingBar;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.library.widget.textview.AdaptiveTextView;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.evrilin.picture.lib.PictureSelector;
import com.normelio.basework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @brief 我的评价
 */
public class MyCommentActivity extends BaseMvpActivity {

    /**
     * Root container; updateCommentView sets it VISIBLE each time it binds a record.
     */
    private NestedScrollView mClRoot;
    private TextView mTvStationName;
    private TextView mTvTime;
    private StarRatingBar mStarRatingBar;
    private TextView mTvDesc;
    private TextView mTvContent;
    private RecyclerView mRvImage;
    private LinearLayout mLlDelete;
    private LinearLayout mLlReply;
    private TextView mTvReply;
    private AdaptiveTextView mTvReplyContent;

    private String mOrderDetailId;
    private String mStationName;
    /**
     * Record currently on screen, from the intent extra or the lookup; while it is null the delete
     * button does nothing.
     */
    private CommentListResponse.RecordsBean mRecordsBean;
    /**
     * Kept in a field because its own button lambdas dismiss it through this reference and
     * onDestroy must reach it.
     */
    private AlertDialog mConfirmTipDialog;
    private AlertDialog mOfflineDialog;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_my_comment;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitleText("我的评价");
        getTitleBar().setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mClRoot = (NestedScrollView) findViewById(R.id.cl_root);
        mTvStationName = (TextView) findViewById(R.id.tv_station_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mStarRatingBar = (StarRatingBar) findViewById(R.id.srb_star);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mRvImage = (RecyclerView) findViewById(R.id.rv_image);
        mLlDelete = (LinearLayout) findViewById(R.id.ll_delete);
        mLlReply = (LinearLayout) findViewById(R.id.ll_reply);
        mTvReply = (TextView) findViewById(R.id.tv_reply);
        mTvReplyContent = (AdaptiveTextView) findViewById(R.id.tv_reply_content);


        mLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards taps made before any record has been bound, such as while the lookup is
                // still running.
                if (mRecordsBean != null) {
                    showDeleteDialog(mRecordsBean.getRemarkId());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Each extra is read only if present, so a missing key leaves the field null rather than
        // overwriting it.
        if (getIntent().hasExtra("orderDetailId")) {
            mOrderDetailId = getIntent().getStringExtra("orderDetailId");
        }
        if (getIntent().hasExtra("stationName")) {
            mStationName = getIntent().getStringExtra("stationName");
        }
        if (getIntent().hasExtra("commentInfo")) {
            mRecordsBean = (CommentListResponse.RecordsBean) getIntent().getSerializableExtra("commentInfo");
        }
    }

    @Override
    public void loadData() {
        //如果没有传入orderDetailId则直接使用来自上一级传过来的Bean
        if (TextUtils.isEmpty(mOrderDetailId)) {
            updateCommentView(mRecordsBean);
        } else {
            // When orderDetailId is present the server record wins even if commentInfo was also
            // passed; the passed bean stays in mRecordsBean until a successful response replaces
            // it.
            getCommentDetail();
        }
    }

    private void showOfflineDialog(String message) {
        // Cannot be closed by touching outside and has no negative button, so its one button,
        // which dismisses it and finishes the activity, is the only way out.
        mOfflineDialog = new AlertDialog.Builder(this)
                .setTitle(message)
                .setCancelOnTouchOutSideEnable(false)
                .setNegative(false)
                .setPositive((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).create();
        mOfflineDialog.show();
    }

    private void destroyOfflineDialog() {
        //消除弹框
        if (mOfflineDialog != null && mOfflineDialog.isShowing()) {
            mOfflineDialog.dismiss();
            mOfflineDialog = null;
        }
    }

    private void getCommentDetail() {
        EnergyHttp.provide(ChargeMapApi.class).getCommentByOrderId(mOrderDetailId)
                .call(this, new EnergyCallback<CommentListResponse.RecordsBean>() {
                    @Override
                    public void onSuccessful(CommentListResponse.RecordsBean recordsBean) {
                        // A null body is ignored, leaving the page as it was with no message.
                        if (recordsBean != null) {
                            updateCommentView(recordsBean);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        // Failures with an empty message show nothing; any other failure leaves
                        // the page through the offline dialog.
                        if (!TextUtils.isEmpty(failure.getMessage())) {
                            showOfflineDialog(failure.getMessage());
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }
                });
    }

    /**
     * Each optional field sets both VISIBLE and GONE explicitly, so the method gives the same
     * result whichever record was bound before. The station name comes from the intent, not from
     * the record.
     */
    private void updateCommentView(final CommentListResponse.RecordsBean recordsBean) {
        mClRoot.setVisibility(View.VISIBLE);
        mRecordsBean = recordsBean;
        mTvStationName.setText(mStationName);
        if (TextUtils.isEmpty(recordsBean.getCreatedTime())) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(CommentUtils.updateCreateTimeShow(recordsBean.getCreatedTime()));
        }
        mStarRatingBar.setStar(recordsBean.getScore());
        if (TextUtils.isEmpty(recordsBean.getTagDisPlayName())) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(recordsBean.getTagDisPlayName());
        }

        if (TextUtils.isEmpty(recordsBean.getContent())) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = EvaluateUtils.updateInputInfo(recordsBean.getContent());
            mTvContent.setText(ssb);
        }

        if (recordsBean.getImgUrls() != null && recordsBean.getImgUrls().size() > 0) {
            mRvImage.setVisibility(View.VISIBLE);

            // Built once per bind and captured by the click listener, so a grid position maps
            // straight back to the bean made from the same URL.
            final List<CommentDetailImageBean> imgList = new ArrayList<>();
            for (String imgUrl : recordsBean.getImgUrls()) {
                CommentDetailImageBean imageBean = new CommentDetailImageBean(imgUrl, null, false);
                imgList.add(imageBean);
            }
            //每行显示3个
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            // Auto-measure lets the grid size itself to its rows inside the scroll view.
            gridLayoutManager.setAutoMeasureEnabled(true);
            mRvImage.setLayoutManager(gridLayoutManager);
            //图片和视频同时展示(评价详情页面)
            CommentListImageAdapter imageAdapter = new CommentListImageAdapter(this,
                    R.layout.hhny_cm_item_comment_detail_image, imgList, 0);
            mRvImage.setAdapter(imageAdapter);

            //设置图片和视频点击监听
            imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final int viewId = view.getId();
                    CommentDetailImageBean bean = imgList.get(position);
                    // A tap on the background previews images and plays videos, while a tap on the
                    // video icon always plays.
                    if (viewId == R.id.iv_image_bg) {
                        if (!bean.isVideo()) {
                            previewPhotos(recordsBean, position);
                        } else {
                            playVideo(bean.getVideoUrl());
                        }
                    } else if (viewId == R.id.iv_video) {
                        playVideo(bean.getVideoUrl());
                    }
                }
            });

        } else {
            mRvImage.setVisibility(View.GONE);
        }

        // The reply block needs both a reply object and a non-empty respondent; a reply with no
        // respondent stays hidden.
        if (recordsBean.getReply() != null && !TextUtils.isEmpty(recordsBean.getReply().getRespondent())) {
            mLlReply.setVisibility(View.VISIBLE);
            mTvReply.setText(getResources().getString(R.string.hhny_cm_str_comment_reply));
            mTvReplyContent.setText(recordsBean.getReply().getReply());
            // The text is set again through setAdaptiveText after the next layout pass, when the
            // view has been measured; the listener removes itself so this runs once per bind.
            mTvReplyContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mTvReplyContent.setAdaptiveText(recordsBean.getReply().getReply());
                    mTvReplyContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            mLlReply.setVisibility(View.GONE);
        }
    }

    /**
     * @brief 图片预览
     */
    private void previewPhotos(CommentListResponse.RecordsBean recordsBean, int position) {
        // The grid here holds the images only, so the position is already an index into imgUrls;
        // an index past the last image returns without a preview.
        if (recordsBean.getImgUrls() == null || recordsBean.getImgUrls().size() <= 0 || position > recordsBean.getImgUrls().size() - 1) {
            return;
        }
        // Opens the external preview at the tapped index over the full image list, converted by
        // EvaluateUtils.getLocalMediaList.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, EvaluateUtils.getLocalMediaList(recordsBean.getImgUrls()));
    }

    /**
     * @brief 视频播放
     */
    private void playVideo(String videoUrl) {
        PictureSelector.create(this).externalPictureVideo(videoUrl);
    }

    /**
     * @brief 提示用户是否确定删除评价
     */
    public void showDeleteDialog(final String remarkId) {
        // Dismisses any confirm dialog still showing, so repeated taps never stack two dialogs.
        destroyDeleteDialog();
        mConfirmTipDialog = new AlertDialog.Builder(this)
                .setTitle("是否删除该条评价")
                .setNegative("取消", (dialog, which) -> mConfirmTipDialog.dismiss())
                .setPositive("删除", (dialog, which) -> {
                    mConfirmTipDialog.dismiss();
                    doDelete(remarkId);
                }).create();
        mConfirmTipDialog.show();
    }

    private void destroyDeleteDialog() {
        //消除弹框
        if (mConfirmTipDialog != null && mConfirmTipDialog.isShowing()) {
            mConfirmTipDialog.dismiss();
            mConfirmTipDialog = null;
        }
    }

    /**
     * @brief 删除评价
     */
    private void doDelete(String remarkId) {
        // The loading dialog is hidden in each of the three callbacks, so every outcome clears it.
        showLoadingDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("remarkId", remarkId);
        EnergyHttp.provide(ChargeMapApi.class).requestCommentDeleteData(hashMap)
                .call(this, new EnergyCallback<String>() {
                    @Override
                    public void onSuccessful(String s) {
                        hideLoadingDialog();
                        ToastManager.buildManager().showToast("删除成功");
                        PostTypeEvent event = new PostTypeEvent<>();
                        // Other screens subscribed on the default EventBus receive this type-35
                        // event, then the page closes because the record no longer exists.
                        event.type = 35;
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        hideLoadingDialog();
                        ToastManager.buildManager().showErrorToast(failure.getMessage());
                    }

                    @Override
                    public void onError(EnergyError error) {
                        hideLoadingDialog();
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed here so none outlives the activity window.
        destroyDeleteDialog();
        destroyOfflineDialog();
    }
}
