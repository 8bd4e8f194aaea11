/*
 * Shows the charging cards bound to one home pile and that pile's card swipe history. Each request
 * picks a Bluetooth path when the pile's holder is connected over BLE, and an HTTP path otherwise.
 * onResume and un-hiding first set up the card adapter through initStart, then load the card list
 * and the swipe history; un-hiding also calls changeMode first. BLE requests are delayed by RxJava
 * timers held in one CompositeDisposable, which onPause and hiding clear. Card results refresh the
 * list, post bind and unbind EventBus events and, on BLE, reconcile a local database cache. A
 * per-card popup leads to delete or unbind dialogs, and a BLE delete by the owner pushes the
 * remaining card list to the server.
 */
package com.evrilin.chargehomeclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.activity.HomeChargeHistoryActivity;
import com.evrilin.chargehomeclient.adapter.HomeCardListAdapter;
import com.evrilin.chargehomeclient.adapter.HomeCardSwipeHistoryAdapter;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.event.HomeCardEvent;
import com.evrilin.chargehomeclient.bean.request.HomeCardListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCardChangeModeResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSyncListResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.ble.HomeCardBleUtils;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.database.HomeCardDao;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.http.HomeCardHttpUtils;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Works through two helper objects, HomeCardBleUtils and HomeCardHttpUtils, each with a single
 * result callback per kind of query, so every query registers its callback afresh before or right
 * after issuing the request.
 */
public class HomeCardFragment extends BaseFragment {

