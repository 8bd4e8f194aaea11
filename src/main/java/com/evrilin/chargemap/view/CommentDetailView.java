/*
 * Renders one station comment from a CommentListResponse.RecordsBean. setData stores the record in
 * bean and fills the avatar, name, truncated text with a show-more link, a grid of video covers
 * followed by images, the operator reply, time, star score and like count. Grid taps open a
 * PictureSelector preview or video playback, the like button sends a toggle request through a
 * lazily created CommentHttpUtils and updates the shared bean on success, and delete is handed to
 * a CommentDetailClickListener. Tapping the view itself opens MyCommentActivity for the user's own
 * comment. setData must run before any tap, since every handler reads bean, and detaching the view
 * interrupts a pending like request.
 */
package com.evrilin.chargemap.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.MyCommentActivity;
import com.evrilin.chargemap.adapter.CommentListImageAdapter;
import com.evrilin.chargemap.bean.CommentDetailImageBean;
import com.evrilin.chargemap.bean.request.CommentLikeRequest;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.http.CommentHttpUtils;
import com.evrilin.chargemap.utils.CommentUtils;
import com.evrilin.chargemap.utils.EvaluateUtils;
import com.evrilin.chargemap.view.album.GlideEngine;
import com.evrilin.chargemap.view.ratingbar.StarRatingBar;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.widget.textview.AdaptiveTextView;
import com.evrilin.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情 View
 */
