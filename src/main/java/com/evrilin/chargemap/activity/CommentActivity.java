/*
 * Shows a charging station's comments and lets the user add one when the backend allows it.
 * Station details come from Intent extras that getIntent builds from a routing entry's params;
 * when only an order id is given, the station is first looked up with a charge-state request. The
 * add button asks the presenter whether commenting is allowed. A yes opens the add-comment page
 * under request code 1003, and an OK result from it refreshes the labels; a no shows a dialog.
 * Leaving through either back path sets RESULT_OK.
 */
package com.evrilin.chargemap.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.response.ChargeStateResponse;
import com.evrilin.chargemap.contract.CommentContract;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.presenter.CommentPresenter;
import com.evrilin.chargemap.view.CommentRefreshView;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.util.HashMap;

public class CommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentContract.View {

    /**
     * Copies four string params into the extras under the keys initData reads back.
     * key_need_comment is not set, so intents built here get initTitleBar's default of true.
     */
    public static Intent getIntent(Context context, Entry entry) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("key_station_id", entry.params.getString("stationId"));
        intent.putExtra("key_station_name", entry.params.getString("stationName"));
        intent.putExtra("key_tag_id", entry.params.getString("tagId"));
        intent.putExtra("key_order_detail_id", entry.params.getString("orderDetailId"));
        return intent;
    }

    private CommentRefreshView mCommentView;

    private String mStationId;
    private String mStationName;
    private String mTagId;
    private String mOrderDetailId;

    private AlertDialog mNotAllowedCommentDialog;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_comment;
    }

    @Override
    public void initTitleBar() {
        // Defaults to true, so the add button shows unless the caller passes false.
        boolean needComment = getIntent().getBooleanExtra("key_need_comment", true);
        TitleBarManager titleBarManager = getTitleBar();
        titleBarManager.setTitleText(getString(R.string.comment));
        if (needComment) {
            titleBarManager.setRightImage(R.drawable.hhny_cm_selector_comment_add);
            // Tapping add checks permission first rather than opening the add page directly.
            titleBarManager.setRightImageListening(v -> {
                getCanComment();
            });
        }
        titleBarManager.setLeftImageListening(v -> {
            finishWithResult();
        });
    }

    @Override
    public void initView() {
        mCommentView = findViewById(R.id.view_comment);
    }

    @Override
    public void initData() {
        mStationId = getIntent().getStringExtra("key_station_id");
        mStationName = getIntent().getStringExtra("key_station_name");
        mTagId = getIntent().getStringExtra("key_tag_id");
        mOrderDetailId = getIntent().getStringExtra("key_order_detail_id");
        // With only an order id, the station is resolved from the charge state query. On this path
        // mStationId and mStationName are taken from the response, and tags are not applied.
        if (!TextUtils.isEmpty(mOrderDetailId) && TextUtils.isEmpty(mStationId)) {
            getOrderDetail();
        } else {
            mCommentView.setStationName(mStationName);
            mCommentView.setTags(mTagId);
            mCommentView.getData(mStationId);
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Only onSuccessful is handled here; a null response leaves the view without station data.
     */
    private void getOrderDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderDetailId", mOrderDetailId);
        EnergyHttp.provide(ChargeMapApi.class)
                .getQueryChargeState(map)
                .call(this, new EnergyCallback<ChargeStateResponse>() {
                    @Override
                    public void onSuccessful(ChargeStateResponse chargeStateResponse) {
                        if (chargeStateResponse != null) {
                            // Kept in fields so that getCanComment and the add-comment page later
                            // use the resolved station.
                            mStationId = chargeStateResponse.getStationId();
                            mStationName = chargeStateResponse.getStationName();
                            mCommentView.setStationName(chargeStateResponse.getStationName());
                            mCommentView.getData(chargeStateResponse.getStationId());
                        }
                    }
                });
    }

    /**
     * Sends both station id and order id; either may be null, since getStringExtra returns null
     * for a missing extra.
     */
    private void getCanComment() {
        showLoadingDialog();
        CanCommentRequest request = new CanCommentRequest();
        request.setStationId(mStationId);
        request.setOrderDetailId(mOrderDetailId);
        presenter.getCanCommentResult(request);
    }

    private void showNotAllowedCommentDialog() {
        // Any earlier dialog is closed first, so at most one is on screen.
        dismissNotAllowedCommentDialog();
        mNotAllowedCommentDialog = new AlertDialog.Builder(this)
                .setTitle("充电后才能进行评价哦！")
                .setNegative(false)
                .setPositive("知道了", (dialog, view) -> {
                    mNotAllowedCommentDialog.dismiss();
                })
                .create();
        mNotAllowedCommentDialog.show();
    }

    /**
     * The reference is cleared only when the dialog was still showing; a dialog closed by its
     * button keeps its reference until the next show replaces it.
     */
    private void dismissNotAllowedCommentDialog() {
        if (mNotAllowedCommentDialog != null && mNotAllowedCommentDialog.isShowing()) {
            mNotAllowedCommentDialog.dismiss();
            mNotAllowedCommentDialog = null;
        }
    }

    @Override
    public void onCanCommentSuccess(boolean isCanComment) {
        if (isCanComment) {
            // 1003 must match the request code checked in onActivityResult.
            ChargeMapMeepoManager.showAddCommentPage(this, null, mStationName, mStationId, 1003, false);
        } else {
            showNotAllowedCommentDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add page refreshes the labels; a cancel leaves the view
        // unchanged.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            mCommentView.loadCommentLabel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void finishWithResult() {
        // Both the back key and the title-bar back button go through this method, so the caller
        // always receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the activity's window.
        dismissNotAllowedCommentDialog();
    }
}