    /**
     * HTTP helper used only by changeMode; it is created lazily and is separate from httpUtils, so
     * onDestroy never clears its callback.
     */
    private HomeCardHttpUtils homeCardHttpUtils;
    /**
     * Shared BLE helper, created lazily by whichever method needs it first; each BLE method
     * installs its own result listener on it before querying, and onDestroy clears its callbacks.
     */
    private HomeCardBleUtils cardBleUtils;
    private RecyclerView mRVCard;
    private RecyclerView mRVCardHistory;
    /**
     * Backs the card adapter and is indexed by adapter position in click and delete handlers, so
     * it must hold exactly what the adapter shows; query results replace it, a delete shrinks it
     * and syncCardList rebuilds it.
     */
    private List<HomeCardListInfoResponse> mDataList = new ArrayList<>();
    /**
     * Never filled in this class; initCardSwipeHistory binds the history adapter to it when the
     * adapter is created and on every later call, so the adapter shows it until a query result
     * replaces it.
     */
    private List<HomeCardSwipeHistoryResponse> historyList = new ArrayList<>();
    private HomeCardListAdapter cardListAdapter;
    private HomeCardSwipeHistoryAdapter homeCardSwipeHistoryAdapter;
    /**
     * HTTP helper shared by the list, history, delete and sync requests; it is created lazily in
     * each of those methods and its callbacks are cleared in onDestroy.
     */
    private HomeCardHttpUtils httpUtils;
    private RelativeLayout rlEmpty;
    private TextView btnCardAdd;
    private HomePileInfoResponse mHomePileInfoResponse;
    /**
     * Holds the pending BLE timers and the database reconcile job; clear() rather than dispose()
     * is used on pause and hide, so the same composite keeps accepting new work when the fragment
     * resumes.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private LinearLayout llSwipeList;
    private EasyPopup mMenuPopup;
    private CommonSubmitDialog mDeleteNameDialog;
    private String mPileId;
    /**
     * Formats the card update time stored on the pile record during the database reconcile in
     * initCardListData; syncCardList builds its own formatter with the same pattern.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CommonSubmitDialog mUnbindDialog;
    private TextView tvHistoryTitle;

    @Override
    public int getContentView() {
        return R.layout.fragment_home_card;
    }

    /**
     * Reads the pile passed under the "pile_info" argument; mHomePileInfoResponse and mPileId are
     * set only here and every later query reads them.
     */
    @Override
    public void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHomePileInfoResponse = (HomePileInfoResponse) bundle.getSerializable("pile_info");
            mPileId = mHomePileInfoResponse.getHolderId();
        }
        llSwipeList = (LinearLayout) rootView.findViewById(R.id.ll_card_swipe_list);
        rlEmpty = (RelativeLayout) rootView.findViewById(R.id.ll_card_empty_view);
        mRVCard = (RecyclerView) rootView.findViewById(R.id.rv_card_list);
        // Both lists use layout managers that refuse vertical scrolling (see initStart and
        // initCardSwipeHistory), and nested scrolling is left enabled on the RecyclerViews.
        mRVCard.setNestedScrollingEnabled(true);
        tvHistoryTitle = (TextView) rootView.findViewById(R.id.tv_card_swipe_title);
        mRVCardHistory = (RecyclerView) rootView.findViewById(R.id.rv_card_swipe_history);
        mRVCardHistory.setNestedScrollingEnabled(true);
        btnCardAdd = (TextView) rootView.findViewById(R.id.btn_card_empty_bind_card);
    }

    @Override
    public void loadData() {
    }

    /**
     * initStart runs first so that cardListAdapter exists before any card list result can arrive;
     * unlike un-hiding, resuming does not call changeMode.
     */
    @Override
    public void onResume() {
        super.onResume();
        HHLog.d("onResume: "+mPileId);
        initStart();
        initCardListData();
        initCardSwipeHistory();
    }

    /**
     * Called when a parent shows or hides this fragment without pausing it. Showing reloads the
     * same data as onResume plus changeMode, and hiding cancels pending timers and the reconcile
     * job just as onPause does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        HHLog.d("hidden"+hidden);
        if (!hidden) {
            initStart();
            changeMode();
            initCardListData();
            initCardSwipeHistory();
        } else {
            if (disposable != null) disposable.clear();
        }
    }

    /**
     * Sends a card change-mode request for the current pile: over BLE it passes mode 0 after a 200
     * ms delay, and over HTTP it passes mode 1 and only logs the response.
     */
    private void changeMode() {
        if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {// 蓝牙
            if (cardBleUtils == null) {
                cardBleUtils = new HomeCardBleUtils();
            }
            // Observable.timer emits on RxJava's computation scheduler by default, so the BLE
            // query runs off the main thread 200 ms later unless the composite is cleared first.
            disposable.add(Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            cardBleUtils.queryBleCardChangeMode(mPileId, 0);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HHLog.d("throwable" + throwable.toString());
                        }
                    }));

        } else {
            if (homeCardHttpUtils == null) {
                homeCardHttpUtils = new HomeCardHttpUtils();
            }
            homeCardHttpUtils.changeCardMode(mPileId, 1);
            // The HTTP listener is installed after the request is issued; its callback only writes
            // a log line.
            homeCardHttpUtils.setCardChangeMode(new HomeCardHttpUtils.CardChangeModeImpl() {
                @Override
                public void onChangeMode(HomeCardChangeModeResponse data) {
                    HHLog.d("change mode 11");
                }
            });
        }
    }

    /**
     * Loads the card list and updates the views and events. On BLE it also reconciles the local
     * card cache and, when the cache changes, marks the pile as needing a card sync.
     */
    private void initCardListData() {
        if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {// 蓝牙
            if (cardBleUtils == null) {
                cardBleUtils = new HomeCardBleUtils();
            }
            // The BLE list query waits 800 ms, so when called after changeMode the two BLE queries
            // go out 200 ms and 800 ms after the call, and the history query after 2000 ms.
            disposable.add(Observable.timer(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The listener is installed before queryBleCardListInfo is sent, so a
                            // reply cannot arrive before a listener is in place.
                            cardBleUtils.setOnCardListImpl(new HomeCardBleUtils.OnBleCardListImpl() {
                                @Override
                                public void onCardListResult(List<HomeCardListInfoResponse> data) {
                                    if (data != null && !data.isEmpty()) {
                                        // Generic types are erased at runtime, so the first
                                        // element is checked, and a list whose elements are some
                                        // other type is ignored with no view change.
                                        if (!(data.get(0) instanceof HomeCardListInfoResponse))
                                            return;
                                        // Ten or more cards post a bind event with false, and
                                        // fewer post true; for example 10 cards give false and 9
                                        // give true. The unbind event is always true when any card
                                        // exists.
                                        if (data.size() >= 10) {
                                            EventBus.getDefault().post(new HomeCardEvent.HomeCardBindEvent(false));
                                        } else {
                                            EventBus.getDefault().post(new HomeCardEvent.HomeCardBindEvent(true));
                                        }
                                        EventBus.getDefault().post(new HomeCardEvent.HomeCardUnbindEvent(true));
                                        llSwipeList.setVisibility(View.VISIBLE);
                                        mRVCard.setVisibility(View.VISIBLE);
                                        rlEmpty.setVisibility(View.GONE);
                                        // mDataList now refers to the very list object delivered
                                        // by the callback, so later removals and the sync rebuild
                                        // act on that object.
                                        mDataList = data;
                                        cardListAdapter.setData(mDataList);
                                        cardListAdapter.notifyDataSetChanged();
                                        // Reconciles the database copy on the io scheduler. The
                                        // emitter is never signalled, so the success consumer
                                        // never runs and only errors reach the log.
                                        disposable.add(Observable.<Boolean>create(
                                                e -> {
                                                    HomeCardDao cardDao = HomePileDatabase.getInstance(getContext()).getCardDao();
                                                    // Cached cards are read for the current server state
                                                    // key ConstantManager.CURRENT_URL_STATE, so each key
                                                    // keeps its own cache.
                                                    List<HomeCardListInfoResponse> homeCardListInfoResponses = cardDao.queryCardListInfo(ConstantManager.CURRENT_URL_STATE);
                                                    HomePileInfoDao homePileDao = HomePileDatabase.getInstance(getContext()).getHomePileDao();
                                                    // With no cached cards, the table is cleared, the
                                                    // pile record is flagged cardNeedSync with the
                                                    // current time, and the BLE list is stored.
                                                    if (homeCardListInfoResponses == null || homeCardListInfoResponses.isEmpty()) {
                                                        cardDao.deleteCardList();

                                                        // The pile record is looked up by holder id, state
                                                        // key and the SDK user id; if there is no record,
                                                        // only the card table is rewritten.
                                                        String sdkUserId = HomePileManager.buildSdk().getUserId();
                                                        HomePileInfoResponse homePileInfoResponse = homePileDao.queryHomePileInfoById(mPileId, ConstantManager.CURRENT_URL_STATE, sdkUserId);
                                                        if (homePileInfoResponse != null) {
                                                            homePileInfoResponse.setCardNeedSync(true);
                                                            homePileInfoResponse.setCardUpdateTime(simpleDateFormat.format(new Date()));
                                                            homePileDao.updateHomePile(homePileInfoResponse);
                                                        }
                                                        cardDao.insertCardList(data);
                                                    } else {
                                                        // Counts cached and received card pairs that share a
                                                        // UID, to detect a changed set when the sizes match.
                                                        int column = 0;
                                                        // A size difference alone is enough to replace the
                                                        // cache and flag the pile for sync.
                                                        if (data.size() != homeCardListInfoResponses.size()) {
                                                            cardDao.deleteCardList();

                                                            HomePileInfoResponse homePileInfoResponse = homePileDao.queryHomePileInfoById(mPileId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                                                            if (homePileInfoResponse != null) {
                                                                homePileInfoResponse.setCardNeedSync(true);
                                                                homePileInfoResponse.setCardUpdateTime(simpleDateFormat.format(new Date()));
                                                                homePileDao.updateHomePile(homePileInfoResponse);
                                                            }

                                                            cardDao.insertCardList(data);
                                                        } else {
                                                            // Every cached card is compared with every received
                                                            // card. For example, cached A,B,C against received
                                                            // A,B,D gives column 2, which is not 3, so the cache
                                                            // is rewritten.
                                                            for (HomeCardListInfoResponse dbResponse : homeCardListInfoResponses) {
                                                                for (HomeCardListInfoResponse response : data) {
                                                                    if (TextUtils.equals(dbResponse.getCardUid(), response.getCardUid())) {
                                                                        column++;
                                                                    }
                                                                }
                                                            }

                                                            // Only when every received card found a matching UID
                                                            // is the cache left untouched and the pile left
                                                            // unflagged.
                                                            if (column != data.size()) {
                                                                cardDao.deleteCardList();
                                                                HomePileInfoResponse homePileInfoResponse = homePileDao.queryHomePileInfoById(mPileId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                                                                if (homePileInfoResponse != null) {
                                                                    homePileInfoResponse.setCardNeedSync(true);
                                                                    homePileInfoResponse.setCardUpdateTime(simpleDateFormat.format(new Date()));
                                                                    homePileDao.updateHomePile(homePileInfoResponse);
                                                                }

                                                                cardDao.insertCardList(data);
                                                            }
                                                        }
                                                    }
                                                }
                                        ).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean aBoolean) throws Exception {

                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        HHLog.d("throwable" + throwable.toString());
                                                    }
                                                }));
                                    } else {
                                        // A null or empty BLE result hides the card section, shows
                                        // the empty view, posts unbind false and allows binding
                                        // with bind true.
                                        llSwipeList.setVisibility(View.GONE);
                                        rlEmpty.setVisibility(View.VISIBLE);
                                        EventBus.getDefault().post(new HomeCardEvent.HomeCardUnbindEvent(false));
                                        EventBus.getDefault().post(new HomeCardEvent.HomeCardBindEvent(true));
                                    }
                                }
                            });
                            // Sent on the timer's thread once the listener above is registered.
                            cardBleUtils.queryBleCardListInfo(mPileId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HHLog.d("throwable" + throwable.toString());
                        }
                    }));

        } else {
            // The HTTP path has no element-type check and no database reconcile; it applies the
            // same view and event rules as the BLE path.
            if (httpUtils == null) {
                httpUtils = new HomeCardHttpUtils();
            }
            // The request is issued before the listener is installed on httpUtils.
            httpUtils.queryCardListInfo(mPileId);
            httpUtils.setCardListImpl(new HomeCardHttpUtils.CardListImpl() {
                @Override
                public void onCardList(List<HomeCardListInfoResponse> data) {
                    if (data != null && !data.isEmpty()) {
                        // Same threshold as the BLE path: 10 or more cards post bind false, and
                        // fewer post true.
                        if (data.size() >= 10) {
                            EventBus.getDefault().post(new HomeCardEvent.HomeCardBindEvent(false));
                        } else {
                            EventBus.getDefault().post(new HomeCardEvent.HomeCardBindEvent(true));
                        }
                        EventBus.getDefault().post(new HomeCardEvent.HomeCardUnbindEvent(true));
                        llSwipeList.setVisibility(View.VISIBLE);
                        mRVCard.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        mDataList = data;
                        cardListAdapter.setData(mDataList);
                        cardListAdapter.notifyDataSetChanged();
                    } else {
                        // A null or empty result shows the empty view, posts unbind false and
                        // posts bind true.
                        llSwipeList.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new HomeCardEvent.HomeCardUnbindEvent(false));
                        EventBus.getDefault().post(new HomeCardEvent.HomeCardBindEvent(true));
                    }
                }
            });

        }
    }

    /**
     * Clearing drops timers that have not fired, so BLE queries still waiting are never sent, and
     * cancels a running database reconcile.
     */
    @Override
    public void onPause() {
        super.onPause();
        HHLog.d("onPause: "+mPileId);
        if (disposable != null) disposable.clear();
    }

    /**
     * Detaches result callbacks from the shared helpers so late replies do not reach this
     * destroyed fragment; homeCardHttpUtils is not cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (httpUtils != null) httpUtils.clearCallback();
        if (cardBleUtils != null) cardBleUtils.clearCallback();
    }

    @Override
    public void setListener() {
        // Only the empty-state bind button gets a listener here; the fragment itself receives the
        // click in onClick.
        btnCardAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_card_empty_bind_card) {
            // Asks whatever subscribes to ChangePageEvent to switch to page 1; this fragment does
            // not handle the switch itself.
            EventBus.getDefault().post(new HomeCardEvent.ChangePageEvent(1));
        }
    }

    /**
     * Creates the card adapter and its click handling on the first call and only rebinds mDataList
     * on later calls, so it can run on every resume or show without stacking listeners.
     */
    private void initStart() {
        if (cardListAdapter == null) {
            // Vertical scrolling is turned off, so the list lays out all of its rows and scrolling
            // is left to the surrounding layout.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            mRVCard.setLayoutManager(layoutManager);
            // The adapter starts with mDataList, and later results reach it through setData
            // because mDataList is reassigned to new list objects.
            cardListAdapter = new HomeCardListAdapter(getContext(), mDataList);
            mRVCard.setAdapter(cardListAdapter);
            cardListAdapter.setCardItemClickListener(new HomeCardListAdapter.CardItemClickListener() {
                @Override
                public void onCardItemClick(View view, int position, HomeCardListInfoResponse data) {
                    Intent intent = new Intent(getContext(), HomeChargeHistoryActivity.class);
                    intent.putExtra("pile_all_history_icon", true);
                    intent.putExtra("pile_info", mHomePileInfoResponse);
                    // Card UID and name are read from mDataList at the clicked position rather
                    // than from the data argument, so the list must still match the adapter when
                    // the click happens.
                    intent.putExtra("card_code", mDataList.get(position).getCardUid());
                    intent.putExtra("card_name", mDataList.get(position).getCardName());
                    startActivity(intent);
                }

                @Override
                public void onMenuItemClick(View view, int position, HomeCardListInfoResponse data) {
                    // The menu anchors on the tapped view and receives the position and card,
                    // which the delete and unbind handlers later use.
                    showMenuPopup(view, position, data);
                }
            });
        } else {
            cardListAdapter.setData(mDataList);
            cardListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the delete and unbind menu for one card; any menu already showing is dismissed first
     * so only one is open at a time.
     */
    private void showMenuPopup(View view, final int position, final HomeCardListInfoResponse data) {
        dismissMenuPopup();
        if (mMenuPopup == null) {
            // Built once and reused. Its height is 103 dp for the radar theme and 56 dp otherwise,
            // and outside touches dismiss it.
            mMenuPopup = EasyPopup.create()
                    .setContentView(getContext(), R.layout.home_popup_card_control)
                    .setWidth(PhoneUtils.dp2px(getContext(), 80))
                    .setHeight(PhoneUtils.dp2px(getContext(), ThemeUtils.getInstance().isRadarVersion() ? 103 : 56))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        TextView tvDelCard = mMenuPopup.findViewById(R.id.tv_pop_delete_card);
        TextView tvUnbindCard = mMenuPopup.findViewById(R.id.tv_pop_unbind_card);
        // The listeners are set again on every show, so they always capture the position and card
        // of the latest tap instead of the first one.
        tvDelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuPopup.dismiss();
                showDeleteAccountDialog(position, data);
            }
        });
        // The unbind entry is wired only when the popup layout contains it.
        if (tvUnbindCard != null) {
            tvUnbindCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    // The radar theme asks for confirmation through showUnbindDialog, while other
                    // themes post ChangePageEvent(2) at once, the same event the unbind dialog
                    // posts on confirm.
                    if (ThemeUtils.getInstance().isRadarVersion()) {
                        showUnbindDialog(position, data);
                    } else {
                        EventBus.getDefault().post(new HomeCardEvent.ChangePageEvent(2));
                    }
                }
            });
        }
        mMenuPopup.showAtAnchorView(view, 2, 4, 0, 0);
    }

    /**
     * Builds a new confirmation dialog on each call after dismissing the previous one; confirming
     * deletes the card over BLE or HTTP and removes it from the list on success.
     */
    private void showDeleteAccountDialog(final int position, final HomeCardListInfoResponse data) {
        dismissDeleteAccountDialog();
        mDeleteNameDialog = new CommonSubmitDialog(getContext());
        mDeleteNameDialog.setDialogTitle(getString(R.string.home_card_delete_card));
        mDeleteNameDialog.setDialogMessageId(R.string.home_card_delete_card_be_sure);
        mDeleteNameDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
        mDeleteNameDialog.setCancelButtonText(getString(R.string.home_close));
        mDeleteNameDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
        mDeleteNameDialog.setSureButtonText(getString(R.string.home_common_delete));
        mDeleteNameDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mDeleteNameDialog.setNormelioTheme();
        }
        // The radar theme is applied after the default texts and replaces the cancel and confirm
        // labels, so this block must stay after the setters above.
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mDeleteNameDialog.setRadarTheme();
            mDeleteNameDialog.setCancelButtonText(getString(R.string.home_close_later));
            mDeleteNameDialog.setSureButtonText(getString(R.string.home_delete_sure));
        }
        // The message view is set to two centered lines with wrapping allowed.
        TextView tvContent = mDeleteNameDialog.findViewById(R.id.confirm_content);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setLines(2);
        tvContent.setSingleLine(false);
        mDeleteNameDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteAccountDialog();
                // The transport is chosen again at confirm time, so a connection change while the
                // dialog was open changes which path runs.
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) { // 蓝牙
                    if (cardBleUtils == null) {
                        cardBleUtils = new HomeCardBleUtils();
                    }
                    // The delete listener is installed before the BLE delete is sent; only a
                    // non-null result whose data flag is true changes the list.
                    cardBleUtils.setOnCardDeleteByManualImpl(new HomeCardBleUtils.OnBleCardDeleteByManualImpl() {
                        @Override
                        public void onCardDeleteByManualResult(HomeNormalResult data) {
                            if (data != null) {
                                if (data.data) {
                                    // Removes by the position captured when the menu opened. For
                                    // an owner, syncCardList then sends the UIDs left after this
                                    // removal to the server.
                                    mDataList.remove(position);
                                    if (mHomePileInfoResponse.isOwner())
                                        syncCardList();
                                    cardListAdapter.setData(mDataList);
                                    cardListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    cardBleUtils.queryBleCardDeleteByManual(mPileId, data.getCardUid());
                } else {
                    if (httpUtils == null) {
                        httpUtils = new HomeCardHttpUtils();
                    }
                    // The HTTP delete is sent before its listener is installed; this path only
                    // updates the local list and does not call syncCardList.
                    httpUtils.delCardByManual(data.getCardUid(), mPileId);
                    httpUtils.setCardDeleteByManualImpl(new HomeCardHttpUtils.CardDeleteByManualImpl() {
                        @Override
                        public void onCardDelete(HomeNormalResult data) {
                            if (data != null) {
                                if (data.data) {
                                    mDataList.remove(position);
                                    cardListAdapter.setData(mDataList);
                                    cardListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });
        mDeleteNameDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                dismissDeleteAccountDialog();
            }
        });
        mDeleteNameDialog.show();
    }

    /**
     * Confirms an unbind for the radar theme. Confirming posts ChangePageEvent(2) and sends no
     * request from this fragment; position and data are not used.
     */
    private void showUnbindDialog(final int position, final HomeCardListInfoResponse data) {
        dismissDeleteAccountDialog();
        mUnbindDialog = new CommonSubmitDialog(getContext());
        mUnbindDialog.setDialogTitle(getString(R.string.home_card_unbind_card));
        mUnbindDialog.setDialogMessageId(R.string.home_card_unbind_card_be_sure);
        mUnbindDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
        mUnbindDialog.setCancelButtonText(getString(R.string.home_close));
        mUnbindDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
        // Default confirm label is the generic delete text; the radar block below replaces it with
        // the unbind label.
        mUnbindDialog.setSureButtonText(getString(R.string.home_common_delete));
        mUnbindDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mUnbindDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mUnbindDialog.setRadarTheme();
            mUnbindDialog.setCancelButtonText(getString(R.string.home_close_later));
            mUnbindDialog.setSureButtonText(getString(R.string.home_unbind_sure));
        }
        TextView tvContent = mUnbindDialog.findViewById(R.id.confirm_content);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setLines(2);
        tvContent.setSingleLine(false);
        mUnbindDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                dismissUnbindDialog();
                EventBus.getDefault().post(new HomeCardEvent.ChangePageEvent(2));
            }
        });
        mUnbindDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                dismissUnbindDialog();
            }
        });
        mUnbindDialog.show();
    }

    private void dismissDeleteAccountDialog() {
        if (mDeleteNameDialog != null && mDeleteNameDialog.isShowing()) {
            mDeleteNameDialog.dismiss();
        }
    }

    private void dismissUnbindDialog() {
        if (mUnbindDialog != null && mUnbindDialog.isShowing()) {
            mUnbindDialog.dismiss();
        }
    }


    private void dismissMenuPopup() {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        }
    }

    /**
     * Loads the swipe history. BLE queries after 2000 ms and HTTP right away, and the history
     * adapter is created at the end of this method, so result callbacks use it after that point.
     */
    private void initCardSwipeHistory() {
        if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {// 蓝牙
            if (cardBleUtils == null) {
                cardBleUtils = new HomeCardBleUtils();
            }
            // The 2000 ms delay is the longest of the BLE timers, so this query goes out after the
            // mode and card list queries.
            disposable.add(Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            cardBleUtils.setOnCardHistoryImpl(new HomeCardBleUtils.OnBleCardHistoryImpl() {
                                @Override
                                public void onCardHistoryListResult(List<HomeCardSwipeHistoryResponse> data) {
                                    if (data != null && !data.isEmpty()) {
                                        // As with the card list, a first element of an unexpected
                                        // runtime type makes the callback return without changing
                                        // the views.
                                        if (data.get(0) != null && !(data.get(0) instanceof HomeCardSwipeHistoryResponse))
                                            return;
                                        // The BLE history is reordered by
                                        // StringUtils.sortListByTime with flag true before
                                        // display; the HTTP history is shown in the order
                                        // received.
                                        List<HomeCardSwipeHistoryResponse> list = StringUtils.sortListByTime(data, true);
                                        tvHistoryTitle.setVisibility(View.VISIBLE);
                                        mRVCardHistory.setVisibility(View.VISIBLE);
                                        homeCardSwipeHistoryAdapter.setData(list);
                                        homeCardSwipeHistoryAdapter.notifyDataSetChanged();
                                    } else {
                                        tvHistoryTitle.setVisibility(View.GONE);
                                        mRVCardHistory.setVisibility(View.GONE);
                                    }
                                }
                            });
                            cardBleUtils.queryBleCardHistoryInfo(mPileId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HHLog.d("throwable" + throwable.toString());
                        }
                    }));

        } else {
            if (httpUtils == null) {
                httpUtils = new HomeCardHttpUtils();
            }
            httpUtils.setCardSwipeHistoryImpl(new HomeCardHttpUtils.CardSwipeHistoryImpl() {
                @Override
                public void onCardSwipeHistory(List<HomeCardSwipeHistoryResponse> data) {
                    // Unlike the BLE path, a non-null but empty HTTP list still shows the title
                    // and an empty list; only null hides them.
                    if (data != null) {
                        tvHistoryTitle.setVisibility(View.VISIBLE);
                        mRVCardHistory.setVisibility(View.VISIBLE);
                        homeCardSwipeHistoryAdapter.setData(data);
                        homeCardSwipeHistoryAdapter.notifyDataSetChanged();
                    } else {
                        tvHistoryTitle.setVisibility(View.GONE);
                        mRVCardHistory.setVisibility(View.GONE);
                    }
                }
            });
            // Here the HTTP listener is installed before the request is sent.
            httpUtils.queryCardSwipeHistory(mPileId);
        }
        // The first call creates a non-scrolling vertical list and adapter; later calls rebind
        // historyList.
        if (homeCardSwipeHistoryAdapter == null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            mRVCardHistory.setLayoutManager(layoutManager);
            homeCardSwipeHistoryAdapter = new HomeCardSwipeHistoryAdapter(getContext(), historyList);
            mRVCardHistory.setAdapter(homeCardSwipeHistoryAdapter);
        } else {
            homeCardSwipeHistoryAdapter.setData(historyList);
            homeCardSwipeHistoryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Pushes the current card UIDs to the server after a BLE delete and replaces mDataList with
     * the list the server returns. For example, cards A, B, C with B deleted sends [A, C].
     */
    private void syncCardList() {
        if (httpUtils == null) {
            httpUtils = new HomeCardHttpUtils();
        }
        HomeCardListSyncRequest homeCardListSyncRequest = new HomeCardListSyncRequest();
        homeCardListSyncRequest.setHolderId(mPileId);
        List<String> cardList = new ArrayList<>();
        // The request is built from mDataList as it stands after the removal.
        for (HomeCardListInfoResponse homeCardListInfoResponse : mDataList) {
            cardList.add(homeCardListInfoResponse.getCardUid());
        }
        homeCardListSyncRequest.setCardList(cardList);
        // The update time is the current time in yyyy-MM-dd HH:mm:ss, produced by a formatter
        // local to this call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date());
        homeCardListSyncRequest.setUpdateTime(date);
        httpUtils.setCardSyncListImpl(new HomeCardHttpUtils.CardSyncListImpl() {
            @Override
            public void onSyncCardResult(List<HomeCardSyncListResponse> response) {
                // A non-null reply replaces the local list. Only name, UID and create time are
                // copied from each entry, and a null reply leaves the list unchanged.
                if (response != null) {
                    mDataList.clear();
                    for (HomeCardSyncListResponse data : response) {
                        HomeCardListInfoResponse homeResponse = new HomeCardListInfoResponse();
                        homeResponse.setCardName(data.getCardName());
                        homeResponse.setCardUid(data.getCardUid());
                        homeResponse.setCreateTime(data.getCreateTime());
                        mDataList.add(homeResponse);
                    }
                    cardListAdapter.setData(mDataList);
                    cardListAdapter.notifyDataSetChanged();
                }
            }
        });
        httpUtils.syncCardList(homeCardListSyncRequest);
    }

}
