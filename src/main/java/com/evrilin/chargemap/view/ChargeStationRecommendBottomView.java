/*
 * Shows recommended charging stations as a horizontal, snapping strip of cards and reports card
 * swipes, taps and navigation requests. initData replaces the shared station list, adds a quality
 * tag to stations that have one, sends a tracking event, then reuses or creates the adapter and
 * returns to the first card. A page-change helper turns snaps into onCardSelectedFinish calls with
 * a swipe direction. Taps go to HomeMapActivity and the navigation icon goes to the listener. The
 * adapter's convert binds each card and reads the outer list and mCoordinateMapBean, so both must
 * be set before the cards are bound.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.adapter.RecyclerViewPageChangeListenerHelper;
import com.evrilin.chargemap.adapter.StationDetailTagAdapter;
import com.evrilin.chargemap.bean.CardClickBean;
import com.evrilin.chargemap.bean.CardData;
import com.evrilin.chargemap.bean.map.CoordinateMapBean;
import com.evrilin.chargemap.bean.response.ChargeStationRecommendResponse;
import com.evrilin.chargemap.bean.response.TagResponse;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.album.GlideEngine;
import com.evrilin.chargemap.view.helper.StartPagerSnapHelper;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.GaodeMapUtils;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.ParseUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 推荐充电站卡片
 */
