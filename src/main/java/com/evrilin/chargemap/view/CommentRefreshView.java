/*
 * Shows a charging station's review summary: a radar chart with a total score, the station's
 * review tags as a grid and as a horizontal strip, and a paged list of reviews filtered by the
 * selected tag. getData stores the station id, then requests the tags and the radar data. When the
 * tags arrive, those with a zero count are dropped, one tag is selected (the one set through
 * setTags, otherwise the first), paging restarts, and the first page of reviews for that tag is
 * requested. The two tag adapters share mCommentLabelResponseList, and the review adapter holds
 * mCommentList; current, size and tagId feed every list request. setStationComment and setTags
 * must be called before getData to shape the first requests, and onDestroy (also run on detach)
 * releases callbacks, dialogs, the loading indicator and the EventBus registration.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.CommentActivity;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.CommentListRequest;
import com.evrilin.chargemap.bean.response.CommentLabelResponse;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.bean.response.CommentRadarResponse;
import com.evrilin.chargemap.http.CommentHttpUtils;
import com.evrilin.chargemap.utils.CommentUtils;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.charting.charts.RadarChart;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.EmptyListUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.normelio.basework.utils.LoadingManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * LinearLayout that inflates its layout into itself and registers with EventBus while it is being
 * built; click, scroll and network callbacks all change the shared fields below.
 */
public class CommentRefreshView extends LinearLayout implements View.OnClickListener {
    /**上一次点击的tag位置*/
    private int currentLabelPosition = 0;
    /**是否显示滑动后的悬浮按钮*/
    private boolean isShowLabelHorizontal = false;
    /**true：是从充电站评价入口进来的，false：是从充电站二级页面进来的*/
    private boolean isStationComment = false;
    /** 评价详情margin*/
    private int mCommentDetailMargin;
    /**显示列表时的回调*/
    private CommentChargeStationListener mCommentChargeStationListener;
    /**显示标签区域集合*/
    private List<CommentLabelResponse> mCommentLabelResponseList = new ArrayList<>();
    /**当前页码*/
    private int current = 1;
    /**分页每页条数*/
    private int size = 10;

    /**雷达图*/
    private RadarChart mViewRadarChart;
    /**综合评分*/
    private TextView mTvTotalScore;
    /**rv评论标签*/
    private RecyclerView mRvLabelHorizontal;
    /**
     * Three-column grid that shows every tag; the horizontal strip holds the same list and is only
     * shown once the page is scrolled past the summary.
     */
    private RecyclerView mRvLabelGrid;
    /**rv评论详情*/
    private RecyclerView mRvCommentDetail;
    /**评论外间距*/
    private int mTagsMarginCount;

    /**
     * Hosts the review list; initLoadMore turns pull-to-refresh off, so in practice only load-more
     * is used.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Two mutually exclusive empty states: no reviews found, and request failed; only the failure
     * view retries on tap.
     */
    private EmptyResultView mEmptyResultNoData,mEmptyResultNoNet;
    /**
     * Scroll container for the summary and list; its scroll offset decides whether the horizontal
     * tag strip is shown.
     */
    private NestedScrollView mNestedScrollView;
    /**从哪个标签跳转过来的*/
    private String tagId;
    /**
     * Kept from construction; its activity type chooses the layout variant (CommentActivity) and
     * whether grid taps are tracked (HomeMapActivity).
     */
    private Context mContext;
    /**显示list adapter*/
    private CommentListAdapter mCommentListAdapter;
    /**综合评价 adapter*/
    private CommentLabelAdapter mLabelHorizontalAdapter;
    /**
     * Built over the same list object as mLabelHorizontalAdapter, so a selection change made
     * through one adapter shows up in the other after a notify.
     */
    private CommentLabelAdapter mLabelGridAdapter;
    /**
     * Backing list of CommentListAdapter; cleared when page 1 loads and appended to for later
     * pages.
     */
    private List<CommentListResponse.RecordsBean> mCommentList = new ArrayList<>();
    /**
     * mStationId is set by getData and read by every request and by the retry tap; mStationName is
     * passed to each review row when it binds.
     */
    private String mStationId,mStationName;

