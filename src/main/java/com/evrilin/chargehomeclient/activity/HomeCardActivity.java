/*
 * Hosts a card-management screen that swaps three pages in the frame_card_list container: the card
 * list fragment (card_mode 1), and one shared bind/unbind fragment used for adding (card_mode 2)
 * and unbinding (card_mode 3). Page changes come from the tab click handlers, from an EventBus
 * ChangePageEvent and from the back arrow, and each path calls showCurrentItem and then
 * initTabColor so the fragment, title and tab strip stay in step. The canAddCard and canUnbindCard
 * flags are lowered by the contract list callbacks and set by bind/unbind events, and they gate
 * entry to the add and unbind pages. Back on a sub page returns to the list, and back on the list
 * finishes with RESULT_OK.
 */
package com.evrilin.chargehomeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.event.HomeCardEvent;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.contract.HomeCardContract;
import com.evrilin.chargehomeclient.fragment.HomeCardBindAndUnbindFragment;
import com.evrilin.chargehomeclient.fragment.HomeCardFragment;
import com.evrilin.chargehomeclient.manager.FragmentPageManager;
import com.evrilin.chargehomeclient.presenter.HomeCardPresenter;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.ToastUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCardActivity extends BaseMvpActivity<HomeCardPresenter> implements HomeCardContract.View {
    /**
     * Sent back as the PILE_POSITION extra when the screen finishes from the list page.
     */
    private int choosePosition = 0;
    private List<Fragment> mFragmentContainer = new ArrayList<>();
    /**
     * Maps page index to title text; initData fills 0 with work mode, 1 with add card and 2 with
     * unbind card.
     */
    private SparseArray<String> cardTitle = new SparseArray<>();
    private HomePileInfoResponse mHomePileInfoResponse;
    /**
     * Both flags start true, so adding and unbinding are allowed until a list callback or a
     * bind/unbind event says otherwise.
     */
    private boolean canAddCard = true;
    private boolean canUnbindCard = true;
    private LinearLayout mTLCard;
    /**
     * Each page fragment is created once and reused; the bind/unbind fragment serves pages 1 and
     * 2, which are told apart by the callback set in showCurrentItem.
     */
    private HomeCardFragment cardFragment = new HomeCardFragment();
    private HomeCardBindAndUnbindFragment homeCardBindAndUnbindFragment = new HomeCardBindAndUnbindFragment();
    /**
     * Page currently shown (0 to 2); onFinishForResult reads it to decide between going back a
     * page and closing.
     */
    private int curFragmentPos = 0;

    private TitleBarManager titleBarManager;

    @Override
    public int getContentView() {
        return R.layout.activity_home_card;
    }

    @Override
    public void initTitleBar() {
        titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager,this);
        // The back arrow goes through onFinishForResult, so on a sub page it returns to the list
        // instead of closing the screen.
        titleBarManager.setLeftImageListening(v -> onFinishForResult());
        titleBarManager.setTitleText(getString(R.string.home_card_manage));
        titleBarManager.setTitleBold();
        // In the Radar theme there is no tab strip to tap, so the add action lives in the title
        // bar's right text.
        if (ThemeUtils.getInstance().isRadarVersion()) {
            titleBarManager.setRightText(getString(R.string.home_card_add_card));
            titleBarManager.setRightTextListening(v -> {
                onAddCard(v);
            });
        }
    }

    @Override
    public void initStatusBar() {
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            // This branch dereferences titleBarManager, so initTitleBar must run before
            // initStatusBar.
            titleBarManager.seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FragmentPageManager.getInstance().getSupportManager(this);
        mTLCard = findViewById(R.id.tab_card_title);
        TextView tvWorkMode = findViewById(R.id.tv_card_work_mode);
        TextView tvAddCard = findViewById(R.id.tv_card_add_card);
        TextView tvUnbindCard = findViewById(R.id.tv_card_unbind_card);
    }

    @Override
    public void initData() {
        HHLog.d("initData: ");

        // May be null when the starter sent no pile_info; it is passed unchanged into every
        // fragment bundle.
        mHomePileInfoResponse = (HomePileInfoResponse) getIntent().getSerializableExtra("pile_info");
        cardTitle.clear();
        cardTitle.append(0, getString(R.string.home_card_work_mode));
        cardTitle.append(1, getString(R.string.home_card_add_card));
        cardTitle.append(2, getString(R.string.home_card_unbind_card));

        addFragment();

    }

    @Override
    public void loadData() {

    }

    /**
     * Syncs the header with the shown page: Radar updates only the title and hides the right "add"
     * text on pages 1 and 2; other themes hide the tab strip on any page above 0 and highlight
     * child position. Example: position 1 hides the strip, gives child 1 the highlighted colour
     * and background, and sets the title to add card.
     */
    private void initTabColor(int count, int position) {
        if (ThemeUtils.getInstance().isRadarVersion()){
            if (position== 1){
                titleBarManager.setTitleText(getString(R.string.home_card_add_card));
                titleBarManager.setRightText("");
            } else if (position== 2){
                titleBarManager.setTitleText(getString(R.string.home_card_unbind_card));
                titleBarManager.setRightText("");
            } else {
                titleBarManager.setTitleText(getString(R.string.home_card_manage));
                titleBarManager.setRightText(getString(R.string.home_card_add_card));
            }
        } else {
            for (int i = 0; i < count; i++) {
                // Assumes the first count children of the strip are TextViews; every caller passes
                // 3.
                TextView tvCard = (TextView) mTLCard.getChildAt(i);
                if (position > 0) {
                    mTLCard.setVisibility(View.GONE);
                } else {
                    mTLCard.setVisibility(View.VISIBLE);
                }
                if (position == i) {
                    // The title is only changed for a matching child, so a position outside 0 to
                    // count-1 leaves it as it was.
                    changeTitleBarText(position);
                    if (ThemeUtils.getInstance().isNormelioVersion()) {
                        tvCard.setTextColor(getResources().getColor(R.color.hh_common_text_color_13));
                    } else {
                        tvCard.setTextColor(getResources().getColor(R.color.hh_common_color_white));

                    }
                    tvCard.setBackgroundResource(R.drawable.home_shape_solid_corner_58);
                } else {
                    if (ThemeUtils.getInstance().isNormelioVersion()) {
                        tvCard.setTextColor(getResources().getColor(R.color.hh_common_text_color));
                    } else {
                        tvCard.setTextColor(getResources().getColor(R.color.hh_common_text_color_33));

                    }
                    tvCard.setBackgroundResource(R.drawable.home_shape_solid_corner_58_gray);
                }
            }
        }

    }


    /**
     * Initial page: the list fragment in card_mode 1, which is why curFragmentPos starts at 0.
     */
    private void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pile_info", mHomePileInfoResponse);
        bundle.putInt("card_mode", 1);
        cardFragment.setArguments(bundle);
        FragmentPageManager.getInstance().showFragment(R.id.frame_card_list, cardFragment);
        curFragmentPos = 0;
    }

    /**
     * Positions outside 0 to 2 match no case, so nothing is shown and curFragmentPos stays put.
     */
    private void showCurrentItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pile_info", mHomePileInfoResponse);

        switch (position) {
            case 0:
                bundle.putInt("card_mode", 1);
                // Arguments are set only before the fragment is first added; after that the
                // fragment keeps its first bundle.
                if (!cardFragment.isAdded()) {
                    cardFragment.setArguments(bundle);
                }
                FragmentPageManager.getInstance().showFragment(R.id.frame_card_list, cardFragment);
                curFragmentPos = 0;
                break;
            case 1:
                bundle.putInt("card_mode", 2);
                if (!homeCardBindAndUnbindFragment.isAdded()) {
                    homeCardBindAndUnbindFragment.setArguments(bundle);
                }
                // Because the shared fragment may still hold the card_mode from its first use,
                // this callback is what reports the current mode, 2 here and 3 for the unbind
                // page.
                homeCardBindAndUnbindFragment.setCardModeChangeCallback(new HomeCardBindAndUnbindFragment.CardModeChangeInterface() {
                    @Override
                    public int getCurCarMode() {
                        return 2;
                    }
                });
                FragmentPageManager.getInstance().showFragment(R.id.frame_card_list, homeCardBindAndUnbindFragment);
                curFragmentPos = 1;
                break;
            case 2:
                bundle.putInt("card_mode", 3);
                if (!homeCardBindAndUnbindFragment.isAdded()) {
                    homeCardBindAndUnbindFragment.setArguments(bundle);
                }
                homeCardBindAndUnbindFragment.setCardModeChangeCallback(new HomeCardBindAndUnbindFragment.CardModeChangeInterface() {
                    @Override
                    public int getCurCarMode() {
                        return 3;
                    }
                });
                FragmentPageManager.getInstance().showFragment(R.id.frame_card_list, homeCardBindAndUnbindFragment);
                curFragmentPos = 2;

                break;
        }

    }

    /**
     * Runs on the main thread because it performs fragment transactions and view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCardPage(HomeCardEvent.ChangePageEvent event) {
        HHLog.d("initCardPage: " + event.getPosition());
        showCurrentItem(event.getPosition());
        initTabColor(3, event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardUnbindEvent(HomeCardEvent.HomeCardUnbindEvent event) {
        canUnbindCard = event.canUnbindCard();
    }

    /**
     * Same name as the unbind handler but a different event type; EventBus picks the handler by
     * parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardUnbindEvent(HomeCardEvent.HomeCardBindEvent event) {
        canAddCard = event.canBindCard();
    }

    /**
     * Any position other than 0 or 1 falls through to the unbind title.
     */
    private void changeTitleBarText(int position) {
        String text;
        if (position == 0) {
            text = getString(R.string.home_card_manage);
        } else if (position == 1) {
            text = getString(R.string.home_card_add_card);
        } else {
            text = getString(R.string.home_card_unbind_card);
        }
        titleBarManager.setTitleText(text);
    }

    @Override

    public void onCardListData(List<HomeCardListInfoResponse> data) {
        // A list of 10 or more cards blocks adding, and an empty list blocks unbinding. These
        // callbacks only ever lower the flags, so once a flag is cleared only a bind/unbind event
        // can raise it again. Example: 10 cards sets canAddCard to false, and a later add tap
        // shows the limit toast.
        if (data.size() >= 10) {
            canAddCard = false;
        }
        if (data.isEmpty()) {
            canUnbindCard = false;
        }

    }

    @Override
    public void onBleCardListData(List<HomeCardListInfoResponse> data) {
        // Same limits as onCardListData, applied to the Bluetooth card list.
        if (data.size() >= 10) {
            canAddCard = false;
        }
        if (data.isEmpty()) {
            canUnbindCard = false;
        }
    }

    /**
     * Back on the add or unbind page returns to the list; only from the list is a result set and
     * the screen closed.
     */
    private void onFinishForResult() {
        if (curFragmentPos != 0) {
            showCurrentItem(0);
            initTabColor(3, 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("PILE_POSITION", choosePosition);
            setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no events reach the destroyed activity, then releases the shown
        // fragments and cancels any pending toast.
        EventBus.getDefault().unregister(this);
        FragmentPageManager.getInstance().destroyFragment();
        ToastUtils.cancel();
    }

    public void onWorkMode(View v) {
        showCurrentItem(0);
        initTabColor(3, 0);

    }

    public void onAddCard(View v) {
        // While adding is blocked, the warning toast is shown and the page does not change.
        if (!canAddCard) {
            ToastManager.buildManager().showWarnToast(getString(R.string.home_card_bind_card_is_more_than_limited), Toast.LENGTH_SHORT);
            return;

        }
        showCurrentItem(1);
        initTabColor(3, 1);
    }

    public void onUnbindCard(View v) {
        // While unbinding is blocked, for example with no cards, a warning toast replaces the page
        // switch.
        if (!canUnbindCard) {
            ToastManager.buildManager().showWarnToast(getString(R.string.home_card_can_not_unbind_card), Toast.LENGTH_SHORT);
            return;
        }
        showCurrentItem(2);
        initTabColor(3, 2);

    }

}