public class ChargeStationRecommendBottomView extends RelativeLayout implements
        View.OnClickListener {

    private Context mContext;
    private RecyclerView mRvRecommend;
    private ChargeStationRecommendAdapter adapter;
    /**
     * The adapter is built on this same instance, so initData changes the adapter's data by
     * clearing and refilling it in place rather than replacing it.
     */
    private List<ChargeStationRecommendResponse> list = new ArrayList<>();
    /**
     * Index of the previously selected card, compared with the new index to derive swipe
     * direction; reset to 0 by initData.
     */
    private int mLastPosition;
    private OnStationListRecommendImpl mOnStationListRecommendImpl;
    /**
     * Map state used for card distances and tracking; null until initData runs, in which case
     * distances show "0m" and no tracking event is sent.
     */
    private CoordinateMapBean mCoordinateMapBean;

    /**
     * Both constructors build the view and an adapter over the still empty list, so the strip
     * exists before any data arrives.
     */
    public ChargeStationRecommendBottomView(Context context) {
        super(context);
        this.mContext = context;

        initView();
    }

    public ChargeStationRecommendBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void setOnStationListRecommendImpl(OnStationListRecommendImpl onStationListRecommendImpl) {
        this.mOnStationListRecommendImpl = onStationListRecommendImpl;
    }


    private void initView() {
        // Inflating with this as root attaches the layout directly to this RelativeLayout.
        View mView = LayoutInflater.from(getContext())
                .inflate(R.layout.hhny_cm_view_charge_station_recommend, this);
        mRvRecommend = mView.findViewById(R.id.rv_recommend);
        // adapter is still null here, so this call takes the creation branch, where the flag is
        // not read.
        initStationRecommendAdapter(false);
    }


    /**
     * show CardView
     *
     * @param coordinateMapBean
     * @param chargeStationRecommendResponseList -> the list of Stations
     */
    public void initData(CoordinateMapBean coordinateMapBean, List<ChargeStationRecommendResponse> chargeStationRecommendResponseList, boolean isLandscape) {
        // The coordinates are stored before postTracker runs, because postTracker returns early
        // when mCoordinateMapBean is null.
        this.mCoordinateMapBean = coordinateMapBean;
        mLastPosition = 0;
        list.clear();
        list.addAll(chargeStationRecommendResponseList);
        // Stations with a non-empty quality URL and a non-null tag list get a "highQualityStation"
        // tag at index 0, so it becomes the first label; the span lookup gives it a fixed 67dp
        // width. A station whose tag list is null gets no tag.
        for (ChargeStationRecommendResponse chargeStationRecommendResponse : list) {
            if (!TextUtils.isEmpty(chargeStationRecommendResponse.getHighQualityTagUrl()) && chargeStationRecommendResponse.getStationTagList() != null) {
                ChargeStationRecommendResponse.StationTagList tagResponse = new ChargeStationRecommendResponse.StationTagList();
                tagResponse.setTagValue(chargeStationRecommendResponse.getHighQualityTagUrl());
                tagResponse.setTagType("highQualityStation");
                chargeStationRecommendResponse.getStationTagList().add(0, tagResponse);
            }
        }

        // Tracking uses the caller's list, which holds the same station objects as the one just
        // copied.
        postTracker(chargeStationRecommendResponseList);

        // After the first call this only installs the entry animation and refreshes the adapter.
        initStationRecommendAdapter(isLandscape);
        // Sets the helper's stored position back so the position from the previous data set does
        // not carry over into the new one.
        recyclerViewPageChangeListenerHelper.oldPosition = -1;
        mRvRecommend.scrollToPosition(0);
    }

    private LayoutAnimationController layoutAnimationController;
    private RecyclerViewPageChangeListenerHelper recyclerViewPageChangeListenerHelper;

    /**
     * Sets up the layout manager, snap helper, listeners and adapter once; later calls reuse them
     * all and only animate and refresh.
     */
    private void initStationRecommendAdapter(boolean isLandscape) {
        HHLog.d("initStationRecommendAdapter...list.size = " + list.size());
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvRecommend.setLayoutManager(linearLayoutManager);
            StartPagerSnapHelper snapHelper = new StartPagerSnapHelper();
            snapHelper.attachToRecyclerView(mRvRecommend);
            // The snap helper makes each swipe settle on one card, and the helper added as a
            // scroll listener reports the settled card through onPageSelected.
            recyclerViewPageChangeListenerHelper = new RecyclerViewPageChangeListenerHelper(snapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }

                @Override
                public void onPageSelected(int position) {
                    CardData cardData = new CardData();
                    // Direction is 1 when moving to a higher index and 2 otherwise, so going from
                    // card 0 to 1 gives 1 and from 3 to 2 gives 2.
                    cardData.setDirection(mLastPosition < position ? 1 : 2);
                    HHLog.e("<<<* ", "滑动方向===" + cardData.getDirection());
                    cardData.setStationId(list.get(position).getStationId());
                    // The live shared list is handed out, not a copy.
                    cardData.setList(list);
                    cardData.setIndex(position);
                    if (mOnStationListRecommendImpl != null) {
                        mOnStationListRecommendImpl.onCardSelectedFinish(cardData);
                    }
                    mLastPosition = position;
                }
            });
            mRvRecommend.addOnScrollListener(recyclerViewPageChangeListenerHelper);
            adapter = new ChargeStationRecommendAdapter(R.layout.hhny_cm_item_charge_station_recommend, list);
            mRvRecommend.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped station needs a non-empty id; its id is the one opened in detail.
                    ChargeStationRecommendResponse bean = list.get(position);
                    if (bean != null && !TextUtils.isEmpty(bean.getStationId())) {
                        CardClickBean cardClickBean = new CardClickBean();
                        cardClickBean.stationId = bean.getStationId();
                        // Ids are collected from the adapter's data in order and empty ids are
                        // skipped, so an id's position in ids can differ from its card position.
                        List<ChargeStationRecommendResponse> data = adapter.getData();
                        List<String> ids = new ArrayList<>();
                        for (ChargeStationRecommendResponse datum : data) {
                            if (!TextUtils.isEmpty(datum.getStationId())) {
                                ids.add(datum.getStationId());
                            }
                        }
                        // Detail and click tracking happen only when the view is hosted by
                        // HomeMapActivity; in any other context a tap does nothing.
                        if (getContext() instanceof HomeMapActivity) {
                            HomeMapActivity activity = (HomeMapActivity) getContext();
                            activity.showStationDetail(cardClickBean);
                            // false marks this as a tap event, while postTracker sends true for
                            // the list-shown event.
                            activity.trackerCardScroller(false, bean.getStationId(), ids, 0, position);
                        }
                    }
                }
            });

            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // iv_navigation is the only child view registered for clicks, in the adapter
                    // constructor.
                    if (view.getId() == R.id.iv_navigation) {
                        ChargeStationRecommendResponse bean = list.get(position);
                        if (bean != null && mOnStationListRecommendImpl != null) {
                            // Latitude and longitude arrive as strings and are parsed to doubles
                            // before they reach the listener.
                            mOnStationListRecommendImpl.onNavigation(HHAnyExtKt.parseDouble(bean.getLat()), HHAnyExtKt.parseDouble(bean.getLng()), bean.getStationName(), bean.getStationId(), bean.isSend2CarFlag());
                        }
                    }
                }
            });


        } else {
            // The entry animation is installed before the refresh, so the rebuilt cards appear
            // with it.
            setAnimation(isLandscape);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * set RecyclerView animation
     */
    private void setAnimation(boolean isLandscape) {
        // A fresh Animation is loaded on every call, while the controller is created once and then
        // only has its animation swapped.
        Animation appearAnim = AnimationUtils.loadAnimation(mContext, R.anim.hhny_cm_anim__rv_anim_in);

        if (layoutAnimationController == null) {
            layoutAnimationController = new LayoutAnimationController(appearAnim);
            layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
            // A zero delay starts every child's animation at the same time instead of staggering
            // them.
            layoutAnimationController.setDelay(0f);
        } else {
            layoutAnimationController.setAnimation(appearAnim);
        }
        mRvRecommend.setLayoutAnimation(layoutAnimationController);
    }

    /**
     * An inner class, so convert can read mContext, list and mCoordinateMapBean from the enclosing
     * view.
     */
    public class ChargeStationRecommendAdapter extends BaseQuickAdapter<ChargeStationRecommendResponse, BaseViewHolder> {

        public ChargeStationRecommendAdapter(int layoutResId, List<ChargeStationRecommendResponse> data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.iv_navigation);
        }


        @Override
        protected void convert(BaseViewHolder helper, ChargeStationRecommendResponse bean) {
            // The logo is hidden when there is no avatar URL; otherwise it is loaded with 4dp
            // rounded corners.
            if (TextUtils.isEmpty(bean.getOperatorAvatar())) {
                helper.setGone(R.id.iv_logo, true);
            } else {
                helper.setGone(R.id.iv_logo, false);
                GlideEngine.setRoundImage(mContext, bean.getOperatorAvatar(), DensityUtils.dp2px(mContext, 4), (ImageView) helper.getView(R.id.iv_logo));
            }

            // Status 6 shows the maintenance label, shifts the title 4dp and dims the data area to
            // half opacity. The else branch restores all three, which recycled card views need.
            if (bean.getStationStatus() == 6) {
                helper.setGone(R.id.tv_card_maintenance, false);
                ((ConstraintLayout.LayoutParams) helper.getView(R.id.tv_station_title).getLayoutParams()).leftMargin = DensityUtils.dp2px(mContext, 4);
                setChildAlpha((ViewGroup) helper.getView(R.id.cl_data), 0.5f);
            } else {
                helper.setGone(R.id.tv_card_maintenance, true);
                ((ConstraintLayout.LayoutParams) helper.getView(R.id.tv_station_title).getLayoutParams()).leftMargin = 0;
                setChildAlpha((ViewGroup) helper.getView(R.id.cl_data), 1f);
            }
            helper.setText(R.id.tv_station_title, bean.getStationName());
            helper.setText(R.id.tv_time, bean.getServiceTime());
            helper.setText(R.id.tv_times, "最近一周充电" + bean.getLatelyUseTimes() + "次");
            RecyclerView mRvLabel = helper.getView(R.id.rv_label);
            // On ACTION_UP, a touch on the label list triggers the whole card's click, so tapping
            // a tag still opens the station. Returning false lets the label list handle the event
            // too.
            mRvLabel.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helper.itemView.performClick();
                }
                return false;
            });

            if (bean.getStationTagList() == null || bean.getStationTagList().isEmpty()) {
                // INVISIBLE keeps the label row's space, so cards with and without tags keep the
                // same height.
                mRvLabel.setVisibility(INVISIBLE);
            } else {
                mRvLabel.setVisibility(VISIBLE);
                Paint paint = new Paint();
                paint.setTextSize(DensityUtils.dp2px(mContext, 10));
                int width = DensityUtils.dp2px(mContext, 225);
                // The span count is the pixel width of 225dp, so one span equals one pixel and
                // tags wrap by measured width. At density 2 there are 450 spans, and a tag whose
                // text measures 80px takes 80 + 32 = 112 spans; four such tags (448) share a row
                // and a fifth wraps.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, width) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int textWidth;
                        // The quality tag holds an image URL rather than text, so it gets a fixed
                        // 67dp width instead of a measured one.
                        if ("highQualityStation".equals(bean.getStationTagList().get(position).getTagType())) {
                            textWidth = DensityUtils.dp2px(mContext, 67);
                        } else {
                            // The text is measured at 10dp size, plus 16dp of padding.
                            textWidth = (int) (paint.measureText(bean.getStationTagList().get(position).getTagValue()) + DensityUtils.dp2px(mContext, 16));
                        }

                        // Span sizes are capped at the span count, because GridLayoutManager
                        // rejects an item that needs more spans than the grid has.
                        return textWidth > width ? width : textWidth;
                    }
                });
                mRvLabel.setLayoutManager(gridLayoutManager);
                // Station tags are copied into TagResponse objects, the type
                // StationDetailTagAdapter takes.
                List<TagResponse> tagList = new ArrayList<>();
                for (ChargeStationRecommendResponse.StationTagList tag : bean.getStationTagList()) {
                    TagResponse tagResponse = new TagResponse();
                    tagResponse.setTagType(tag.getTagType());
                    tagResponse.setTagValue(tag.getTagValue());
                    tagResponse.setTagDesc(tag.getTagDesc());
                    tagList.add(tagResponse);
                }
                StationDetailTagAdapter tagAdapter = new StationDetailTagAdapter(mContext, tagList, 3);
                // 设置标签
                mRvLabel.setAdapter(tagAdapter);
            }

            // Distance runs from the map marker centre to the station, not from the user's
            // location. At 1000 m or more it is shown in km, rounded to 2 places (1534 m is passed
            // to round as 1.534). Below that it is whole metres.
            String distanceStr = "0m";
            if (mCoordinateMapBean != null) {
                double distance = GaodeMapUtils.getInstance().getDistance(mCoordinateMapBean.getMarkerCenterLat(), mCoordinateMapBean.getMarkerCenterLon(), ParseUtil.parseDouble(bean.getLat()), ParseUtil.parseDouble(bean.getLng()));
                if (distance >= 1000) {
                    distanceStr = DataUtils.round((distance / 1000), 2) + " km";
                } else {
                    distanceStr = HHAnyExtKt.parseInt(distance) + " m";
                }
            }
            helper.setText(R.id.tv_distance, distanceStr);
            helper.setText(R.id.tv_dc_free, bean.getAbleDcCount());
            helper.setText(R.id.tv_dc_all, "/" + bean.getDcCount());
            helper.setText(R.id.tv_ac_free, bean.getAbleAcCount());
            helper.setText(R.id.tv_ac_all, "/" + bean.getAcCount());
            helper.setText(R.id.tv_price, bean.getElectricFee());

            // true when the DC count parses to 0, which hides the DC title and counts, since
            // setGone(true) hides a view.
            boolean isDcShow = HHAnyExtKt.parseInt(bean.getDcCount()) == 0;
            helper.setGone(R.id.tv_dc_title, isDcShow);
            helper.setGone(R.id.tv_dc_free, isDcShow);
            helper.setGone(R.id.tv_dc_all, isDcShow);


            // Same rule for AC: a zero AC count hides the AC group.
            boolean isAcShow = HHAnyExtKt.parseInt(bean.getAcCount()) == 0;
            helper.setGone(R.id.tv_ac_title, isAcShow);
            helper.setGone(R.id.tv_ac_free, isAcShow);
            helper.setGone(R.id.tv_ac_all, isAcShow);

            // An empty service time hides the time, its divider and the spacer together.
            boolean isShowTime = TextUtils.isEmpty(bean.getServiceTime());
            helper.setGone(R.id.tv_time, isShowTime);
            helper.setGone(R.id.tv_line, isShowTime);
            helper.setGone(R.id.view_space, isShowTime);

            // An empty fee hides both the price and its unit.
            boolean isShowPrice = TextUtils.isEmpty(bean.getElectricFee());
            helper.setGone(R.id.tv_price, isShowPrice);
            helper.setGone(R.id.tv_price_unit, isShowPrice);

            // The end marker shows only on the last card; the other branch hides it again on
            // recycled views.
            if (helper.getAbsoluteAdapterPosition() == list.size() - 1) {
                helper.setGone(R.id.cl_end_data, false);
            } else {
                helper.setGone(R.id.cl_end_data, true);
            }

            if (bean.getActivityTypes() != null) {
                // Activity type 1 shows the activity icon, plus a struck-through original price
                // when a channel fee is present.
                List<Integer> integers = Arrays.asList(bean.getActivityTypes());
                TextView originalPriceTv = helper.getView(R.id.tv_original_price);
                if (integers.contains(1)) {
                    helper.setVisible(R.id.iv_price_activity, true);
                    if (!TextUtils.isEmpty(bean.getChannelElectricFee())) {
                        originalPriceTv.setVisibility(VISIBLE);
                        // setFlags replaces all paint flags, so anti-aliasing has to be set again
                        // after the strike-through is applied.
                        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                        originalPriceTv.setText(bean.getChannelElectricFee());
                    } else {
                        originalPriceTv.setVisibility(GONE);
                    }
                } else {
                    helper.setGone(R.id.iv_price_activity, true);
                    originalPriceTv.setVisibility(GONE);
                }
            } else {
                // With no activity types, both the icon and the original price are hidden, which
                // clears state left from a recycled card.
                helper.setGone(R.id.iv_price_activity, true);
                helper.setGone(R.id.tv_original_price, true);
            }
        }
    }

    /**
     * Only direct children of the given group are changed; the maintenance label and the logo keep
     * full opacity so they stay readable.
     */
    private void setChildAlpha(ViewGroup parent, float alpha) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != null && child.getId() != R.id.tv_card_maintenance && child.getId() != R.id.iv_logo) {
                child.setAlpha(alpha);
            }
        }
    }

    /**
     * Implemented by the host to receive card selections and navigation requests from this view.
     */
    public interface OnStationListRecommendImpl {

        void onCardSelectedFinish(CardData cardData);

        /**
         * @param endPointLat 终点纬度
         * @param endPointLng 终点经度
         * @param endName     终点地址name
         */
        void onNavigation(double endPointLat, double endPointLng, String endName, String stationId, boolean isSend2CarFlag);
    }

    /**
     * Sends one list-shown event only when the list is non-empty, its first station is non-null
     * and map state is set. Positions are written as "lon,lat", the first station is the focus,
     * and station ids are sent in list order, skipping empty ones.
     */
    private void postTracker(List<ChargeStationRecommendResponse> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        ChargeStationRecommendResponse chargeStationRecommendResponse = list.get(0);
        if (chargeStationRecommendResponse != null) {
            if (mCoordinateMapBean == null) {
                return;
            }
            String location = mCoordinateMapBean.getCurrentLon() + "," + mCoordinateMapBean.getCurrentLat();
            String focus = mCoordinateMapBean.getMarkerCenterLon() + "," + mCoordinateMapBean.getMarkerCenterLat();
            String focusAddress = mCoordinateMapBean.getMarkerCenterAddress();
            int mapLevel = mCoordinateMapBean.getZoom();
            List<String> ids = new ArrayList<>();
            for (ChargeStationRecommendResponse datum : list) {
                if (!TextUtils.isEmpty(datum.getStationId())) {
                    ids.add(datum.getStationId());
                }
            }
            // true marks this as the list-shown event, unlike the false sent for taps; the current
            // network type is sent with it.
            TrackerUtils.trackerCardScroller(true, location, focus, focusAddress, mapLevel, chargeStationRecommendResponse.getStationId(), ids, 0, 0, NetWorkUtils.getNetworkType(getContext()));
        }
    }
}