    /**
     * Constructor for code; both constructors run initView, so each instance registers with
     * EventBus exactly once.
     */
    public CommentRefreshView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public CommentRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Read in CommentListAdapter.convert when rows bind, so it only reaches rows bound after this
     * call.
     */
    public void setCommentDetailMargin(int commentDetailMargin) {
        mCommentDetailMargin = commentDetailMargin;
    }

    /**
     * Read in CommentListAdapter.convert, like the detail margin, so set it before the reviews
     * load.
     */
    public void setStationName(String stationName) {
        this.mStationName = stationName;
    }

    /**
     * The listener is only called in station-comment mode, apart from currentTags, which is also
     * limited to that mode by the grid click handler.
     */
    public void setCommentChargeStationListener(CommentChargeStationListener commentChargeStationListener) {
        mCommentChargeStationListener = commentChargeStationListener;
    }

    /**
     * One helper per view; a fresh callback is set on it each time a request is made.
     */
    private CommentHttpUtils mCommentHttpUtils;
    private RelativeLayout rlComment;

    /**
     * Registers with EventBus, inflates the layout, finds the child views and sets up the footer,
     * then adjusts padding and height to the host activity.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mCommentHttpUtils = new CommentHttpUtils(mContext);
        // Inflating with this as root attaches the layout as a child of this view, so later
        // lookups go through the returned root.
        View localView = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_comment, this);
        rlComment = localView.findViewById(R.id.rl_comment);
        mViewRadarChart = localView.findViewById(R.id.view_radar_chart);
        mTvTotalScore = localView.findViewById(R.id.tv_total_score);
        mNestedScrollView = localView.findViewById(R.id.rv_comment_scroll);
        mRvLabelHorizontal = localView.findViewById(R.id.rv_comment_label_horizontal);
        initLoadMore(localView);
        mRvLabelGrid = localView.findViewById(R.id.rv_comment_label_grid);
        mRvCommentDetail = localView.findViewById(R.id.rv_comment_detail);
        mEmptyResultNoData = localView.findViewById(R.id.view_comment_empty_result_no_data);
        mEmptyResultNoNet = localView.findViewById(R.id.view_comment_empty_result_no_net);
        // The retry reuses the last station id; before getData has run it is null.
        mEmptyResultNoNet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadDialog();
                getData(mStationId);
            }
        });

        // Inside CommentActivity the view fills its parent and both empty views are centred with
        // 60dp bottom padding; elsewhere it wraps its content with narrower grid padding.
        if (mContext instanceof CommentActivity) {
            mRvLabelGrid.setPadding(DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 19), DensityUtils.dp2px(mContext, 15), 0);
            rlComment.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            mEmptyResultNoData.setMarginTop(0);
            mEmptyResultNoNet.setMarginTop(0);
            mEmptyResultNoData.setPadding(0,0,0,DensityUtils.dp2px(mContext,60));
            mEmptyResultNoNet.setPadding(0,0,0,DensityUtils.dp2px(mContext,60));
            ((RelativeLayout.LayoutParams)mEmptyResultNoData.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            ((RelativeLayout.LayoutParams)mEmptyResultNoNet.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        } else{
            mRvLabelGrid.setPadding(DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 19), DensityUtils.dp2px(mContext, 8), 0);
            rlComment.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Sets a Lottie footer on the refresh layout and wires load-more to the page counter.
     */
    private void initLoadMore(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        MyRefreshLottieFooter footer = new MyRefreshLottieFooter(mContext);
        // The channel-specific animation file is used only on the common channel; otherwise the
        // footer keeps its default animation.
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            footer.setAnimationViewJson("hhny_cm_loading.json");
        }

