/*
 * Hosts two account-change fragments in one container and switches between them when a
 * HomeAccountEvent.ChangePageEvent arrives over EventBus. initView reads the pile details from the
 * "pile_info" extra, reuses any fragments the FragmentManager restored, and shows the code page
 * first. showPage then hides the last page and shows the requested one, adding it with the pile
 * details as arguments on first use. The back arrow returns RESULT_OK with choosePosition under
 * "PILE_POSITION".
 */
package com.evrilin.chargehomeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.event.HomeAccountEvent;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.fragment.HomeAccountChangeCodeFragment;
import com.evrilin.chargehomeclient.fragment.HomeAccountChangeMobileFragment;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.utils.ToastUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAccountChangeActivity extends BaseMvpActivity {
    private int choosePosition = 0;
    // 当前充电桩详情
    private HomePileInfoResponse mHomePileInfoResponse;
    // 取当前充电桩id
    private String mPileId;
    /**
     * The page currently shown, which showPage hides at the start of the next switch; null before
     * the first page unless a restored mobile page exists.
     */
    private Fragment lastFragment;
    private Fragment codeFragment;
    private Fragment mobileFragment;

    public HomeAccountChangeActivity() {
        // Fresh instances are made here but may be replaced in initView by fragments the system
        // restored, which keeps a recreated activity from adding a second copy to the container.
        codeFragment = new HomeAccountChangeCodeFragment();
        mobileFragment = new HomeAccountChangeMobileFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_home_account_change;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishForResult();
            }
        });
        titleBarManager.setTitleText(getString(R.string.home_account_change_pile_account));
        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // Theme checks decide the setup: the base status bar is skipped for one theme, and unless
        // isRadarVersion is true the status bar is made transparent with the common background
        // colour; otherwise only the title bar turns white.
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
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (null != intent) {
            mHomePileInfoResponse = (HomePileInfoResponse) (intent.getSerializableExtra("pile_info"));
            if (mHomePileInfoResponse != null) {
                mPileId = mHomePileInfoResponse.getHolderId();
            }
        }
        Fragment restoredCode = getSupportFragmentManager().findFragmentByTag(HomeAccountChangeCodeFragment.class.getName());
        if (restoredCode != null) {
            codeFragment = restoredCode;
        }
        Fragment restoredMobile = getSupportFragmentManager().findFragmentByTag(HomeAccountChangeMobileFragment.class.getName());
        if (restoredMobile != null) {
            mobileFragment = restoredMobile;
            // A restored mobile page is already showing, so it becomes lastFragment and the
            // following showPage hides it before showing the code page.
            lastFragment = restoredMobile;
        }
        showPage(codeFragment);
    }

    private void showPage(Fragment currentFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (lastFragment != null) {
            fragmentTransaction.hide(lastFragment);
        }
        // Arguments are set before the first add, so both fragments get the same pile_info as the
        // activity.
        // Added only on first display; later switches just show the fragment again.
        if (!currentFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pile_info", mHomePileInfoResponse);
            currentFragment.setArguments(bundle);
            // The tag is the class name, the same key initView uses to find restored fragments.
            fragmentTransaction.add(R.id.fl_change_account, currentFragment, currentFragment.getClass().getName());
        }
        fragmentTransaction.show(currentFragment);

        // commitAllowingStateLoss does not throw when the activity state is already saved, but
        // such a page switch may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        lastFragment = currentFragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChangePage(HomeAccountEvent.ChangePageEvent event) {
        // Position 0 selects the code page; any other value selects the mobile page.
        if (event.getPosition() == 0) {
            showPage(codeFragment);
        } else {
            showPage(mobileFragment);
        }
    }

    private void onFinishForResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("PILE_POSITION", choosePosition);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
        // Pairs with the register call in initView, so EventBus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