public class CommentDetailView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout mRlUser;// 用户相关
    private ImageView mIvCirCleHead;// 头像
    private TextView mTvOwner;// 自己的评论标识
    private TextView mTvUserName;// 用户名
    private RecyclerView mRvUserLabel;// 用户标签列表
    private AppCompatTextView mTvComment;// 评论内容
    private TextView mTvShowDetailComment;// 查看更多评论
    private RecyclerView mRvImage;// 图片列表
    private LinearLayout mLlReply;// 回复相关
    private TextView mTvReply;// 回复标题
    private AdaptiveTextView mTvReplyContent;// 回复内容
    private TextView mTvTime;// 时间
    private StarRatingBar mStarRatingBar;// 星级
    private TextView mTvDesc;// 星级描述
    private LinearLayout mLlGood;// 赞
    private TextView mTvGood;// 赞描述
    private ImageView mIvGood;// 赞图片
    private LinearLayout mLlDelete;// 删除
    private View mBottomLine;// 底部线条
    private TextView mTvNoMoreComment; // 没有更多评论了~
    /**
     * Read once from the inflated layout in initView and reapplied on every setData, so a comment
     * expanded by the show-more link is truncated again when the view is bound to another record.
     */
    private int mCommentMaxLines;// 评论内容默认最大行数

    private CommentHttpUtils mCommentHttpUtils;// 请求工具类
    // 传给图片适配器的边距
    private int mCommentDetailMargin;

    /**
     * Backing list of the image grid; initAdapter clears and refills it with all videos before all
     * images, and previewPhotos relies on that order to turn a grid position into an image index.
     */
    private List<CommentDetailImageBean> list;

    /**
     * The record last passed to setData; the click handlers and the like callback read and change
     * this same object.
     */
    private CommentListResponse.RecordsBean bean;

    private CommentDetailClickListener mCommentDetailClickListener;// 点击事件监听器
    // 充电站名称
    private String mStationName;

    /**
     * Set this before setData, because the margin is only handed to CommentListImageAdapter when
     * initAdapter creates it.
     */
    public void setCommentDetailMargin(int commentDetailMargin) {
        this.mCommentDetailMargin = commentDetailMargin;
    }

    /**
     * Read only when the view is tapped, and passed to MyCommentActivity as the stationName extra.
     */
    public void setStationName(String stationName) {
        this.mStationName = stationName;
    }

    public void setCommentDetailClickListener(CommentDetailClickListener commentDetailClickListener) {
        this.mCommentDetailClickListener = commentDetailClickListener;
    }

    public CommentDetailView(Context context) {
        super(context);

        mContext = context;
        initView();
    }

    public CommentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this LinearLayout, caches its child views, puts a 14dp down arrow
     * on the show-more link and registers the click handlers; both constructors call it once.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_comment_detail, this);
        mRlUser = view.findViewById(R.id.rl_user);
        mIvCirCleHead = view.findViewById(R.id.iv_circle_head);
        mTvOwner = view.findViewById(R.id.tv_owner);
        mTvUserName = view.findViewById(R.id.tv_user_name);
        mRvUserLabel = view.findViewById(R.id.rv_user_label);
        mTvComment = view.findViewById(R.id.tv_comment);
        mTvShowDetailComment = view.findViewById(R.id.tv_show_detail_comment);
        mRvImage = view.findViewById(R.id.rv_image);
        mLlReply = view.findViewById(R.id.ll_reply);
        mTvReply = view.findViewById(R.id.tv_reply);
        mTvReplyContent = view.findViewById(R.id.tv_reply_content);
        mTvTime = view.findViewById(R.id.tv_time);
        mStarRatingBar = view.findViewById(R.id.srb_star);
        mTvDesc = view.findViewById(R.id.tv_desc);
        mLlGood = view.findViewById(R.id.ll_good);
        mTvGood = view.findViewById(R.id.tv_good);
        mIvGood = view.findViewById(R.id.iv_good);
        mLlDelete = view.findViewById(R.id.ll_delete);
        mBottomLine = view.findViewById(R.id.bottom_line);
        mTvNoMoreComment = view.findViewById(R.id.tv_no_more_comment);
        mCommentMaxLines = mTvComment.getMaxLines();

        // setCompoundDrawables draws the drawable at its current bounds, so they are set to 14dp
        // square first; without them the arrow would have zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.hhny_cm_ic_common_normal_down_app_color);
        drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 14.0F), DensityUtils.dp2px(mContext, 14.0F));
        mTvShowDetailComment.setCompoundDrawables(null, null, drawable, null);

        list = new ArrayList<>();

        mLlGood.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
        mTvShowDetailComment.setOnClickListener(this);

        // A tap on the view outside the child click targets opens MyCommentActivity with the
        // record and station name, but only when the record is the user's own.
        view.setOnClickListener(view1 -> {
            //修改自己的评论
            if (bean.isSelfFlag()) {
                Intent intent = new Intent(mContext, MyCommentActivity.class);
                intent.putExtra("commentInfo", bean);
                intent.putExtra("stationName", mStationName);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(CommentListResponse.RecordsBean bean) {
        this.bean = bean;
        GlideEngine.setCircleImage(mContext, bean.getAvatarUrl(), mIvCirCleHead, R.drawable.hhny_cm_ic_user_head);
        mTvUserName.setText(TextUtils.isEmpty(bean.getNickName())
                ? mContext.getString(R.string.comment_empty_name) : bean.getNickName());
        if (bean.isSelfFlag()) {
            mTvOwner.setVisibility(View.VISIBLE);
        } else {
            mTvOwner.setVisibility(View.GONE);
        }
        // Content, user labels and the media grid are rebuilt from the new bean on every call, so
        // a reused view shows nothing of the previous record.
        initContent();
        initUserLabelAdapter();
        initAdapter(bean);

        // The reply block shows only when a reply exists and its respondent is non-empty; the
        // reply text itself may still be empty.
        if (bean.getReply() != null && !TextUtils.isEmpty(bean.getReply().getRespondent())) {
            mLlReply.setVisibility(View.VISIBLE);
            mTvReply.setText(mContext.getResources().getString(R.string.hhny_cm_str_comment_reply));
            mTvReplyContent.setText(bean.getReply().getReply());

            // The adaptive text is set again on the first global layout, once the text view has
            // its real width, and the listener removes itself so it runs once per setData call.
            ViewTreeObserver observerReply = mTvReplyContent.getViewTreeObserver();
            observerReply.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mTvReplyContent.setAdaptiveText(bean.getReply().getReply());
                    mTvReplyContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            mLlReply.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getCreatedTime())) {
            mTvTime.setText("");
        } else {
            mTvTime.setText("发布于" + CommentUtils.updateCreateTimeShow(bean.getCreatedTime()));
        }
        mStarRatingBar.setStar(bean.getScore());
        if (!TextUtils.isEmpty(bean.getTagDisPlayName())) {
            mTvDesc.setText(bean.getTagDisPlayName());
        } else {
            mTvDesc.setText("");
        }
        // Like text and icon come from bean, so they show the new record's count and like flag.
        updateLike();
        if (bean.isSelfFlag()) {
            mLlDelete.setVisibility(View.VISIBLE);
        } else {
            mLlDelete.setVisibility(View.GONE);
        }
    }

    /**
     * 评论内容初始化
     */
    private void initContent() {
        if (!TextUtils.isEmpty(bean.getContent())) {
            mTvComment.setVisibility(View.VISIBLE);
            // Restores the default line limit, undoing an earlier expand on this reused view.
            mTvComment.setMaxLines(mCommentMaxLines);
            SpannableStringBuilder ssb = EvaluateUtils.updateInputInfo(bean.getContent());
            mTvComment.setText(ssb);
            // 判断最后一行是否有省略字符
            mTvComment.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after layout; a nonzero ellipsis count on the last visible
                    // line means the text was cut at mCommentMaxLines, for example five lines of
                    // text under a limit of 3, and only then does the show-more link appear.
                    int count = mTvComment.getLayout().getEllipsisCount(mTvComment.getLineCount() - 1);
                    HHLog.d("省略字符数 = " + count);
                    if (count > 0) {
                        mTvShowDetailComment.setVisibility(View.VISIBLE);
                    } else {
                        mTvShowDetailComment.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Empty content hides both the text and the show-more link.
            mTvComment.setVisibility(View.GONE);
            mTvShowDetailComment.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化用户标签列表
     */
    private void initUserLabelAdapter() {
        // A null or empty identity list hides the label row; otherwise a new
        // CommentUserLabelAdapter is created on each call.
        if (bean.getUserIdentity() == null || bean.getUserIdentity().size() == 0) {
            mRvUserLabel.setVisibility(View.GONE);
        } else {
            mRvUserLabel.setVisibility(View.VISIBLE);

            CommentUserLabelAdapter userLabelAdapter = new CommentUserLabelAdapter(R.layout.hhny_cm_item_comment_user_label, bean.getUserIdentity());
            mRvUserLabel.setAdapter(userLabelAdapter);
        }
    }

    /**
     * 列表适配器
     */
    private void initAdapter(CommentListResponse.RecordsBean bean) {
        // Cleared first so rebinding does not append to the previous record's media.
        list.clear();

        // Videos go in first, each with its cover URL, video URL and the video flag; images follow
        // with no video URL.
        if (bean.getVideoInfo() != null && bean.getVideoInfo().size() > 0) {
            for (CommentListResponse.VideoInfoBean videoInfoBean : bean.getVideoInfo()) {
                list.add(new CommentDetailImageBean(videoInfoBean.getVideoCoverUrl(), videoInfoBean.getVideoUrl(), true));
            }
        }
        if (bean.getImgUrls() != null && bean.getImgUrls().size() > 0) {
            for (int i = 0; i < bean.getImgUrls().size(); i++) {
                String imageUrl = bean.getImgUrls().get(i);
                CommentDetailImageBean b = new CommentDetailImageBean(imageUrl, null, false);
                list.add(b);
            }
        }
        HHLog.d("图片个数 = " + list.size());

        if (list.size() > 0) {
            mRvImage.setVisibility(View.VISIBLE);

            // Three columns; a new layout manager and adapter are created on each bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            mRvImage.setLayoutManager(gridLayoutManager);

            CommentListImageAdapter imageAdapter =
                    new CommentListImageAdapter(mContext,
                            R.layout.hhny_cm_item_comment_detail_image, list, mCommentDetailMargin);
            mRvImage.setAdapter(imageAdapter);

            imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    // position indexes list, which holds videos then images.
                    CommentDetailImageBean infoBean = list.get(position);
                    if (id == R.id.iv_image_bg) {
                        // 点击图片相关
                        if (!infoBean.isVideo()) {
                            // 图片
                            previewPhotos(position);
                        } else {
                            // 视频
                            playVideo(infoBean.getVideoUrl());
                        }
                    } else if (id == R.id.iv_video) {
                        // 播放视频
                        playVideo(infoBean.getVideoUrl());
                    }
                }
            });
        } else {
            mRvImage.setVisibility(View.GONE);
        }
    }

    /**
     * 预览图片
     */
    private void previewPhotos(int position) {
        // Grid positions count videos first, so subtracting the video count gives the image index:
        // with 2 videos and 3 images, position 3 becomes image 1.
        if (bean.getVideoInfo() != null && bean.getVideoInfo().size() > 0) {
            position -= bean.getVideoInfo().size();
        }
        // The preview opens only when that index falls inside imgUrls, and the cast requires
        // mContext to be an Activity.
        if (bean.getImgUrls() != null && bean.getImgUrls().size() > 0 && position <= bean.getImgUrls().size() - 1) {
            PictureSelector.create((Activity) mContext)
                    .themeStyle(R.style.picture_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, EvaluateUtils.getLocalMediaList(bean.getImgUrls()));
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(String videoUrl) {
        // Casts mContext to Activity, so the view must be created with an Activity context.
        PictureSelector.create((Activity) mContext).externalPictureVideo(videoUrl);
    }

    @Override
    public void onClick(View v) {
        // Continues only when ButtonUtils.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (!ButtonUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_good) {
            // Stays disabled until the request finishes: re-enabled on failure, right after a
            // successful unlike, or at the end of the like animation.
            mLlGood.setEnabled(false);
            doLike();
        } else if (id == R.id.ll_delete) {
            // 删除
            if (mCommentDetailClickListener != null) {
                mCommentDetailClickListener.goDelete();
            }
        } else if (id == R.id.tv_show_detail_comment) {
            // Expanding removes the line limit and hides the link; the next setData restores the
            // limit.
            mTvComment.setMaxLines(Integer.MAX_VALUE);
            mTvShowDetailComment.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞
     */
    private void doLike() {
        // Created on the first like and reused after that, so onDestroy has a request to interrupt
        // only once a like has been sent.
        if (mCommentHttpUtils == null) {
            mCommentHttpUtils = new CommentHttpUtils(mContext);
        }

        CommentLikeRequest request = new CommentLikeRequest();
        request.setRemarkId(bean.getRemarkId());
        // Asks for the opposite of the current like state: true to like, false to unlike.
        request.setLikeFlag(!bean.isSelfLikeFlag());
        // Captured so the callback updates the record the request was sent for, even if setData
        // has bound another one since.
        final CommentListResponse.RecordsBean likeBean = bean;

        mCommentHttpUtils.getCommentLike(request);
        mCommentHttpUtils.setCommentLikeImpl(new CommentHttpUtils.CommentLikeImpl() {
            @Override
            public void onSuccess(String reason) {
                // On success the flag flips and the count moves by one, for example "12" becomes
                // "13" on a like and "11" on an unlike.
                likeBean.setSelfLikeFlag(!likeBean.isSelfLikeFlag());
                int like = HHAnyExtKt.parseInt(likeBean.getUserLikeTotal());
                if (likeBean.isSelfLikeFlag()) {
                    likeBean.setUserLikeTotal(HHAnyExtKt.parseString(like + 1));
                } else {
                    likeBean.setUserLikeTotal(HHAnyExtKt.parseString(like - 1));
                }
                // updateLike reads bean, not likeBean, so the display follows whichever record is
                // bound now.
                updateLike();

                // The animation plays only for a like on the record that is still bound; otherwise
                // the button is re-enabled at once.
                if (likeBean.isSelfLikeFlag() && likeBean == bean) {
                    startLikeAnim();
                } else {
                    mLlGood.setEnabled(true);
                }
            }

            @Override
            public void onFailed(String reason) {
                // On failure the record is left unchanged and the reason string is shown as a
                // toast.
                mLlGood.setEnabled(true);

                ToastManager.buildManager().showToast(reason);
            }
        });
    }

    /**
     * 开启点赞动画，会防止连续点击
     */
    private void startLikeAnim() {
        // The button stays disabled while the animation runs and is re-enabled in onAnimationEnd,
        // which blocks repeated likes until it finishes.
        Animation alphaAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hhny_cm_anim_do_like);
        mIvGood.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLlGood.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 赞总数实时更新
     */
    private void updateLike() {
        // A count of 0 shows the comment_good_empty text, 10000 or more is capped as "9999+", and
        // anything else is formatted from the raw string, for example "42".
        if (HHAnyExtKt.parseInt(bean.getUserLikeTotal()) == 0) {
            mTvGood.setText(mContext.getString(R.string.comment_good_empty));
        } else if (HHAnyExtKt.parseInt(bean.getUserLikeTotal()) >= 10000) {
            mTvGood.setText(mContext.getString(R.string.comment_good, "9999+"));
        } else {
            mTvGood.setText(mContext.getString(R.string.comment_good, bean.getUserLikeTotal()));
        }

        // The liked state selects the highlighted icon and text color; otherwise the plain icon
        // and color are used.
        if (bean.isSelfLikeFlag()) {
            mIvGood.setBackgroundResource(R.drawable.hhny_cm_ic_comment_like_click);
            mTvGood.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_pay_amount));
        } else {
            mIvGood.setBackgroundResource(R.drawable.hhny_cm_ic_comment_like);
            mTvGood.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_text_color_26));
        }
    }

    /**
     * 隐藏底部线条
     */
    public void hideBottomLine() {
        mBottomLine.setVisibility(View.GONE);
    }

    /**
     * 是否显示没有更多评论了提示
     */
    public void showNoMoreData(boolean isShow) {
        mTvNoMoreComment.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Interrupts any pending like request and clears its callbacks; does nothing if no like was
     * ever sent, since the utility is created lazily.
     */
    public void onDestroy() {
        if (mCommentHttpUtils != null) {
            mCommentHttpUtils.interrupt();
            mCommentHttpUtils.clearCallback();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Exceptions from cleanup or from the superclass are caught and printed, so detaching
        // never throws from here.
        try {
            onDestroy();

            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each string of the user identity list by passing it to GlideEngine.loadImage for
     * iv_user_label.
     */
    public static class CommentUserLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CommentUserLabelAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String bean) {
            ImageView ivUserLabel = (ImageView) helper.getView(R.id.iv_user_label);
            GlideEngine.createGlideEngine().loadImage(getContext(), bean, ivUserLabel);
        }
    }

    /**
     * Implemented by the host to handle delete; onClick calls it only when a listener is set.
     */
    public interface CommentDetailClickListener {
        void goDelete();
    }
}
