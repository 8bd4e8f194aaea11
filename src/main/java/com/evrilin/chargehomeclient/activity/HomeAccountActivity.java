/*
 * Shows one charging pile's header (owner badge, custom name, avatar, holder code, bound mobile)
 * above a list of the accounts it is shared with, and lets the user add, rename, enable, disable
 * or delete those accounts and rename the pile itself. The list comes from loadData asking the
 * presenter for the shared users; onSharedUserListData builds the adapter on the first answer and
 * refreshes it afterwards. Each dialog checks its input, builds a request keyed by mPileId and
 * hands it to the presenter, whose results come back through the on* callbacks; most successes
 * reload the list. The pile info read from the intent in initView is the shared state that every
 * request, the header refresh in onResume and the follow-up screens depend on.
 */
package com.evrilin.chargehomeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.adapter.HomeAccountListAdapter;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeBindAccountRequest;
import com.evrilin.chargehomeclient.bean.request.HomeModifyAccountNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeShareAccountEnableRequest;
import com.evrilin.chargehomeclient.bean.response.HomeAccountInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomeAccountContract;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.presenter.HomeAccountPresenter;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ToastUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @func 副账号列表的界面
 */
public class HomeAccountActivity extends BaseMvpActivity<HomeAccountPresenter> implements HomeAccountContract.View, View.OnClickListener {

    /**
     * Holder id taken from the pile info. It is the holderId of every request, the argument of
     * each tracking call and the key for the Bluetooth connection check.
     */
    private String mPileId;

    /**
     * Pile info passed in under "pile_info". It is forwarded to the history and account-change
     * screens, and its custom name is updated in place after a successful rename so the next
     * onResume shows the new name.
     */
    private HomePileInfoResponse mHomePileInfoResponse;
    private RecyclerView mRVAccount;
    /**
     * Created lazily by the first list result. Its row count drives the five-account limit on the
     * title-bar share button.
     */
    private HomeAccountListAdapter mAccountAdapter;
    /**
     * Each show method makes a new dialog and stores it in its field so the matching dismiss
     * helper can close the one on screen.
     */
    private CommonInputDialog mShareDialog;
    private CommonSubmitDialog mDeleteNameDialog;
    private CommonSubmitDialog mAccountShareEnableDialog;
    private CommonInputDialog mModifyNameDialog;
    private CommonInputDialog mModifyPileCustomNameDialog;
    /**
     * Built once on the first menu tap and reused. Its click listeners are rebound on every show
     * because they capture the tapped row's data.
     */
    private EasyPopup mDeleteAccountPop;
    private RelativeLayout rlEmptyContainer;
    private TextView btnShare;
    private TextView tvShareBottomTip;
    /**
     * Sent back as the PILE_POSITION extra when leaving. Nothing in this class assigns it beyond
     * its initial 0.
     */
    private int choosePosition = 0;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView mTvModifyName;

