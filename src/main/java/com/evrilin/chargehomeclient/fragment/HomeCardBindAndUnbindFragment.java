/*
 * Runs the card bind or unbind session for one charging pile. Each time the fragment resumes or
 * becomes visible it clears the collected cards, asks the pile to switch card mode over Bluetooth
 * when a Bluetooth link to that pile is up and over HTTP otherwise, and on success runs a
 * 60-second countdown while new card records arrive. Bluetooth results come through listener
 * callbacks; the HTTP path polls the operate log every five seconds. New records are merged by
 * card UID into one ordered set that feeds the list adapter, and the page is left by posting
 * ChangePageEvent(0) on the EventBus. All timers share one CompositeDisposable that is cleared on
 * pause, hide and destroy.
 */
package com.evrilin.chargehomeclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.adapter.HomeCardBindAndUnbindAdapter;
import com.evrilin.chargehomeclient.bean.event.HomeCardEvent;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardChangeModeResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.ble.HomeCardBleUtils;
import com.evrilin.chargehomeclient.http.HomeCardHttpUtils;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.button.CommonNotchedButtonView;
import com.normelio.basework.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeCardBindAndUnbindFragment extends BaseFragment {

    private TextView tvModeTips, tvBindTips;
    private ImageView ivSwipeCard;
    private RecyclerView mRVCardList;
    private CommonNotchedButtonView btnCardFinish;
    /**
     * Holds the countdown and the 3-second return timer. Clearing it, rather than disposing it,
     * cancels the running timers but still lets new ones be added when the page is shown again.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private HomePileInfoResponse mHomePileInfoResponse;
    /**
     * Card mode being driven: 2 gives the binding tip text and 3 the unbinding one in
     * changeTipsUI. It is set from the arguments and replaced by the host callback whenever one is
     * registered.
     */
    private int currentMode;
    /**
     * Passed to the adapter on creation and on each reset. Nothing in this class adds to it, so a
     * reset shows it as it stands.
     */
    private List<HomeCardBindAndUnbindResponse> mList=new ArrayList<>();
    /**
     * Cards collected in this session, in arrival order. It is replaced with an empty set on every
     * resume or show, so each new session starts with an empty list.
     */
    private Set<HomeCardBindAndUnbindResponse> homeCardBindAndUnbindResponses = new LinkedHashSet<>();
    private HomeCardHttpUtils homeCardHttpUtils;
    private HomeCardBindAndUnbindAdapter mCardBindAdapter;
    private Animation mAnimation;
    private String mPileId;
    private HomeCardBleUtils homeCardBleUtils;
    private CardModeChangeInterface cardModeChangeInterface;
    @Override
    public int getContentView() {
        return R.layout.home_fragment_card_bind_and_unbind;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start a fresh session so cards from an earlier visit are not treated as already shown.
        homeCardBindAndUnbindResponses = new LinkedHashSet<>();
        initStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown and any pending page return while the fragment is not in the
        // foreground.
        if(this.disposable != null) {

            this.disposable.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
            if(this.disposable != null) {

                this.disposable.clear();
            }
        } else {
            // Becoming visible again restarts the session the same way onResume does.
            homeCardBindAndUnbindResponses = new LinkedHashSet<>();
            initStart();
        }

    }

    /**
     * The mode sent to the pile is currentMode itself, so the equality guards in changeBleCarMode
     * and changeCardMode pass on this path. Both mode calls come before the adapter set-up, and
     * each success callback sets up the adapter again before the countdown reads it.
     */
    private void initStart() {
        if (cardModeChangeInterface != null){
            // A registered host callback takes precedence over the mode read from the arguments.
            currentMode = cardModeChangeInterface.getCurCarMode();
        }
        // The pile's holder id decides the channel: a live Bluetooth connection to it selects the
        // Bluetooth path, otherwise the HTTP path is used.
        if(BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
            changeBleCarMode(currentMode);
        } else {
            changeCardMode(currentMode);
        }
        initBindCardListAdapter();
    }

    @Override
    public void initView(View view) {
        // Expects the serialized pile under "pile_info" and the starting mode under "card_mode";
        // mPileId is taken from the pile's holder id.
        Bundle bundle = getArguments();
        if (bundle != null){
            mHomePileInfoResponse = (HomePileInfoResponse) bundle.getSerializable("pile_info");
            mPileId = mHomePileInfoResponse.getHolderId();
            currentMode = bundle.getInt("card_mode");
            HHLog.d("initView: bind card "+mPileId+"..."+currentMode);
        }
        tvModeTips = view.findViewById(R.id.tv_card_change_mode_tip);
        tvBindTips = view.findViewById(R.id.tv_card_bind_tips);
        ivSwipeCard = view.findViewById(R.id.iv_card_swipe_card);
        btnCardFinish = view.findViewById(R.id.btn_card_bind_unbind_finish);
        mRVCardList = view.findViewById(R.id.rv_card_bind_and_unbind_list);
        btnCardFinish.setOnClickListener(this);
    }

    /**
     * Resetting before starting replays the animation from its first frame instead of resuming it.
     * Nothing happens while mAnimation is null.
     */
    private void startAnimation() {
        if (this.mAnimation != null) {
            this.mAnimation.reset();
            this.mAnimation.start();
        }
    }

    /**
     * Clears the animation from the swipe-card image as well, so the view stops drawing it.
     */
    private void cancelAnimation() {
        if (this.mAnimation != null) {
            this.mAnimation.cancel();
            ivSwipeCard.clearAnimation();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The finish button only asks the host, through the EventBus, to show page 0; this
        // fragment does not remove itself.
        if (vId == R.id.btn_card_bind_unbind_finish) {//finish
            EventBus.getDefault().post(new HomeCardEvent.ChangePageEvent(0));
        }
    }

    /**
     * Bluetooth path. Shows the "switching mode" tip, registers the listener, then sends the mode
     * request. The request takes carMode - 1, so mode 2 is sent as 1 and mode 3 as 2.
     */
    private void changeBleCarMode( int carMode) {
        HHLog.d("changeBleCardMode: "+carMode+"..."+currentMode);
        // A request for a mode other than the current one is ignored.
        if (carMode != this.currentMode){
            return;
        }
        // One Bluetooth helper is reused across sessions; the listener is registered again on
        // every call.
        if (homeCardBleUtils==null){
            homeCardBleUtils=new HomeCardBleUtils();
        }
        changeTipsUI(0, 0L);
        homeCardBleUtils.setOnCardChangeModeImpl(new HomeCardBleUtils.OnBleCardChangeModeImpl() {
            @Override
            public void onCardChangeModeResult(List<HomeCardBindAndUnbindResponse> data) {
                // Non-null data means the pile accepted the mode change; null takes the
                // warning-and-return branch.
                if (data != null){
                    changeTipsUI(1, 0L);
                    // The adapter must exist before the countdown starts, because each tick reads
                    // its row count.
                    initBindCardListAdapter();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String dateTime = sdf.format(date);
                    if(HomeCardBindAndUnbindFragment.this.disposable != null) {
                        // Cancels any earlier countdown so two timers never update the tip text at
                        // once.
                        HomeCardBindAndUnbindFragment.this.disposable.clear();
                    }

                    // one-second countdown for 60 seconds, then return to the card page
                    HomeCardBindAndUnbindFragment.this.disposable.add(
                            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<Long>() {
                                    // Ticks arrive off the main thread, so UI work is posted with
                                    // runOnUiThread. Tick 0 shows 59 seconds left and tick 59
                                    // shows 0.
                                    public void accept(final Long aLong) throws Exception {
                                        // The first tick past 59 is tick 60, about sixty seconds
                                        // in: the finish button is shown, page 0 is requested and
                                        // the timer is cancelled from inside its own callback.
                                        if (aLong > 59L) {
                                            HomeCardBindAndUnbindFragment.this.getActivity()
                                                    .runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            HomeCardBindAndUnbindFragment.this
                                                                    .changeTipsUI(2, 59L - aLong);
                                                            EventBus.getDefault()
                                                                    .post(new HomeCardEvent.ChangePageEvent(0));
                                                        }
                                                    });
                                            HomeCardBindAndUnbindFragment.this.disposable.clear();
                                        } else if (HomeCardBindAndUnbindFragment.this.mCardBindAdapter.getData().size() > 9) {
                                            return;
                                        } else {
                                            long l = aLong % 5L;
                                            HHLog.d("accept: " + aLong);
                                            HomeCardBindAndUnbindFragment.this.getActivity()
                                                    .runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            HomeCardBindAndUnbindFragment.this
                                                                    .changeTipsUI(1, 59L - aLong);
                                                        }
                                                    });
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                public void accept(Throwable throwable) throws Exception {
                                    HHLog.d("throwable" + throwable.toString());
                                }
                            }));
                } else {
                    // Network status 1 selects the "busy" warning; any other value selects the
                    // general error warning.
                    if(HomeCardBindAndUnbindFragment.this.mHomePileInfoResponse.getNetworkStatus() == 1) {
                        ToastManager.buildManager().showWarnToast(HomeCardBindAndUnbindFragment.this
                                .getString(R.string.home_card_change_mode_is_busy), 0);
                    } else {
                        ToastManager.buildManager().showWarnToast(HomeCardBindAndUnbindFragment.this
                                .getString(R.string.home_card_change_mode_error), 0);
                    }
                    // After a failed switch the warning stays visible for 3 seconds before page 0
                    // is requested. The timer sits in the shared container, so a pause within
                    // those 3 seconds cancels the return.
                    HomeCardBindAndUnbindFragment.this.disposable.add(Observable
                            .timer(3000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<Long>() {
                                public void accept(Long aLong) throws Exception {
                                    EventBus.getDefault()
                                            .post(new HomeCardEvent.ChangePageEvent(0));
                                }
                            }, new Consumer<Throwable>() {
                                public void accept(Throwable throwable) throws Exception {
                                    HHLog.d("throwable" + throwable.toString());
                                }
                            }));

                }
            }

            @Override
            public void onCardBindResult(List<HomeCardBindAndUnbindResponse> response) {
                HHLog.d("onCardBindSuccess: "+(response == null));
                if(response != null && HomeCardBindAndUnbindFragment.this.mCardBindAdapter != null) {
                    // drop cards that are already shown
                    List<HomeCardBindAndUnbindResponse>  removeList = new ArrayList<>();
                    for (HomeCardBindAndUnbindResponse hcBean : response) {
                        for (HomeCardBindAndUnbindResponse hBean : HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses) {
                            // Only the incoming UID is trimmed here; the stored UID is compared as
                            // it is.
                            if(TextUtils.equals(hcBean.getCardUid().trim(), hBean.getCardUid())) {
                                removeList.add(hcBean);
                            }
                        }
                    }

                    // Removal happens after the scan so the incoming list is not changed while it
                    // is being iterated.
                    response.removeAll(removeList);

                    // dataList is built from a LinkedHashSet, so rows follow the order in which
                    // cards were first collected, and the last row is the newest card.
                    HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses.addAll(response);
                    List<HomeCardBindAndUnbindResponse> dataList = new ArrayList<>(
                            HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses);

                    // The adapter gets a new list copy each time; the set stays the single source
                    // of the collected cards.
                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.setData(dataList);

                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.notifyDataSetChanged();

                    if(dataList.size() > 0) {
                        // Scrolls to the last row, where the newest card sits.
                        HomeCardBindAndUnbindFragment.this.mRVCardList.smoothScrollToPosition(dataList.size() - 1);
                    }


                }
            }

            @Override
            public void onCardUnbindResult(List<HomeCardBindAndUnbindResponse> response) {
                HHLog.d("onCardUnbindSuccess: "+(response == null));
                if(response != null && HomeCardBindAndUnbindFragment.this.mCardBindAdapter != null) {
                    List<HomeCardBindAndUnbindResponse>  removeList = new ArrayList<>();
                    for (HomeCardBindAndUnbindResponse hcBean : response) {
                        for (HomeCardBindAndUnbindResponse hBean : HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses) {
                            if(TextUtils.equals(hcBean.getCardUid().trim(), hBean.getCardUid())) {
                                removeList.add(hcBean);
                            }
                        }
                    }

                    response.removeAll(removeList);

                    HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses.addAll(response);
                    List<HomeCardBindAndUnbindResponse> dataList = new ArrayList<>(
                            HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses);

                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.setData(dataList);

                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.notifyDataSetChanged();

                    if(dataList.size() > 0) {
                        HomeCardBindAndUnbindFragment.this.mRVCardList.smoothScrollToPosition(dataList.size() - 1);
                    }
                }
            }
        });
        // Sent only after the listener is set, so a quick reply from the pile is not missed.
        homeCardBleUtils.queryBleCardChangeMode(mPileId,carMode-1);
    }

    /**
     * HTTP path. Shows the "switching mode" tip, sends the mode change for the pile and registers
     * the result callback. On success a 60-second countdown starts that polls the operate log for
     * new cards.
     */
    private void changeCardMode( final int carMode) {
        HHLog.d("changeCardMode: " + carMode +" curmode " + this.currentMode);
        if(carMode != this.currentMode) {
        } else {
            // One HTTP helper is created lazily and shared with queryOperateLog.
            if (homeCardHttpUtils == null){
                homeCardHttpUtils = new HomeCardHttpUtils();
            }
            this.changeTipsUI(0,0L);
            homeCardHttpUtils.changeCardMode(mPileId, carMode);
            homeCardHttpUtils.setCardChangeMode(new HomeCardHttpUtils.CardChangeModeImpl() {
                public void onChangeMode(HomeCardChangeModeResponse response) {
                    // A reply that arrives after the fragment is detached is dropped, because
                    // getString and getActivity would have no host to use.
                    if (!HomeCardBindAndUnbindFragment.this.isAdded()) {
                        return;
                    }
                    if (response != null) {
                        HomeCardBindAndUnbindFragment.this.changeTipsUI(1, 0L);
                        initBindCardListAdapter();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date();
                        // Time the mode change was confirmed, in "yyyy-MM-dd HH:mm:ss" form. Every
                        // log query in this session sends it, so each query asks for operations
                        // since the same moment.
                        String dateTime = sdf.format(date);
                        if (HomeCardBindAndUnbindFragment.this.disposable != null) {
                            HomeCardBindAndUnbindFragment.this.disposable.clear();
                        }

                        // countdown for 60 seconds, polling the operate log every 5 seconds
                        HomeCardBindAndUnbindFragment.this.disposable.add(
                                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<Long>() {
                            public void accept(final Long aLong) throws Exception {
                                // Tick 60, about sixty seconds in, ends the session: finish button
                                // shown, page 0 requested, timer cancelled.
                                if (aLong > 59L) {
                                    HomeCardBindAndUnbindFragment.this.getActivity()
                                            .runOnUiThread(new Runnable() {
                                                public void run() {
                                                    HomeCardBindAndUnbindFragment.this
                                                            .changeTipsUI(2, 59L - aLong);
                                                    EventBus.getDefault()
                                                            .post(new HomeCardEvent.ChangePageEvent(0));
                                                }
                                            });
                                    HomeCardBindAndUnbindFragment.this.disposable.clear();
                                } else if (HomeCardBindAndUnbindFragment.this.mCardBindAdapter
                                        .getData().size() > 9) {
                                    return;
                                } else {
                                    // Polls on ticks 0, 5, 10 and so on up to 55, so at most 12
                                    // queries run per session.
                                    if (aLong.longValue() % 5L == 0L) {
                                        HomeCardBindAndUnbindFragment.this.queryOperateLog(dateTime);
                                    }

                                    HomeCardBindAndUnbindFragment.this.getActivity()
                                            .runOnUiThread(new Runnable() {
                                                public void run() {
                                                    HomeCardBindAndUnbindFragment.this
                                                            .changeTipsUI(1, 59L - aLong);
                                                }
                                            });
                                }
                            }
                        }, new Consumer<Throwable>() {
                            public void accept(Throwable throwable) throws Exception {
                                HHLog.d("throwable" + throwable.toString());
                            }
                        }));
                    } else if (isAdded()) {
                        if(HomeCardBindAndUnbindFragment.this.mHomePileInfoResponse.getNetworkStatus() == 1) {
                            ToastManager.buildManager().showWarnToast(HomeCardBindAndUnbindFragment.this
                                    .getString(R.string.home_card_change_mode_is_busy), 0);
                        } else {
                            ToastManager.buildManager().showWarnToast(HomeCardBindAndUnbindFragment.this
                                    .getString(R.string.home_card_change_mode_error), 0);
                        }
                        // Same 3-second delayed return as the Bluetooth failure branch, also
                        // cancelled by a pause or hide.
                        HomeCardBindAndUnbindFragment.this.disposable.add(Observable
                                .timer(3000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<Long>() {
                                    public void accept(Long aLong) throws Exception {
                                        EventBus.getDefault()
                                                .post(new HomeCardEvent.ChangePageEvent(0));
                                    }
                                }, new Consumer<Throwable>() {
                                    public void accept(Throwable throwable) throws Exception {
                                        HHLog.d("throwable" + throwable.toString());
                                    }
                                }));
                    }
                }
            });
        }

    }

    /**
     * Step 0 shows the "switching" text and hides the finish button; INVISIBLE keeps its space in
     * the layout. Step 1 formats the seconds left into the binding or unbinding text and shows the
     * button. Step 2 only shows the button and ignores time.
     */
    private void changeTipsUI(int step, long time) {
        switch (step) {
           case 0:
                tvModeTips.setVisibility(View.VISIBLE);
                tvModeTips.setText(R.string.home_card_switch_mode);
                btnCardFinish.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // In step 1 a mode other than 2 or 3 leaves the tip text unchanged but still shows
                // the finish button.
                if (this.currentMode == 2) {
                    tvBindTips.setVisibility(View.VISIBLE);
                    tvModeTips.setText(getString(R.string.home_card_card_is_binding, time));
                } else if (this.currentMode == 3) {
                    tvBindTips.setVisibility(View.VISIBLE);
                    tvModeTips.setText(getString(R.string.home_card_card_is_unbinding, time));
                }
                btnCardFinish.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnCardFinish.setVisibility(View.VISIBLE);
                break;
        }

    }
    /**
     * Asks the server for card operations for this pile since dateTime. The operate type is
     * currentMode - 2, so mode 2 sends 0 and mode 3 sends 1. The result listener is registered
     * again on every call.
     */
    private void queryOperateLog(String dateTime) {
        if (homeCardHttpUtils == null){
            homeCardHttpUtils = new HomeCardHttpUtils();
        }
        HHLog.d("queryOperateLog: "+(currentMode-2));
        homeCardHttpUtils.queryCardOperate(currentMode-2, mPileId, dateTime);
        homeCardHttpUtils.setCardBindAndUnbindImpl(new HomeCardHttpUtils.CardBindAndUnbindImpl() {
            public void onCardBindSuccess(List<HomeCardBindAndUnbindResponse> response) {
                HHLog.d("onCardBindSuccess: "+(response == null));
                if(response != null && HomeCardBindAndUnbindFragment.this.mCardBindAdapter != null) {
                    // An empty reply does not show the finish button, but it still goes through
                    // the merge below.
                    if(!response.isEmpty()) {
                        btnCardFinish.setVisibility(View.VISIBLE);
                    }

                    List<HomeCardBindAndUnbindResponse>  removeList = new ArrayList<>();
                    for (HomeCardBindAndUnbindResponse hcBean : response) {
                        for (HomeCardBindAndUnbindResponse hBean : HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses) {
                            // Both UIDs are trimmed here, so a stored UID with extra spaces still
                            // counts as a match.
                            if(TextUtils.equals(hcBean.getCardUid().trim(), hBean.getCardUid().trim())) {
                                removeList.add(hcBean);
                            }
                        }
                    }

                    response.removeAll(removeList);

                    // Only records whose UID was not already collected reach the set, so repeated
                    // polls that return the same log entries add no new rows.
                    HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses.addAll(response);
                    List<HomeCardBindAndUnbindResponse> dataList = new ArrayList<>(
                            HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses);

                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.setData(dataList);

                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.notifyDataSetChanged();

                    if(dataList.size() > 0) {
                        HomeCardBindAndUnbindFragment.this.mRVCardList.smoothScrollToPosition(dataList.size() - 1);
                    }
                }

            }

            // Same handling as the bind reply: show the finish button for a non-empty reply, drop
            // UIDs already collected, append the rest, redraw and scroll to the last row.
            public void onCardUnbindSuccess(List<HomeCardBindAndUnbindResponse> response) {
                HHLog.d("onCardUnbindSuccess: "+(response == null));
                if(response != null && HomeCardBindAndUnbindFragment.this.mCardBindAdapter != null) {
                    if(!response.isEmpty()) {
                        btnCardFinish.setVisibility(View.VISIBLE);
                    }

                    List<HomeCardBindAndUnbindResponse>  removeList = new ArrayList<>();
                    for (HomeCardBindAndUnbindResponse hcBean : response) {
                        for (HomeCardBindAndUnbindResponse hBean : HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses) {
                            if(TextUtils.equals(hcBean.getCardUid().trim(), hBean.getCardUid().trim())) {
                                removeList.add(hcBean);
                            }
                        }
                    }

                    response.removeAll(removeList);

                    HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses.addAll(response);

                    List<HomeCardBindAndUnbindResponse> dataList = new ArrayList<>(
                            HomeCardBindAndUnbindFragment.this.homeCardBindAndUnbindResponses);

                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.setData(dataList);

                    HomeCardBindAndUnbindFragment.this.mCardBindAdapter.notifyDataSetChanged();
                    if(dataList.size() > 0) {
                        HomeCardBindAndUnbindFragment.this.mRVCardList.smoothScrollToPosition(dataList.size() - 1);
                    }


                }

            }
        });
    }

    /**
     * Creates the vertical layout manager and adapter on first use. Later calls only reset the
     * adapter to mList and redraw, so rows from an earlier session are cleared when a new mode
     * change succeeds.
     */
    private void initBindCardListAdapter() {
        if (mCardBindAdapter == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false);
            // The constructor already makes the layout vertical; this call sets the same
            // orientation again.
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRVCardList.setLayoutManager(layoutManager);
            mCardBindAdapter = new HomeCardBindAndUnbindAdapter(getContext(), mList);
            mRVCardList.setAdapter(mCardBindAdapter);
        }else{
            mCardBindAdapter.setData(mList);
            mCardBindAdapter.notifyDataSetChanged();
        }
    }

    int i = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeCardBleUtils != null){
            homeCardBleUtils.clearCallback();
        }
        if(this.disposable != null) {
            this.disposable.clear();
        }

    }

    /**
     * Lets the host supply the current card mode, which initStart reads each time a session
     * starts.
     */
    public interface CardModeChangeInterface {
        int getCurCarMode();
    }

    /**
     * The callback is read on the next resume or show, so it should be set before the fragment
     * becomes visible.
     */
    public void setCardModeChangeCallback(CardModeChangeInterface cardModeChangeInterface){
        this.cardModeChangeInterface = cardModeChangeInterface;
    }
}