        // The footer's no-more-data text is only blanks; the end of the list is marked on the last
        // review row through CommentListAdapter instead.
        footer.setNoMoreDataTips(" " + " ");
        mRefreshLayout.setRefreshFooter(footer);
        // Pull-to-refresh is disabled here; onRefresh would restart at page 1 if it were ever
        // enabled.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request; onFailed rolls it back for pages
                // after the first.
                current += 1;
                loadCommentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the footer's end state so a fresh first page can load more again.
                mRefreshLayout.setNoMoreData(false);
                current = 1;
                loadCommentList();
            }
        });
    }

    /**
     * 充电站评价
     */
    public void setStationComment() {
        // Station-comment mode shows at most 3 reviews with paging off; call it before getData so
        // the first list request already uses size 3.
        isStationComment = true;
        size = 3;
        // Both footer gestures are off in this mode, so onLoadMore never fires and current stays
        // at 1.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 更具标签跳充电站评价
     * @param tag
     */
    public void setTags(String tag) {
        // Stored here and read by initLabelData when tags arrive, so it has to be set before the
        // tag response comes back for that tag to be preselected.
        tagId = tag;
    }

    /**
     * 获取数据
     * @param stationId：充电站id
     */
    public void getData(String stationId) {
        // The id is stored first because loadCommentLabel and all later list requests read
        // mStationId rather than a parameter.
        mStationId = stationId;
        loadCommentLabel();
        // On success, fills the chart and the total score; failure is ignored, so the chart keeps
        // whatever it showed before.
        mCommentHttpUtils.setCommentRadarImpl(new CommentHttpUtils.CommentRadarImpl() {
            @Override
            public void onSuccess(CommentRadarResponse commentRadarResponse) {
                CommentUtils.initRadarChart(mViewRadarChart, commentRadarResponse);
                // The null check only guards the score text; initRadarChart is called with the
                // response even when it is null.
                if (commentRadarResponse != null) mTvTotalScore.setText(commentRadarResponse.getTotalScore());
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        mCommentHttpUtils.getRadarData(stationId);
    }

    /**
     * 查询不到数据
     */
    private void setNoMoreData() {
        // Hides the whole summary and shows the no-data view, sized to fill the rest of the
        // screen.
        setShowNoMoreView();

        mViewRadarChart.setVisibility(GONE);
        mTvTotalScore.setVisibility(GONE);
        mNestedScrollView.setVisibility(GONE);
        mRvLabelHorizontal.setVisibility(GONE);

        mEmptyResultNoNet.setVisibility(GONE);
        mEmptyResultNoData.setVisibility(VISIBLE);
        // Screen height minus 75dp plus the status bar; e.g. 2000px screen, density 3, 75px status
        // bar: 2000 - 225 + 75 = 1850, then minus 214dp (642px) gives a 1208px empty view.
        int it = DensityUtils.getScreenWH(mContext)[1] - DensityUtils.dp2px(mContext, 75) + DensityUtils.getStatusBarHeight(mContext);
        mEmptyResultNoData.getLayoutParams().height = it - DensityUtils.dp2px(mContext, 214);
    }

    /**
     * 加载失败
     */
    private void setNoNet() {
        // Same hiding as setNoMoreData but shows the retry view and leaves its height as laid out.
        setShowNoMoreView();

        mViewRadarChart.setVisibility(GONE);
        mTvTotalScore.setVisibility(GONE);
        mNestedScrollView.setVisibility(GONE);
        mRvLabelHorizontal.setVisibility(GONE);

        mEmptyResultNoNet.setVisibility(VISIBLE);
        mEmptyResultNoData.setVisibility(GONE);
    }

    /**
     * 查询到有效数据
     */
    private void showLabelView() {
        // The horizontal strip stays hidden here; only the scroll listener brings it in.
        mViewRadarChart.setVisibility(VISIBLE);
        mTvTotalScore.setVisibility(VISIBLE);
        mNestedScrollView.setVisibility(VISIBLE);
        mRvLabelHorizontal.setVisibility(GONE);
        mEmptyResultNoNet.setVisibility(GONE);
        mEmptyResultNoData.setVisibility(GONE);
    }

    private void setShowMoreView() {
        // Tells the host there are reviews to open in full, only in station-comment mode.
        if (isStationComment && mCommentChargeStationListener != null) {
            mCommentChargeStationListener.showMoreView();
        }
    }

    private void setShowNoMoreView() {
        // Tells the host there is nothing to show, from both the no-data and the failure paths.
        if (isStationComment && mCommentChargeStationListener != null) {
            mCommentChargeStationListener.noMoreDataView();
        }
    }

    /**
     * Entry point for the first load and for reloads after a delete or an EventBus event; it
     * always ends by showing content, the no-data view or the failure view.
     */
    public void loadCommentLabel() {
        if (!isStationComment) {
            // The loading indicator is skipped in station mode; on success it is hidden later by
            // the list request's callback.
            showLoadDialog();
        }
        mCommentHttpUtils.getCommentLabel(mStationId);
        mCommentHttpUtils.setCommentLabelImpl(new CommentHttpUtils.CommentLabelImpl() {
            @Override
            public void onSuccess(@Nullable List<CommentLabelResponse> data) {
                // A null or empty response counts as no data and skips the review request
                // entirely.
                if (data == null || data.size() == 0) {
                    hideLoadDialog();
                    setNoMoreData();
                } else {
                    List<CommentLabelResponse> list = new ArrayList<>();
                    // Tags with a zero count are dropped; e.g. counts 5, 0 and 2 leave two tags,
                    // and if every count is zero the no-data view is shown.
                    for (CommentLabelResponse model : data) {
                        if (model.getRemarkTagCount() != 0) {
                            list.add(model);
                        }
                    }
                    if (list.size() > 0) {
                        // Cleared and refilled in place because both tag adapters hold this same
                        // list object.
                        mCommentLabelResponseList.clear();
                        mCommentLabelResponseList.addAll(list);
                        initLabelData();
                    } else {
                        hideLoadDialog();
                        setNoMoreData();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                hideLoadDialog();
                setNoNet();
            }
        });
    }

    /**如果有标签id就处理标签的选中状态，没有，就默认第一个选中
     */
    private void initLabelData() {
        // Number of grid rows minus one; e.g. 7 tags give ceil(7 / 3) - 1 = 2, and 3 tags give 0.
        // The scroll listener uses it to estimate the grid height.
        if (mCommentLabelResponseList.size() > 0) {
            mTagsMarginCount = (int) (Math.ceil(mCommentLabelResponseList.size() / 3f) - 1);
            HHLog.e("hwj", "mTagsMarginCount===" + mTagsMarginCount );
            // Selection is by tag id, not position; after a reload, such as one after a delete,
            // tagId still holds the previous choice, so that tag is selected again if it still has
            // reviews.
            if (!TextUtils.isEmpty(tagId)) {
                currentLabelPosition = -1;
                for (int i = 0; i < mCommentLabelResponseList.size(); i++) {
                    if (TextUtils.equals(mCommentLabelResponseList.get(i).getTagId(), tagId)) {
                        mCommentLabelResponseList.get(i).setSelect(true);
                        currentLabelPosition = i;
                        break;
                    }
                }

                // The requested id was not among the non-empty tags, so the first tag is selected
                // and its id replaces tagId for the list request.
                if (currentLabelPosition == -1) {
                    mCommentLabelResponseList.get(0).setSelect(true);
                    tagId = mCommentLabelResponseList.get(0).getTagId();
                    currentLabelPosition = 0;
                }
            } else {
                mCommentLabelResponseList.get(0).setSelect(true);
                tagId = mCommentLabelResponseList.get(0).getTagId();
                currentLabelPosition = 0;
            }

            // Runs only when there is at least one tag, so the list request always carries a tag
            // id that exists.
            resetLoadCommentList();
        }
    }

    /**
     * Resets paging and the review list before the request, so page 1 starts from empty; the
     * adapters are created or refreshed, then the content is shown.
     */
    private void resetLoadCommentList() {
        current = 1;
        mCommentList.clear();
        initLabelHorizontalAdapter();
        initLabelGridAdapter();
        loadCommentList();
        showLabelView();
    }

    /**
     * Builds a paged request from mStationId, tagId, size and current, so callers must update
     * those fields before calling.
     */
    private void loadCommentList() {
        CommentListRequest request = new CommentListRequest();
        request.setStationId(mStationId);
        request.setRemarkTagId(tagId);
        BaseListRequest<CommentListRequest> basePageReq = new BaseListRequest<>();
        basePageReq.setSize(size);
        basePageReq.setCurrent(current);
        basePageReq.setCondition(request);
        // Clears the footer's end flag before each request; the callback sets the final state once
        // the page is known.
        mRefreshLayout.resetNoMoreData();

        mCommentHttpUtils.getCommentList(basePageReq);
        mCommentHttpUtils.setCommentListImpl(new CommentHttpUtils.CommentListImpl() {
            @Override
            public void onSuccess(CommentListResponse result) {
                hideLoadDialog();
                // Page 1 replaces the list; an empty page shows the no-data view, but the adapter
                // is still created so its empty view is in place.
                if (current == 1) {//刷新
                    mRefreshLayout.finishRefresh();
                    mCommentList.clear();
                    if (result != null) {
                        if (result.getRecords() != null && result.getRecords().size() > 0) {
                            mCommentList.addAll(result.getRecords());
                            setShowMoreView();
                        } else {
                            setNoMoreData();
                        }
                        initCommentListAdapter();
                        // No next page stops the footer and marks the last row; e.g. size 10 and 7
                        // records with hasNext false puts the end marker on row index 6.
                        if (!result.isHasNext()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            mCommentListAdapter.setShowNoMoreData(true);
                            mCommentListAdapter.notifyItemChanged(mCommentListAdapter.getData().size() - 1);
                        } else {
                            mCommentListAdapter.setShowNoMoreData(false);
                            mCommentListAdapter.notifyItemChanged(mCommentListAdapter.getData().size() - 1);
                        }
                    } else {
                        setNoMoreData();
                        initCommentListAdapter();
                    }
                } else {
                    // An empty later page means the end was reached; current is not rolled back,
                    // and the adapter is refreshed so the last row shows the marker.
                    if (result == null || result.getRecords() == null || result.getRecords().size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        if (mCommentListAdapter != null) {
                            mCommentListAdapter.setShowNoMoreData(true);
                        }

                        initCommentListAdapter();
                    } else {
                        // New records are appended to the shared list, and hasNext decides between
                        // a normal finish and the end state.
                        mCommentList.addAll(result.getRecords());
                        if (result.isHasNext()) {
                            mRefreshLayout.finishLoadMore();
                            if (mCommentListAdapter != null) {
                                mCommentListAdapter.setShowNoMoreData(false);
                            }
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            if (mCommentListAdapter != null) {
                                mCommentListAdapter.setShowNoMoreData(true);
                            }
                        }
                        initCommentListAdapter();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                hideLoadDialog();
                // A first-page failure replaces the content with the retry view; a later page
                // keeps what is shown and only shows a toast.
                if (current == 1) {
                    mRefreshLayout.finishRefresh();
                    setNoNet();
                } else {
                    // Undo the page increment made in onLoadMore, so the next load-more asks for
                    // the same page again. Content that is already loaded stays on screen.
                    current -= 1;
                    mRefreshLayout.finishLoadMore();
                    ToastManager.buildManager().showToast(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化横向标签
     */
    private void initLabelHorizontalAdapter() {
        // The horizontal strip is only built outside station mode; the adapter is created once,
        // and later calls only notify it and scroll.
        if (!isStationComment) {
            if (mLabelHorizontalAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvLabelHorizontal.setLayoutManager(layoutManager);
                mLabelHorizontalAdapter = new CommentLabelAdapter(R.layout.hhny_cm_item_comment_label_view, mCommentLabelResponseList);
                mRvLabelHorizontal.setAdapter(mLabelHorizontalAdapter);
                mLabelHorizontalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // The tap is handled only when ButtonUtils.isFastClick() returns true;
                        // otherwise it is dropped.
                        if (!ButtonUtils.isFastClick()) {
                            return;
                        }

                        int id = view.getId();
                        if (id == R.id.item_tv_comment_label) {
                            CommentLabelResponse model = mCommentLabelResponseList.get(position);
                            // Tapping the tag that is already selected does nothing; otherwise
                            // only the tapped tag stays selected and page 1 reloads for its id.
                            if (!model.isSelect()) {
                                for (int i = 0; i < mCommentLabelResponseList.size(); i++
                                ) {
                                    if (i == position) {
                                        mCommentLabelResponseList.get(i).setSelect(true);
                                    } else {
                                        mCommentLabelResponseList.get(i).setSelect(false);
                                    }
                                }
                                currentLabelPosition = position;
                                tagId = mCommentLabelResponseList.get(position).getTagId();
                                current = 1;
                                showLoadDialog();
                                loadCommentList();

                                // Both adapters already exist at this point, so these calls only
                                // notify them and scroll the strip to the new selection.
                                initLabelGridAdapter();
                                initLabelHorizontalAdapter();
                            }
                        }
                    }
                });
            } else {
                mLabelHorizontalAdapter.notifyDataSetChanged();
            }

            // Keeps the selected tag in view in the strip; currentLabelPosition is always a valid
            // index once tags are loaded.
            mRvLabelHorizontal.scrollToPosition(currentLabelPosition);
        }
    }

    /**
     * 初始化网格标签
     */
    private void initLabelGridAdapter() {
        // The grid is created once with 3 columns, which matches the row count used for
        // mTagsMarginCount; later calls only notify it.
        if (mLabelGridAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            mRvLabelGrid.setLayoutManager(gridLayoutManager);
            mLabelGridAdapter = new CommentLabelAdapter(R.layout.hhny_cm_item_comment_label_view, mCommentLabelResponseList);
            mRvLabelGrid.setAdapter(mLabelGridAdapter);

            mLabelGridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }

                    int id = view.getId();
                    if (id == R.id.item_tv_comment_label) {
                        CommentLabelResponse model = mCommentLabelResponseList.get(position);
                        // tagId changes before the mode check, so in station mode the chosen id is
                        // both kept and handed to the host without reloading here.
                        tagId = model.getTagId();
                        // Sends a tracking event only when the host is HomeMapActivity.
                        normalClick("010150");
                        if (!isStationComment) {
                            for (int i = 0; i < mCommentLabelResponseList.size(); i++
                            ) {
                                if (i == position) {
                                    mCommentLabelResponseList.get(i).setSelect(true);
                                } else {
                                    mCommentLabelResponseList.get(i).setSelect(false);
                                }
                            }
                            currentLabelPosition = position;
                            current = 1;
                            showLoadDialog();
                            loadCommentList();

                            initLabelGridAdapter();
                            initLabelHorizontalAdapter();
                        } else {
                            // In station mode the selection flags stay as they are and the host
                            // decides what to open for this tag.
                            setCurrentTagId(tagId);
                        }
                    }
                }
            });
        } else {
            mLabelGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 评价列表
     */
    private void initCommentListAdapter() {
        // Created on the first list response; the scroll listener is attached only then and only
        // outside station mode.
        if (mCommentListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvCommentDetail.setLayoutManager(layoutManager);
            mCommentListAdapter = new CommentListAdapter(R.layout.hhny_cm_item_comment_detail_view, mCommentList);
            mRvCommentDetail.setAdapter(mCommentListAdapter);

            // Shown by the adapter when mCommentList is empty after a notify.
            mCommentListAdapter.setEmptyView(EmptyListUtils.getAdapterEmptyView(mContext, mContext.getString(R.string.comment_empty), R.drawable.hhny_cm_ic_no_data));
            if (!isStationComment) {
                mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Threshold estimated as chart height plus 32dp per extra grid row plus
                        // 6dp times one less; e.g. density 3, a 600px chart and 7 tags give 600 +
                        // 96*2 + 18*1 = 810px.
                        int height =
                                mViewRadarChart.getHeight()
                                        + DensityUtils.dp2px(mContext, 32) * mTagsMarginCount
                                        + DensityUtils.dp2px(mContext, 6) * (mTagsMarginCount - 1);
                        if (scrollY > height) {
                            // The flag keeps each direction from restarting its animation on every
                            // scroll event.
                            if (!isShowLabelHorizontal) {
                                doShowRvAnim();
                            }
                        } else {
                            if (isShowLabelHorizontal) {
                                doHideRvAnim();
                            }
                        }
                    }
                });
            }
        } else {
            mCommentListAdapter.notifyDataSetChanged();
        }
    }

    private void setCurrentTagId(String tagId) {
        if (mCommentChargeStationListener != null) {
            mCommentChargeStationListener.currentTags(tagId);
        }
    }

    /**
     * Slides the strip in; the flag is set at once, but the strip only becomes VISIBLE when the
     * animation ends.
     */
    private void doShowRvAnim() {
        Animation toTopAnimation = AnimationUtils.loadAnimation(mContext, R.anim.common_top_enter);
        mRvLabelHorizontal.startAnimation(toTopAnimation);
        isShowLabelHorizontal = true;
        toTopAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRvLabelHorizontal.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the strip out; it becomes GONE only when the animation ends.
     */
    private void doHideRvAnim() {
        Animation toBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.common_top_exit);
        mRvLabelHorizontal.startAnimation(toBottomAnimation);
        isShowLabelHorizontal = false;
        toBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRvLabelHorizontal.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Kept so an open confirm dialog can be closed before a new one is built and on destroy.
     */
    private AlertDialog mConfirmTipDialog;

    /**
     * Asks to confirm deleting a review; it is called from a review row's delete action.
     */
    public void showDeleteDialog(String remarkId, final int position) {
        // Closes any dialog still showing so only one is open at a time.
        destroyDeleteDialog();
        mConfirmTipDialog = new AlertDialog.Builder(mContext)
                .setTitle("是否删除该条评价")
                .setNegative("取消", (dialog, view) -> mConfirmTipDialog.dismiss())
                .setPositive("删除", (dialog, view) -> {
                    mConfirmTipDialog.dismiss();
                    doDelete(remarkId, position);
                }).create();
        mConfirmTipDialog.show();
    }

    /**
     * Dismisses and clears the reference only when the dialog is showing; a closed dialog stays
     * referenced until it is replaced.
     */
    private void destroyDeleteDialog() {
        if (mConfirmTipDialog != null && mConfirmTipDialog.isShowing()) {
            mConfirmTipDialog.dismiss();
            mConfirmTipDialog = null;
        }
    }

    /**
     * On success the tags are reloaded from scratch, since their counts change, and that reload
     * also requests page 1 again for the current tag.
     */
    private void doDelete(String remarkId, final int position) {
        showLoadDialog();
        mCommentHttpUtils.goCommentDelete(remarkId);
        mCommentHttpUtils.setCommentDeleteImpl(new CommentHttpUtils.CommentDeleteImpl() {
            @Override
            public void onSuccess(String msg) {
                hideLoadDialog();
                ToastManager.buildManager().showToast("删除成功");
                loadCommentLabel();
            }

            @Override
            public void onFailed(String msg) {
                hideLoadDialog();
                ToastManager.buildManager().showToast(msg);
            }
        });
    }

    /**
     * 查看更多
     */
    public interface CommentChargeStationListener {
        /**
         * Called when page 1 in station mode returns reviews.
         */
        void showMoreView();

        /**
         * Called in station mode when there is no data or the tag or first-page request fails.
         */
        void noMoreDataView();

        /**
         * Receives the tag id tapped in the grid while in station mode.
         */
        void currentTags(String tagId);
    }

    /**
     * 评论标签
     */
    public static class CommentLabelAdapter extends BaseQuickAdapter<CommentLabelResponse, BaseViewHolder> {

        /**
         * Registering the label's id routes taps on it to the OnItemChildClickListener set by the
         * owning view.
         */
        public CommentLabelAdapter(int layoutResId, List<CommentLabelResponse> data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.item_tv_comment_label);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentLabelResponse model) {
            // Width is a third of the screen minus fixed side space; e.g. a 1080px screen at
            // density 3 gives (1080 - 114 - 48) / 3 = 306px in CommentActivity and (1080 - 156 -
            // 36) / 3 = 296px elsewhere.
            TextView tvLabel = (TextView) helper.getView(R.id.item_tv_comment_label);

            int screenWidth = PhoneUtils.getScreenWidth(getContext());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLabel.getLayoutParams();
            int labelWidth, labelHeight;
            if (getContext() instanceof CommentActivity) {
                labelWidth = (screenWidth - DensityUtils.dp2px(getContext(), 38) - DensityUtils.dp2px(getContext(), 16)) / 3;
                labelHeight = DensityUtils.dp2px(getContext(), 32);
                // setMargins on the next line sets the same bottom margin again, together with the
                // side margins.
                layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 8);
                layoutParams.setMargins(DensityUtils.dp2px(getContext(), 4),
                        0, DensityUtils.dp2px(getContext(), 4), DensityUtils.dp2px(getContext(), 8));
            } else {
                labelWidth = (screenWidth - DensityUtils.dp2px(getContext(), 52) - DensityUtils.dp2px(getContext(), 12)) / 3;
                labelHeight = DensityUtils.dp2px(getContext(), 30);
                layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 12);
                layoutParams.setMargins(DensityUtils.dp2px(getContext(), 3),
                        0, DensityUtils.dp2px(getContext(), 3), DensityUtils.dp2px(getContext(), 12));
            }
            layoutParams.width = labelWidth;
            layoutParams.height = labelHeight;
            tvLabel.setLayoutParams(layoutParams);

            // Counts of 10000 or more show as "9999+"; e.g. 12000 shows "9999+", while 9999 shows
            // as is.
            if (model.getRemarkTagCount() >= 10000) {
                tvLabel.setText(getContext().getString(R.string.comment_label, model.getDisplayName(), "9999+"));
            } else {
                tvLabel.setText(getContext().getString(R.string.comment_label, model.getDisplayName(), HHAnyExtKt.parseString(model.getRemarkTagCount())));
            }
            // The selected state drives both the selector background and the text color state list
            // set below.
            tvLabel.setSelected(model.isSelect());
            tvLabel.setBackgroundResource(R.drawable.hhny_cm_selector_bg_comment_tag);
            tvLabel.setTextColor(getContext().getResources().getColorStateList(R.color.hhny_cm_color_comment_tag_text));
        }
    }

    /**
     * 评价列表
     */
    public class CommentListAdapter extends BaseQuickAdapter<CommentListResponse.RecordsBean, BaseViewHolder> {
        /**
         * Inner class, so convert can read the outer margin, station name and mode and call
         * showDeleteDialog; the flag decides whether the last row shows the end marker.
         */
        private boolean mShowNoMoreData;

        public CommentListAdapter(int layoutResId, List<CommentListResponse.RecordsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentListResponse.RecordsBean bean) {
            CommentDetailView commentDetailView = helper.getView(R.id.view_comment_detail);
            commentDetailView.setCommentDetailMargin(mCommentDetailMargin);
            commentDetailView.setStationName(mStationName);
            // The bound position is captured by the delete listener created for this row.
            int position = helper.getBindingAdapterPosition();
            commentDetailView.setData(bean);
            // Only the last row hides its separator.
            if (position == (getData().size() - 1)) {
                commentDetailView.hideBottomLine();
            }
            commentDetailView.setCommentDetailClickListener(new CommentDetailView.CommentDetailClickListener() {
                @Override
                public void goDelete() {
                    showDeleteDialog(bean.getRemarkId(), position);
                }
            });

            // The end marker goes only on the last row and only when the flag is set; station mode
            // always passes false.
            if (mShowNoMoreData &&
                    position == (getData().size() - 1)) {
                commentDetailView.showNoMoreData(!isStationComment);
            } else {
                commentDetailView.showNoMoreData(false);
            }
        }

        /**
         * Takes effect on the next bind, which is why callers notify the last item or the whole
         * list afterwards.
         */
        public void setShowNoMoreData(boolean showNoMoreData) {
            mShowNoMoreData = showNoMoreData;
        }
    }

    /**
     * Stops the helper's requests and clears its callbacks, closes the delete dialog and the
     * loading indicator, and unregisters from EventBus.
     */
    public void onDestroy() {
        if (mCommentHttpUtils != null) {
            mCommentHttpUtils.interrupt();
            mCommentHttpUtils.clearCallback();
        }
        destroyDeleteDialog();
        hideLoadDialog();
        unRegisterEventbus();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any exception is caught and printed, and if onDestroy throws, super.onDetachedFromWindow
        // is skipped.
        try {
            onDestroy();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only HomeMapActivity hosts report the event.
     */
    private void normalClick(String eventID){
        if (getContext() instanceof HomeMapActivity){
            TrackerUtils.normalClick(eventID);
        }
    }
    /**
     * Delivered on the main thread; event type 35 reloads the tags and with them the reviews, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        if (postTypeEvent.type == 35) {//刷新评论页面
            loadCommentLabel();
        }
    }
    /**
     * The loading indicator comes from a shared LoadingManager instance, shown over mContext.
     */
    private void showLoadDialog(){
        LoadingManager.INSTANCE.startLoading(mContext);
    }
    private void hideLoadDialog(){
        LoadingManager.INSTANCE.stopLoading();
    }
    /**
     * Called from onDestroy on every detach; registration only happens in initView, so a view that
     * is attached again stays unregistered.
     */
    public void unRegisterEventbus(){
        EventBus.getDefault().unregister(this);
    }
}
