/*
 * Shows a charging pile's charge history as a horizontal list of totals per day, month or year,
 * with a paged list of individual charge records for the selected total below it. The launch
 * intent supplies the pile and, optionally, a vehicle, card or share account that filters every
 * request. loadHistoryData asks the presenter for totals, and onHistoryTotal stores them and
 * selects the last entry. That selection starts a detail request whose pages come back through
 * onHistoryDetail. The period in tag, the selected index in currentPosition and the page number in
 * current are shared by these steps, so a detail request can only run once the totals list is
 * filled.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.adapter.HomeChargeDetailHistoryAdapter;
import com.evrilin.chargehomeclient.adapter.HomeChargeTotalHistoryAdapter;
import com.evrilin.chargehomeclient.bean.BaseListBean;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryDetailRequest;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryTotalRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryDetailResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryTotalResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.contract.HomeChargeHistoryContract;
import com.evrilin.chargehomeclient.presenter.HomeChargeHistoryPresenter;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.ToastUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the contract's View callbacks so the presenter can hand back totals and detail pages.
 * It also handles clicks on the go-charge button and on the text that dismisses the Bluetooth tip.
 */
public class HomeChargeHistoryActivity extends BaseMvpActivity<HomeChargeHistoryPresenter>
        implements HomeChargeHistoryContract.View, View.OnClickListener {

    /**
     * Scroll container for the main content. Double-tapping the title bar scrolls it to the top,
     * and onHistoryTotal hides it when the totals list is empty.
     */
    private NestedScrollView mScrollView;

    /**
     * Summary strip for the selected total. onHistoryDetail fills its date text and its count and
     * energy text.
     */
    private RelativeLayout mRlTotalScroll;
    private TextView mTvChargeDateScroll, mTvChargeTotalScroll;

    private TextView mTvTitle;
    private ImageView mTvOwner;
    private TextView mTvImei;
    private RadioGroup mRgDate;
    private RadioButton mTvYear, mTvMonth, mTvDay;
    private RecyclerView mRvChargeTotalCount;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRvChargeDetail;
    private TextView tvDetailEmptyView;
    private TextView tvExcelEmptyView;

    /**
     * Date-only format for the summary date. onHistoryDetail parses a start time with secDef and
     * reformats it here, so a "yyyy-MM-dd HH:mm" value is shown without its hour and minute.
     */
    private SimpleDateFormat desSdf = new SimpleDateFormat("yyyy-MM-dd");
    //开始时间
    private SimpleDateFormat secDef = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Read from the intent. When true, the title bar gets an all-history button and both requests
     * are filtered by vehicle, card or share account.
     */
    private boolean isShowAllHistoryIcon = false;
    /**
     * Set at the start of doShowRvAnim and doHideRvAnim, before their animations finish.
     */
    private boolean isShowTotalScroll = false;
    /**
     * Pile sent through the intent. Its holder id, name and code are read without a null check, so
     * the extra must be present.
     */
    private HomePileInfoResponse mHomePileInfoResponse;
    private String vinCode;
    private String cardCode;
    private String cardName;
    private String shareName;
    /**
     * Defaults to 0 when the "share_code" extra is absent.
     */
    private int shareCode;
    /**
     * Totals for the current period. onHistoryTotal replaces this with the presenter's list, and
     * currentPosition indexes into it.
     */
    private List<HomeChargeHistoryTotalResponse> mTotalList = new ArrayList<>();
    private HomeChargeTotalHistoryAdapter mHomeChargeTotalHistoryAdapter;
    private HomeChargeDetailHistoryAdapter mHomeChargeDetailHistoryAdapter;
    /**
     * Largest charged energy in mTotalList, recomputed by initTotalAdapter and passed to the
     * totals adapter along with the list.
     */
    private double maxCount = 0;
    private int tag = 1;//1日 2月 3年
    /**
     * Index of the focused total. Set to the last entry whenever totals arrive, and changed by
     * item clicks.
     */
    private int currentPosition = 0;
    /**
     * Detail records accumulated across every page loaded so far for the selected total.
     */
    private List<HomeChargeHistoryDetailResponse.RecordsBean> mDetailList = new ArrayList<>();
    /**
     * One-based page number for detail requests, with size records per page. onHistoryDetail
     * compares current * size against the server's total to decide whether more pages exist.
     */
    private int current = 1;
    private int size = 500;

    private CoordinatorLayout rlHead;
    private RelativeLayout rlEmpty;
    private TextView tvHeadTitle;
    private TextView tvHeadImei;

    private TextView btnGoCharge;

    private View rlBleTips;
    private TextView tvBleTips;

    @Override
    public int getContentView() {
        return R.layout.home_activity_charge_history;
    }

    @Override
    public void initTitleBar() {
        isShowAllHistoryIcon = getIntent().getBooleanExtra("pile_all_history_icon", false);
        mHomePileInfoResponse = (HomePileInfoResponse) getIntent().getSerializableExtra("pile_info");
        vinCode = getIntent().getStringExtra("vin_code");
        //这里用来判断卡是哪一个
        cardCode = getIntent().getStringExtra("card_code");
        cardName = getIntent().getStringExtra("card_name");

        //这里用来判断分享
        shareCode = getIntent().getIntExtra("share_code", 0);
        shareName = getIntent().getStringExtra("share_name");

        // getString for the title must be available here, because this runs before initView in the
        // base activity's flow as far as this class relies on it.
        TitleBarManager titleBar = getTitleBar();
        titleBar.setTitleText(getString(R.string.home_pile_history));
        titleBar.setTitleBold();
        ThemeUtils.getInstance().changeTitleBar(titleBar, this);
        titleBar.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //双击标题栏回到顶部
        titleBar.setDoubleClickBackListening(new TitleBarManager.DoubleClickListener() {
            @Override
            public void doubleClick() {
                if (mScrollView != null) {
                    mScrollView.fullScroll(View.FOCUS_UP);
                }
            }
        });

        // The right-hand button opens a new instance of this screen with the flag false and only
        // the pile extra. The new screen requests unfiltered history and shows the holder name as
        // its title.
        if (isShowAllHistoryIcon) {
            // Normelio themes use a different label and text colour for the "all" button.
            if (!ThemeUtils.getInstance().isNormelioVersion()) {
                titleBar.setRightText(getString(R.string.home_history_all));
                titleBar.setRightTextColor(getResources().getColor(R.color.hh_common_app_color));
            } else {
                titleBar.setRightText(getString(R.string.home_history_all_history));
                titleBar.setRightTextColor(getResources().getColor(R.color.hh_common_text_color));
            }
            titleBar.setRightTextListening(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeChargeHistoryActivity.this, HomeChargeHistoryActivity.class);
                    intent.putExtra("pile_all_history_icon", false);
                    intent.putExtra("pile_info", mHomePileInfoResponse);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initStatusBar() {
        // On Normelio builds the base status bar setup is skipped. Radar builds colour the title
        // bar white instead of using a transparent status bar.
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

    @Override
    public void initView() {
        mRlTotalScroll = findViewById(R.id.rl_total_scroll);
        mTvChargeDateScroll = mRlTotalScroll.findViewById(R.id.tv_charge_date);
        mTvChargeTotalScroll = mRlTotalScroll.findViewById(R.id.tv_charge_total);

        mScrollView = findViewById(R.id.scroll_view);
        mTvTitle = findViewById(R.id.tv_title);
        mTvOwner = findViewById(R.id.tv_owner);
        mTvImei = findViewById(R.id.tv_imei);
        mRgDate = findViewById(R.id.rg_date_picker);
        mTvYear = findViewById(R.id.tv_excel_year);
        mTvMonth = findViewById(R.id.tv_excel_month);
        mTvDay = findViewById(R.id.tv_excel_day);
        mRvChargeTotalCount = findViewById(R.id.rv_charge_total_count);
        mSmartRefreshLayout = findViewById(R.id.view_smart_refresh);
        mRvChargeDetail = findViewById(R.id.rv_charge_detail);
        rlEmpty = findViewById(R.id.rl_head_empty);
        rlHead = findViewById(R.id.history_head_layout);
        tvHeadTitle = findViewById(R.id.tv_head_title);
        tvHeadImei = findViewById(R.id.tv_head_imei);
        btnGoCharge = findViewById(R.id.btn_go_charge);

        rlBleTips = findViewById(R.id.rl_ble_tip_layout);
        tvBleTips = findViewById(R.id.tv_home_ble_history_warm_hide);

        tvDetailEmptyView = findViewById(R.id.tv_detail_empty_tip);
        tvExcelEmptyView = findViewById(R.id.tv_empty_excel_tip);
        // The summary date shows today until the first detail response replaces it.
        String s = desSdf.format(new Date());
        mTvChargeDateScroll.setText(s);

        btnGoCharge.setOnClickListener(this);
        tvBleTips.setOnClickListener(this);
        // updateTitleView reads the name and code fields that initTitleBar filled from the intent.
        initScrollListener();
        updateTitleView();
        initRefresh();
        //展示提示框
        showBottomDialog();
    }

    /**
     * The tip is shown unless the user has dismissed it. The preference defaults to true, and
     * onClick writes false when the hide text is tapped.
     */
    private void showBottomDialog() {
        boolean aBoolean = SharedPreferenceUtils.getBoolean("show_history_ble_tip", true);
        if (aBoolean) {
            rlBleTips.setVisibility(View.VISIBLE);
        } else {
            rlBleTips.setVisibility(View.GONE);
        }

    }

    private void initScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Logs each scroll position next to the screen height.
                HHLog.d("hcha", "hcha onScrollChange: " + scrollY + "..." + PhoneUtils.getScreenHeight(HomeChargeHistoryActivity.this));

                int px = PhoneUtils.dp2px(HomeChargeHistoryActivity.this, 482);
            }
        });
    }

    private void updateTitleView() {
        // Title priority is share name, then card name (chosen by whether a card code is present),
        // then vehicle code, then the pile holder's name. For example, with both a card code and a
        // vehicle code, the card name is shown.
        if (!TextUtils.isEmpty(shareName)) {
            mTvTitle.setText(shareName);
            tvHeadTitle.setText(shareName);
        } else if (!TextUtils.isEmpty(cardCode)) {
            mTvTitle.setText(cardName);
            tvHeadTitle.setText(cardName);
        } else if (!TextUtils.isEmpty(vinCode)) {
            mTvTitle.setText(vinCode);
            tvHeadTitle.setText(vinCode);
        } else {
            mTvTitle.setText(mHomePileInfoResponse.getHolderCustomName());
            tvHeadTitle.setText(mHomePileInfoResponse.getHolderCustomName());
        }
        // The owner badge appears only when the pile reports that the user is its owner. The
        // device code line is filled in both the header and the content.
        mTvOwner.setVisibility(mHomePileInfoResponse.isOwner() ? View.VISIBLE : View.GONE);
        mTvImei.setText(getString(R.string.home_history_device_imei, mHomePileInfoResponse.getHolderCode()));
        tvHeadImei.setText(getString(R.string.home_history_device_imei, mHomePileInfoResponse.getHolderCode()));
    }

    private void initRefresh() {
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down refresh is disabled and paging is enabled. Each load-more advances the page
        // and requests the next one for the current selection.
        mSmartRefreshLayout.setEnableRefresh(false);
        isEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetHistoryDetail();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. onHistoryDetail lowers it again
                // if the response is null, so a failed page can be retried.
                current++;
                getDetailInfo();
            }
        });
    }

    /**
     * Guards against calls made before initView has bound the refresh layout.
     */
    private void isEnableLoadMore(boolean isEnable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(isEnable);
        }
    }

    @Override
    public void initData() {
        // A period tab reloads only when the period actually changes. It then recolours the tabs
        // and clears the footer's no-more-data state, so paging works for the new period's
        // records.
        mRgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //如果一样的话 就不刷新数据
                if (checkedId == mTvYear.getId()) {
                    if (tag != 3) {
                        tag = 3;
                        hideFocusView();
                        mSmartRefreshLayout.resetNoMoreData();
                        loadHistoryData();
                    }
                } else if (checkedId == mTvMonth.getId()) {
                    if (tag != 2) {
                        tag = 2;
                        hideFocusView();
                        mSmartRefreshLayout.resetNoMoreData();
                        loadHistoryData();
                    }
                } else if (checkedId == mTvDay.getId()) {
                    if (tag != 1) {
                        tag = 1;
                        hideFocusView();
                        mSmartRefreshLayout.resetNoMoreData();
                        loadHistoryData();
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The screen always opens on daily totals, matching tag's initial value.
        tag = 1;
        loadHistoryData();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_go_charge) {
            // Opens the charging screen and closes this history screen, so back does not return
            // here.
            startActivity(new Intent(this, HomeChargeActivity.class));
            finish();
        } else if (vId == R.id.tv_home_ble_history_warm_hide) {
            // The dismissal is persisted, so showBottomDialog keeps the tip hidden on later
            // visits.
            SharedPreferenceUtils.put("show_history_ble_tip", false);
            rlBleTips.setVisibility(View.GONE);
        }
    }

    /**
     * Maps tag to its tab: 1 gives day, 2 gives month and 3 gives year. Any other value leaves the
     * colours unchanged.
     */
    private void hideFocusView() {
        if (tag == 1) {
            changeFocus(mTvDay);
        }
        if (tag == 2) {
            changeFocus(mTvMonth);
        }
        if (tag == 3) {
            changeFocus(mTvYear);
        }
    }

    /**
     * Casts every child of the radio group to RadioButton, so the group must hold only radio
     * buttons. The chosen tab turns white and every other tab gets the tab colour.
     */
    private void changeFocus(RadioButton current) {
        int childCount = mRgDate.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton childAt = (RadioButton) mRgDate.getChildAt(i);
            int id = childAt.getId();
            if (id == current.getId()) {
                current.setTextColor(getResources().getColor(R.color.common_white));
            } else {
                childAt.setTextColor(getResources().getColor(R.color.hh_charge_history_tab_select_color));
            }
        }
    }

    /**
     * Clears both lists and refreshes their adapters before the request, so the previous period's
     * bars and records disappear at once. With an empty list, initDetailAdapter shows the empty
     * tip and hides the refresh layout.
     */
    private void loadHistoryData() {
        showLoadingDialog();
        mTotalList.clear();
        if (mHomeChargeTotalHistoryAdapter != null) {
            mHomeChargeTotalHistoryAdapter.notifyDataSetChanged();
        }
        mDetailList.clear();
        initDetailAdapter();

        HomeChargeHistoryTotalRequest request = new HomeChargeHistoryTotalRequest();
        request.setHolderId(mHomePileInfoResponse.getHolderId());
        request.setStatType(tag);

        // A vehicle filter takes precedence over a card filter, and a card filter over a share
        // filter. Charge way 3 means vehicle, 2 means card and 1 means share. The share branch
        // runs whenever shareCode is not -1.
        if (isShowAllHistoryIcon && !TextUtils.isEmpty(vinCode)) {
            request.setChargeWay(3);
            request.setChargeAccountId(String.valueOf(vinCode));
        } else if (isShowAllHistoryIcon && !TextUtils.isEmpty(cardCode)) {
            request.setChargeWay(2);
            request.setChargeAccountId(String.valueOf(cardCode));
        } else if (isShowAllHistoryIcon && shareCode != -1) {
            request.setChargeWay(1);
            request.setChargeAccountId(String.valueOf(shareCode));
        }
        presenter.getHistoryTotalData(request);
    }

    @Override
    public void onHistoryTotal(List<HomeChargeHistoryTotalResponse> response) {
        // A null response shows an error toast and the chart's empty tip. An empty list swaps the
        // whole page for the empty layout. A non-empty list is kept and drawn.
        if (response != null) {
            if (response.isEmpty()) {
                rlEmpty.setVisibility(View.VISIBLE);
                rlHead.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                tvExcelEmptyView.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                rlHead.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
                tvExcelEmptyView.setVisibility(View.GONE);

                // The response list itself becomes mTotalList, so later setFocus calls change the
                // objects the presenter returned.
                mTotalList = response;
                initTotalAdapter();
            }
        } else {
            ToastManager.buildManager().showToast(getString(R.string.home_history_total_data_error), 1500);
            tvExcelEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every total's energy string goes through Double.parseDouble, which throws on null or
     * non-numeric text. For the values "3.5", "12.0" and "7", maxCount ends at 12.0.
     */
    private void initTotalAdapter() {
        maxCount = 0;
        if (mTotalList.size() > 0) {
            for (int i = 0; i < mTotalList.size(); i++) {
                double d = Double.parseDouble(mTotalList.get(i).getChargeElectricCount());
                if (maxCount < d) {
                    maxCount = d;
                }
            }
            // The last entry is focused by default, and its start time drives the first detail
            // request.
            currentPosition = mTotalList.size() - 1;
            mTotalList.get(currentPosition).setFocus(true);
            // The horizontal layout manager is set only the first time. The adapter is rebuilt on
            // every totals response.
            if (mHomeChargeTotalHistoryAdapter == null) {
                //横向展示
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//表示横向显示
                mRvChargeTotalCount.setLayoutManager(layoutManager);
            }
            mHomeChargeTotalHistoryAdapter = new HomeChargeTotalHistoryAdapter(this, mTotalList, maxCount);
            mRvChargeTotalCount.setAdapter(mHomeChargeTotalHistoryAdapter);
            //获取历史详情
            resetHistoryDetail();
            mRvChargeTotalCount.smoothScrollToPosition(currentPosition);

            // Moves the focus flag from the old entry to the clicked one, redraws the bars, and
            // reloads the records from the first page. A null entry at either index stops the
            // switch.
            mHomeChargeTotalHistoryAdapter.setOnItemClick(new HomeChargeTotalHistoryAdapter.OnTotalItemClick() {
                @Override
                public void onTotalItemClick(HomeChargeHistoryTotalResponse data, int position) {
                    HomeChargeHistoryTotalResponse response = mTotalList.get(currentPosition);
                    if (response == null) {
                        return;
                    }
                    response.setFocus(false);
                    //切换选中项并重新加载详情
                    currentPosition = position;
                    HomeChargeHistoryTotalResponse response2 = mTotalList.get(currentPosition);
                    if (response2 == null) {
                        return;
                    }
                    response2.setFocus(true);
                    mHomeChargeTotalHistoryAdapter.setData(mTotalList, maxCount);
                    mHomeChargeTotalHistoryAdapter.notifyDataSetChanged();
                    resetHistoryDetail();
                }
            });
        }
    }

    /**
     * Returns to page one and empties the accumulated records, so the next response replaces the
     * list rather than extending it.
     */
    private void resetHistoryDetail() {
        current = 1;
        mDetailList.clear();
        getDetailInfo();
    }

    /**
     * Builds a paged request for page current with size 500. Its condition holds the holder id,
     * the selected total's start time, the period type and the same account filter as the totals
     * request. mTotalList must be non-empty with currentPosition in range.
     */
    private void getDetailInfo() {
        BaseListBean<HomeChargeHistoryDetailRequest> baseListBean = new BaseListBean<>();
        baseListBean.setSize(size);
        baseListBean.setCurrent(current);

        HomeChargeHistoryDetailRequest request = new HomeChargeHistoryDetailRequest();
        request.setHolderId(mHomePileInfoResponse.getHolderId());
        request.setOrderStartTime(mTotalList.get(currentPosition).getStartTime());
        request.setStatType(tag);
        if (isShowAllHistoryIcon && !TextUtils.isEmpty(vinCode)) {
            request.setChargeWay(3);
            request.setChargeAccountId(String.valueOf(vinCode));
        } else if (isShowAllHistoryIcon && !TextUtils.isEmpty(cardCode)) {
            request.setChargeWay(2);
            request.setChargeAccountId(String.valueOf(cardCode));
        } else if (isShowAllHistoryIcon && shareCode != -1) {
            request.setChargeWay(1);
            request.setChargeAccountId(String.valueOf(shareCode));
        }
        baseListBean.setCondition(request);
        presenter.getHistoryDetailData(baseListBean);
    }


    @Override
    public void onHistoryDetail(HomeChargeHistoryDetailResponse response) {
        // The summary date is taken from the selected total. If parsing fails, s stays empty and
        // the raw start time is shown instead.
        if (response != null) {
            if (!mTotalList.isEmpty()) {
                String s = "";
                try {
                    Date parse = secDef.parse(mTotalList.get(currentPosition).getStartTime());
                    s = desSdf.format(parse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(s)) {
                    mTvChargeDateScroll.setText(mTotalList.get(currentPosition).getStartTime());
                } else {
                    mTvChargeDateScroll.setText(s);
                }
            }
            // The string resource receives the charge count and energy and is rendered as HTML.
            String info = getString(R.string.home_history_total, response.getChargeNumber(), response.getChargeElectricCount());
            mTvChargeTotalScroll.setText(Html.fromHtml(info));
            if (response.getRecords() != null && response.getRecords().size() > 0) {
                // With current 1, size 500 and a total of 320, 500 >= 320 ends paging. With
                // current 2 and a total of 1200, 1000 < 1200, so another load-more is allowed.
                int count = current * size;
                if (count >= response.getTotal()) {
                    //数据加载完毕
                    //已经到底
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                // Records are appended, so resetHistoryDetail must clear the list before page one.
                mDetailList.addAll(response.getRecords());
                if (mDetailList.isEmpty()) {
                    tvDetailEmptyView.setVisibility(View.VISIBLE);
                    mRvChargeDetail.setVisibility(View.GONE);
                } else {
                    tvDetailEmptyView.setVisibility(View.GONE);
                    mRvChargeDetail.setVisibility(View.VISIBLE);
                }
                initDetailAdapter();
            } else {
                // An empty page after the first means paging is finished. An empty first page
                // still ends the load normally, and initDetailAdapter then shows the empty tip.
                if (current > 1) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                initDetailAdapter();
            }
        } else {
            // The page number is rolled back so the next load-more asks for the same page again.
            // finishLoadMore(false) reports the load as failed.
            ToastManager.buildManager().showToast(getString(R.string.home_history_total_data_detail_error), 1500);
            if (current > 1) {
                current--;
            }
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The first call creates the adapter around mDetailList. Later calls pass the list again and
     * notify it. When the list is empty, the whole refresh layout is hidden and the tip is shown
     * instead of an empty list.
     */
    private void initDetailAdapter() {
        if (mHomeChargeDetailHistoryAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvChargeDetail.setLayoutManager(layoutManager);
            mHomeChargeDetailHistoryAdapter = new HomeChargeDetailHistoryAdapter(this, mDetailList);
            mRvChargeDetail.setAdapter(mHomeChargeDetailHistoryAdapter);
            if (mDetailList.isEmpty()) {
                tvDetailEmptyView.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
            } else {
                tvDetailEmptyView.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mDetailList.isEmpty()) {
                tvDetailEmptyView.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
            } else {
                tvDetailEmptyView.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            }
            mHomeChargeDetailHistoryAdapter.setData(mDetailList);
            mHomeChargeDetailHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Plays the enter animation on the summary strip, which becomes visible only when the
     * animation ends. The flag is set as soon as the animation starts.
     */
    private void doShowRvAnim() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.common_top_enter);
        mRlTotalScroll.startAnimation(alphaAnimation);
        isShowTotalScroll = true;
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRlTotalScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the exit animation, and the strip is set to gone only once it ends, so it stays
     * visible while sliding out.
     */
    private void doHideRvAnim() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.common_top_exit);
        mRlTotalScroll.startAnimation(alphaAnimation);
        isShowTotalScroll = false;
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRlTotalScroll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Cancels any pending toast from ToastUtils so it does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }
}