    @Override
    public int getContentView() {
        return R.layout.activity_home_account;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon leaves through onFinishForResult, so the caller always receives
                // RESULT_OK with a position instead of a plain finish.
                onFinishForResult();
            }
        });
        titleBarManager.setTitleText(getString(R.string.home_pile_amount_manager));
        titleBarManager.setRightText(getString(R.string.home_account_auxiliary_share));
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setRightTextListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five or more shared rows blocks adding: with 5 rows a warning toast shows, with
                // 4 the add dialog opens. Before the first list result the adapter is null, so the
                // dialog opens without the check.
                if (mAccountAdapter != null && mAccountAdapter.getData().size() >= 5) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_bottom_warming_share_tip), 1500);
                } else {
                    showAddShareAccountDialog();
                    // The title-bar entry is tracked with a different code than the bottom share
                    // button in onClick, which keeps the two entry points apart.
                    HomePileTrackUtils.trackerButtonPressByType("050301", mPileId);
                }
            }
        });
        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // The Normelio theme skips the base status-bar setup. Every non-Radar theme gets a
        // transparent bar tinted with the common background, while Radar keeps its bar and paints
        // the title bar white instead.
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
    protected void onResume() {
        super.onResume();
        // The header is rebuilt from the stored pile info on every resume, not just at creation.
        // This relies on the header views and mHomePileInfoResponse that initView sets.
        initStart();
    }

    private TextView tvAccountName;
    private ImageView ivAccountHead;
    private TextView tvAccountImei;
    private TextView tvAccountCode;
    private RelativeLayout llAccountHeadLayout;
    private LinearLayout llModifyAccount;
    private ImageView ivHeadOwner;
    /**
     * Name typed in the pile-rename dialog, stored before the request is sent. onModifyPileName
     * and onModifyBlePileName read it to update the header once the change is confirmed.
     */
    private String currentName;

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The holder id of this pile info becomes mPileId, so it must be read before any
            // request or tracking call uses mPileId.
            mHomePileInfoResponse = (HomePileInfoResponse) intent.getSerializableExtra("pile_info");
            mPileId = mHomePileInfoResponse.getHolderId();
        }
        mRVAccount = findViewById(R.id.rv_account_list);
        tvShareBottomTip = findViewById(R.id.tv_account_share_bottom_tip);
        mTvModifyName = findViewById(R.id.tv_account_modify_name);
        llAccountHeadLayout = findViewById(R.id.home_head_layout);
        // The header widgets are looked up inside the included header layout rather than the whole
        // content view.
        ivAccountHead = llAccountHeadLayout.findViewById(R.id.iv_head_account_head);
        tvAccountName = llAccountHeadLayout.findViewById(R.id.tv_head_account_title);
        tvAccountImei = llAccountHeadLayout.findViewById(R.id.tv_head_account_online_state);
        tvAccountCode = llAccountHeadLayout.findViewById(R.id.tv_head_account_code);
        llModifyAccount = llAccountHeadLayout.findViewById(R.id.ll_head_account_car_identify);

        rlEmptyContainer = (RelativeLayout) findViewById(R.id.rl_account_container_auxiliary_empty);
        btnShare = (TextView) findViewById(R.id.btn_account_share_account);
        ivHeadOwner = llAccountHeadLayout.findViewById(R.id.tv_head_account_owner);
        // These three views share this activity as listener, and onClick tells them apart by view
        // id.
        btnShare.setOnClickListener(this);
        mTvModifyName.setOnClickListener(this);
        llModifyAccount.setOnClickListener(this);
    }

    private void initStart() {
        updateView(mHomePileInfoResponse);
    }

    /**
     * Refills the header from the given pile info. This runs on every resume, so the header always
     * shows the stored pile info, including names set later.
     */
    private void updateView(HomePileInfoResponse data) {
        // The owner badge is shown only when the current user owns the pile.
        if (data.isOwner()) {
            ivHeadOwner.setVisibility(View.VISIBLE);
        } else {
            ivHeadOwner.setVisibility(View.GONE);
        }
        tvAccountName.setText(data.getHolderCustomName());
        // The avatar is loaded with the SDK's context from EvriLinApi rather than this activity.
        GlideUtils.setCircleImage(EvriLinApi.buildSdk().getContext(), data.getImgUrl(), ivAccountHead);
        // Both lines are built from format strings, filled with the holder code and the bound
        // mobile respectively.
        tvAccountImei.setText(getString(R.string.home_account_device_imei, data.getHolderCode()));
        tvAccountCode.setText(getString(R.string.home_account_bind_manager_account, data.getMobile()));
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // This is the first list request. Later refreshes come from the success branches of the
        // bind, rename-account and delete callbacks.
        presenter.getSharedUserList(mPileId);
    }

    @Override
    public void onSharedUserListData(List<HomeAccountInfoResponse> data) {
        // A null or empty result hides the list and its bottom tip and shows the empty
        // placeholder. The adapter is still created or refreshed below with the same value.
        if (data == null || data.isEmpty()) {
            mRVAccount.setVisibility(View.GONE);
            tvShareBottomTip.setVisibility(View.GONE);
            rlEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            mRVAccount.setVisibility(View.VISIBLE);
            tvShareBottomTip.setVisibility(View.VISIBLE);
            rlEmptyContainer.setVisibility(View.GONE);
        }
        // The first result sets up the vertical layout manager, the adapter and the row listener
        // once. Every later result only swaps the data and redraws.
        if (mAccountAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRVAccount.setLayoutManager(linearLayoutManager);
            mAccountAdapter = new HomeAccountListAdapter(this, data);
            mRVAccount.setAdapter(mAccountAdapter);
            mAccountAdapter.setAccountItemClickListener(new HomeAccountListAdapter.AccountItemClickListener() {
                @Override
                public void onItemSwitchOpenClick(TextView v, int position, HomeAccountInfoResponse data) {
                    HomeShareAccountEnableRequest request = new HomeShareAccountEnableRequest();
                    request.setHolderId(mPileId);
                    request.setMobile(data.getMobile());
                    request.setUserId(data.getUserId());
                    doSwitchControl(v, data, request);
                }

                @Override
                public void onItemSwitchCloseClick(TextView v, int position, HomeAccountInfoResponse data) {
                    showAccountShareEnableDialog(v, data);
                }

                @Override
                public void onMenuItemClick(View v, int position, HomeAccountInfoResponse data) {
                    showMenuPopup(v, position, data);
                }

                @Override
                public void onItemClick(View v, int position, HomeAccountInfoResponse data) {
                    // A row tap opens the charge history with the all-history flag, the pile info,
                    // and the shared user's id and name, so the history can be filtered to that
                    // user.
                    Intent intent = new Intent(HomeAccountActivity.this, HomeChargeHistoryActivity.class);
                    intent.putExtra("pile_all_history_icon", true);
                    intent.putExtra("pile_info", mHomePileInfoResponse);
                    intent.putExtra("share_code", data.getUserId());
                    intent.putExtra("share_name", data.getName());
                    startActivity(intent);
                }
            });
        } else {
            mAccountAdapter.setData(data);
            mAccountAdapter.notifyDataSetChanged();
        }
    }

    private void doSwitchControl(TextView v, HomeAccountInfoResponse data, HomeShareAccountEnableRequest request) {
        // The switch view and row are handed to the presenter along with the request so they come
        // back unchanged in onShareAccountEnable.
        presenter.switchAccountShare(v, data, request);
    }

    @Override
    public void onBindAccount(HomeNormalResult result) {
        // result.data is the success flag. On success the list is reloaded to show the new
        // account; on failure the server's own message is shown.
        if (result.data) {
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_success), 1500);
            presenter.getSharedUserList(mPileId);
        } else {
            ToastManager.buildManager().showErrorToast(result.msg, 1500);
        }
    }

    @Override
    public void onShareAccountEnable(TextView v, HomeAccountInfoResponse infoData, HomeNormalResult result) {
        // On success the list is updated locally instead of reloaded. Each row whose mobile
        // matches infoData gets the opposite of infoData's enable state (enabled true becomes
        // false), then the whole list is redrawn. On failure a fixed message is shown.
        if (result.data) {
            List<HomeAccountInfoResponse> data = mAccountAdapter.getData();
            for (HomeAccountInfoResponse bean : data) {
                if (TextUtils.equals(bean.getMobile(), infoData.getMobile())) {
                    bean.setEnable(!infoData.isEnable());
                }
            }
            mAccountAdapter.notifyDataSetChanged();
        } else {
            ToastManager.buildManager().showErrorToast(getString(R.string.home_account_share_failed), 1500);
        }
    }

    @Override
    public void onModifyAccountName(HomeNormalResult result) {
        if (result.data) {
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_account_modify_success), 1500);
            // A rename is only visible after the list is fetched again, since the row itself is
            // not edited here.
            presenter.getSharedUserList(mPileId);
        } else {
            ToastManager.buildManager().showErrorToast(getString(R.string.home_account_modify_failed), 1500);
        }
    }

    @Override
    public void onDeleteShareAccount(HomeNormalResult result) {
        if (result.data) {
            // After a delete the list is reloaded before the success toast, so the row disappears
            // and the empty view can appear.
            presenter.getSharedUserList(mPileId);
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_common_delete_success), 1500);
        } else {
            ToastManager.buildManager().showErrorToast(getString(R.string.home_common_delete_failed), 1500);
        }
    }

    @Override
    public void onModifyPileName(HomeNormalResult result) {
        if (result.data) {
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_account_modify_success), 1500);
            // The new name goes both into the header and into the stored pile info; without the
            // second write, the next onResume would restore the old name.
            tvAccountName.setText(currentName);
            mHomePileInfoResponse.setHolderCustomName(currentName);
        } else {
            ToastManager.buildManager().showErrorToast(getString(R.string.home_account_modify_failed), 1500);
        }
    }

    @Override
    public void onModifyBlePileName(HomeNormalResult result) {
        if (result.data) {
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_account_modify_success), 1500);
            // This mirrors onModifyPileName for renames sent over the Bluetooth path, so both
            // routes leave the header and the stored pile info in the same state.
            tvAccountName.setText(currentName);
            mHomePileInfoResponse.setHolderCustomName(currentName);
        } else {
            ToastManager.buildManager().showErrorToast(getString(R.string.home_account_modify_failed), 1500);
        }
    }

    private void onFinishForResult() {
        Intent intent = new Intent();
        // The caller reads the position back from the PILE_POSITION extra of the RESULT_OK intent.
        intent.putExtra("PILE_POSITION", choosePosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_account_share_account) {
            // FastClickUtils.check returning true means a repeated tap, which is dropped. The same
            // guard protects each branch below.
            if (FastClickUtils.check(btnShare)) {
                return;
            }
            showAddShareAccountDialog();
            HomePileTrackUtils.trackerButtonPressByType("050302", mPileId);

        } else if (vId == R.id.tv_account_modify_name) {
            if (FastClickUtils.check(mTvModifyName)) {
                return;
            }
            // The pile can be renamed only by its owner, and only while
            // ConstantManager.NETWORK_CONNECTED is true and the pile's network status is 1. An
            // owner failing either check gets the offline warning; a non-owner gets the not-owner
            // warning.
            if (mHomePileInfoResponse.isOwner()) {
                if (ConstantManager.NETWORK_CONNECTED && mHomePileInfoResponse.getNetworkStatus() == 1) {
                    showModifyPileNameDialog();
                } else {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_about_cannot_modify_name_offline));
                }
            } else {
                ToastManager.buildManager().showWarnToast(getString(R.string.home_about_cannot_modify_name_not_owner));
            }

        } else if (vId == R.id.ll_head_account_car_identify) {
            if (FastClickUtils.check(llModifyAccount)) {
                return;
            }
            // The account-change screen receives the same pile info object that this screen holds.
            Intent intent = new Intent(this, HomeAccountChangeActivity.class);
            intent.putExtra("pile_info", mHomePileInfoResponse);
            startActivity(intent);
        }

    }

    private void showMenuPopup(View view, int position, HomeAccountInfoResponse data) {
        // Any open menu is closed first, so tapping another row's menu moves the popup rather than
        // stacking it.
        dismissMenuPopup();
        if (mDeleteAccountPop == null) {
            TextView tvDelCard;
            // The popup size is 104 by 101 dp, converted to pixels for the anchor's context. Focus
            // and outside-touch dismissal are enabled.
            mDeleteAccountPop = EasyPopup.create()
                    .setContentView(this, R.layout.home_popup_vin_control)
                    .setWidth(PhoneUtils.dp2px(view.getContext(), 104))
                    .setHeight(PhoneUtils.dp2px(view.getContext(), 101))
                    .setFocusAndOutsideEnable(true)
                    .apply();
            tvDelCard = mDeleteAccountPop.findViewById(R.id.tv_delete_vin);
            // The delete entry's label is set only once, when the popup is built.
            tvDelCard.setText(R.string.home_account_delete_account);
        }
        TextView tvDelCard = mDeleteAccountPop.findViewById(R.id.tv_delete_vin);
        TextView tvName = mDeleteAccountPop.findViewById(R.id.tv_update_name);
        // Both entries close the popup before opening their dialog, so only one of them is visible
        // at a time.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteAccountPop.dismiss();
                showModifyAccountNameDialog(data);
            }
        });
        tvDelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteAccountPop.dismiss();
                showDeleteAccountDialog(data);
            }
        });
        mDeleteAccountPop.showAtAnchorView(view, 2, 4, 0, 0);
    }

    private void dismissMenuPopup() {
        if (mDeleteAccountPop != null && mDeleteAccountPop.isShowing()) {
            mDeleteAccountPop.dismiss();
        }
    }

    private void showModifyAccountNameDialog(HomeAccountInfoResponse data) {
        // The add-share dialog is closed first, then a fresh rename dialog is built and themed for
        // Normelio or Radar.
        dismissAddShareDialog();
        mModifyNameDialog = new CommonInputDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mModifyNameDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mModifyNameDialog.setRadarTheme();
        }
        mModifyNameDialog.setTitleText(getString(R.string.home_account_modify_auxiliary_account_modify_name));
        mModifyNameDialog.setEtOneHint(getString(R.string.home_update_car_name_input));
        mModifyNameDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View v, String oneText, String twoText) {
                // Checks run in order: empty, illegal characters (stringFilter returns true), then
                // length over 14. A clean 15-character name fails only the length check; a name of
                // 14 or fewer passes.
                if (TextUtils.isEmpty(oneText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_update_car_name_input), 1500);
                } else if (StringUtils.stringFilter(oneText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_update_car_name_input_illegal), 1500);
                } else if (oneText.length() > 14) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_dialog_please_input_true_name));
                } else {
                    dismissModifyAccountNameDialog();
                    showLoadingDialog();

                    // The share account is identified by holder id, mobile and user id; the user
                    // id is sent as its string form.
                    HomeModifyAccountNameRequest request = new HomeModifyAccountNameRequest();
                    request.setHolderId(mPileId);
                    request.setName(oneText);
                    request.setMobile(data.getMobile());
                    request.setUserId(String.valueOf(data.getUserId()));
                    presenter.modifyShareAccountName(request);
                }

            }

        });
        mModifyNameDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                dismissModifyAccountNameDialog();
            }
        });
        mModifyNameDialog.show();
    }

    private void dismissModifyAccountNameDialog() {
        if (mModifyNameDialog != null && mModifyNameDialog.isShowing()) {
            mModifyNameDialog.dismiss();
        }
    }


    private void showModifyPileNameDialog() {
        dismissAddShareDialog();
        // The name is checked with the same rules as the account rename. This version also stores
        // currentName, then sends the name through the presenter's Bluetooth method when
        // BluetoothManager reports this pile connected, and through the network call with mPileId
        // otherwise.
        mModifyPileCustomNameDialog = new CommonInputDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mModifyPileCustomNameDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mModifyPileCustomNameDialog.setRadarTheme();
        }
        mModifyPileCustomNameDialog.setTitleText(getString(R.string.home_account_modify_auxiliary_account_modify_name));
        mModifyPileCustomNameDialog.setEtOneHint(getString(R.string.home_update_car_name_input));
        mModifyPileCustomNameDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View v, String oneText, String twoText) {
                if (TextUtils.isEmpty(oneText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_update_car_name_input), 1500);
                } else if (StringUtils.stringFilter(oneText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_update_car_name_input_illegal), 1500);
                } else if (oneText.length() > 14) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_dialog_please_input_true_name));
                } else {
                    dismissModifyPileNameDialog();
                    showLoadingDialog();
                    currentName = oneText;
                    if (BluetoothManager.getInstance().isConnected(mPileId)) {
                        presenter.modifyBlePileCustomName(oneText);
                    } else {
                        presenter.modifyPileCustomName(mPileId, oneText);
                    }
                }
            }

        });
        mModifyPileCustomNameDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                dismissModifyPileNameDialog();
            }
        });
        mModifyPileCustomNameDialog.show();
    }

    private void dismissModifyPileNameDialog() {
        if (mModifyPileCustomNameDialog != null && mModifyPileCustomNameDialog.isShowing()) {
            mModifyPileCustomNameDialog.dismiss();
        }
    }


    private void showDeleteAccountDialog(HomeAccountInfoResponse data) {
        // Any earlier delete dialog is closed before a new one is built for this row.
        dismissDeleteAccountDialog();
        mDeleteNameDialog = new CommonSubmitDialog(this);
        mDeleteNameDialog.setDialogTitle(getString(R.string.home_account_delete_account));
        mDeleteNameDialog.setDialogMessageId(R.string.home_account_modify_auxiliary_account_delete);
        mDeleteNameDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
        mDeleteNameDialog.setCancelButtonText(getString(R.string.home_close_later));
        mDeleteNameDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
        mDeleteNameDialog.setSureButtonText(getString(R.string.home_account_change_sure_delete));
        mDeleteNameDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mDeleteNameDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mDeleteNameDialog.setRadarTheme();
        }
        // The confirm text is centered and allowed to wrap to two lines instead of staying on a
        // single line.
        TextView tvContent = mDeleteNameDialog.findViewById(R.id.confirm_content);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setLines(2);
        tvContent.setSingleLine(false);
        mDeleteNameDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteAccountDialog();
                showLoadingDialog();
                // The delete request reuses the enable-request type with the same holder id, user
                // id and mobile fields; the presenter's deleteShareAccount decides the action.
                HomeShareAccountEnableRequest request = new HomeShareAccountEnableRequest();
                request.setHolderId(mPileId);
                request.setUserId(data.getUserId());
                request.setMobile(data.getMobile());
                presenter.deleteShareAccount(request);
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

    private void dismissDeleteAccountDialog() {
        if (mDeleteNameDialog != null && mDeleteNameDialog.isShowing()) {
            mDeleteNameDialog.dismiss();
        }
    }

    /**
     * Field one takes the phone number and field two the display name.
     */
    private void showAddShareAccountDialog() {
        dismissAddShareDialog();
        mShareDialog = new CommonInputDialog(this);
        mShareDialog.setTitleText(getString(R.string.home_account_dialog_title_add_share));
        mShareDialog.setEtOneHint(getString(R.string.home_account_hint_share_mobile));
        mShareDialog.setEtTwoHint(getString(R.string.home_account_hint_share_name));
        mShareDialog.setSureText(getString(R.string.home_account_change_sure_add));
        mShareDialog.setCancelTextColor(getResources().getColor(R.color.common_text_color_99));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mShareDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mShareDialog.setRadarTheme();
        }
        mShareDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View v, String oneText, String twoText) {
                // Checks run in order: phone empty, name empty, phone format, name longer than 14,
                // illegal characters in the name. A valid phone with a 15-character name gets the
                // name-length warning, and the first failing check is the only warning shown.
                if (TextUtils.isEmpty(oneText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_dialog_please_input_phone), 1500);
                } else if (TextUtils.isEmpty(twoText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_dialog_please_input_name), 1500);
                } else if (!StringUtils.isMobileNO(oneText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_dialog_please_input_true_phone), 1500);
                } else if (twoText.length() > 14) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_dialog_please_input_true_name), 1500);
                } else if (StringUtils.stringFilter(twoText)) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_update_car_name_input_illegal), 1500);
                } else {
                    dismissAddShareDialog();
                    showLoadingDialog();

                    // The bind request carries the holder id with the new account's mobile and
                    // name. The list is refreshed only when onBindAccount reports success.
                    HomeBindAccountRequest request = new HomeBindAccountRequest();
                    request.setHolderId(mPileId);
                    request.setMobile(oneText);
                    request.setName(twoText);
                    presenter.bindAccount(request);
                }
            }

        });
        mShareDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                dismissAddShareDialog();
            }
        });
        mShareDialog.show();
    }

    private void dismissAddShareDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    private void showAccountShareEnableDialog(TextView switchView, HomeAccountInfoResponse data) {
        // The close confirmation is built fresh each time with the permission-management title and
        // themed like the other dialogs.
        dismissDeleteAccountDialog();
        mAccountShareEnableDialog = new CommonSubmitDialog(this);
        mAccountShareEnableDialog.setDialogTitle(getString(R.string.home_account_permission_manage));
        mAccountShareEnableDialog.setDialogMessageId(R.string.home_account_modify_auxiliary_account_close);
        mAccountShareEnableDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
        mAccountShareEnableDialog.setCancelButtonText(getString(R.string.home_close_later));
        mAccountShareEnableDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
        mAccountShareEnableDialog.setSureButtonText(getString(R.string.home_close_sure));
        mAccountShareEnableDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mAccountShareEnableDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mAccountShareEnableDialog.setRadarTheme();
        }
        TextView tvContent = mAccountShareEnableDialog.findViewById(R.id.confirm_content);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setLines(2);
        tvContent.setSingleLine(false);

        mAccountShareEnableDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                dismissAccountShareEnableDialog();
                showLoadingDialog();

                HomeShareAccountEnableRequest request = new HomeShareAccountEnableRequest();
                request.setHolderId(mPileId);
                request.setMobile(data.getMobile());
                request.setUserId(data.getUserId());

                // Confirming goes through the same doSwitchControl as turning sharing on, so both
                // directions finish in onShareAccountEnable.
                doSwitchControl(switchView, data, request);
            }

        });
        mAccountShareEnableDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                dismissAccountShareEnableDialog();
            }
        });
        mAccountShareEnableDialog.show();
    }

    private void dismissAccountShareEnableDialog() {
        if (mAccountShareEnableDialog != null && mAccountShareEnableDialog.isShowing()) {
            mAccountShareEnableDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending toasts are cancelled so none keep showing after the screen is gone.
        ToastUtils.cancel();
    }
}
