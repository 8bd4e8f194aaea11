/*
 * Binds a home charging pile to the user by sending the typed or scanned pile code and binding key
 * to the presenter. A true result shows a success toast, opens HomeChargeActivity and closes this
 * screen. A false result opens an error dialog whose text and buttons depend on the result code.
 * When the view is built, except on the ZEEKR channel, it checks whether the user has agreed to
 * the user protocol and shows the protocol dialog if not. It asks the server first and falls back
 * to pile records cached in the local database. The two dialogs are kept in fields so that each is
 * replaced rather than stacked and is closed in onDestroy.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomePileBindContract;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.dialog.HomeProtocolDialog;
import com.evrilin.chargehomeclient.http.HttpDataUtils;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.presenter.HomePileBindPresenter;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.chargehomeclient.workorder.HomeWorkOrderWebActivity;
import com.evrilin.common.activity.CommonScanCaptureActivity;
import com.evrilin.common.config.Channel;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.web.WebViewActivity;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.TitleBarManager;

import java.util.List;

public class HomePileBindActivity extends BaseMvpActivity<HomePileBindPresenter>
        implements View.OnClickListener, HomePileBindContract.View {

    private EditText etAccount;
    private EditText etPwd;
    private TextView tvFindPwd;
    private View btnWorkOrder;
    private TitleBarManager titleBarManager;
    /**
     * Protocol dialog currently on screen, or null before it is first shown; showProtocolDialog
     * replaces it and onDestroy dismisses it.
     */
    private HomeProtocolDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one used to launch the scanner in onClick. A cancelled scan,
        // missing data or an empty code leaves the account field unchanged.
        if (data != null && requestCode == 1000 && resultCode == RESULT_OK) {
            String scanCode = data.getStringExtra("scan_code_result");
            if (!TextUtils.isEmpty(scanCode)) {
                etAccount.setText(scanCode);
            }
        }
    }

    /**
     * The single binding-error dialog; each new failure dismisses the previous one before creating
     * its replacement.
     */
    private CommonSubmitDialog mBindingErrorDialog;

    /**
     * The title is result.msg, or empty when msg is empty. Message and button styling are set only
     * for codes 0301, 0304 and 0305; any other code gets a dialog with just the title and the
     * dialog's default buttons. For button actions, 0301's sure button and 0305's cancel button
     * dial a phone number, and every other tap dismisses the dialog and clears both input fields.
     */
    private void showAddFailDialog(HomeNormalResult result) {
        dismissBindingErrorDialog();
        mBindingErrorDialog = new CommonSubmitDialog(this);
        mBindingErrorDialog.setDialogTitle(TextUtils.isEmpty(result.msg) ? "" : result.msg);
        // Captured as a final local so the click listeners, which run later, act on the code of
        // this failure.
        final String code = result.code;
        if ("0301".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_400_content);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_close));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_400));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        } else if ("0304".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_binding_source);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.hh_common_radar_text_color));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_close));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_reset_input));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        } else if ("0305".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_400_content);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_400));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_reset_input));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        }
        // The theme is applied after the texts and colours. Builds that are neither Normelio nor
        // Radar keep the dialog's default theme.
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mBindingErrorDialog.setNormelioTheme();
        } else if (ThemeUtils.getInstance().isRadarVersion()) {
            mBindingErrorDialog.setRadarTheme();
        }

        mBindingErrorDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // For 0305 the cancel button carries the home_400 label, so it dials and leaves
                // the dialog open. For 0301 and 0304 cancel dismisses the dialog and wipes both
                // fields so the user starts over.
                if ("0305".equals(code)) {
                    PhoneUtils.callPhone(HomePileBindActivity.this);
                } else {
                    mBindingErrorDialog.dismiss();
                    etAccount.setText("");
                    etPwd.setText("");
                }
            }
        });
        mBindingErrorDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the cancel handler. Only 0301 puts the dial action on the sure
                // button, and for 0304, 0305 and unknown codes sure dismisses and clears the
                // inputs.
                if ("0301".equals(code)) {
                    PhoneUtils.callPhone(HomePileBindActivity.this);
                } else {
                    mBindingErrorDialog.dismiss();
                    etAccount.setText("");
                    etPwd.setText("");
                }
            }
        });
        mBindingErrorDialog.show();
    }

    private void dismissBindingErrorDialog() {
        // The null check covers the first failure, when no dialog has been created yet.
        if (null != mBindingErrorDialog && mBindingErrorDialog.isShowing()) {
            mBindingErrorDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Both inputs are trimmed and sent without local validation, so empty fields still produce
        // a request. The outcome is handled in onAddPileSuccess or onAddPileFailed.
        if (vId == R.id.btn_bind_pile) {
            HomeAddPileRequest request = new HomeAddPileRequest();
            request.setHolderCode(etAccount.getText().toString().trim());
            request.setBindingKey(etPwd.getText().toString().trim());
            presenter.getAddPileData(request);
        } else if (vId == R.id.scan_bind_code) {
            Intent intent = new Intent(this, CommonScanCaptureActivity.class);
            // Request code 1000 must match the check in onActivityResult, or the scanned code is
            // never copied into the account field.
            startActivityForResult(intent, 1000);
        } else if (vId == R.id.tv_bind_find_pwd) {
            String url = ConstantManager.getFindKeyUrl();
            // When offline, the find-key URL is passed as the "url" extra to
            // HomeNetworkDefaultActivity instead of being loaded directly in the web view.
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent(this, HomeNetworkDefaultActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                WebViewActivity.show(this, url);
            }
        } else if (vId == R.id.btn_work_order) {
            // The work-order guide page is built from the SDK's H5 host plus a fixed path and
            // query.
            HomeWorkOrderWebActivity.show(this, EvriLinApi.buildSdk().getNewH5Host() + "/workOrder/radar/guide?noSaleOrderCode=1");
        }
    }

    @Override
    public void onAddPileSuccess(HomeNormalResult result) {
        // result.data is the bind flag. True means bound; false means the server refused, and the
        // refusal is explained by the code-specific dialog.
        if (result.data) {
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_binding_success));
            Intent intent = new Intent(this, HomeChargeActivity.class);
            startActivityForResult(intent, 1001);
            // This screen finishes immediately after starting HomeChargeActivity, so the user goes
            // back past it rather than to it.
            finish();
        } else {
            showAddFailDialog(result);
        }
    }

    @Override
    public void onAddPileFailed() {
        // This is the failure path, as opposed to a refused bind; it only shows a warning toast
        // with 1500 as its duration argument and keeps the entered values.
        ToastManager.buildManager().showWarnToast(getString(R.string.home_charge_add_pile_failed), 1500);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_home_pile_bind;
    }

    @Override
    public void initStatusBar() {
        setTransparent();
        // The status-bar colour follows the theme, Normelio first and then Radar, and any other
        // build uses common_bg_color_2f.
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            setStatusBarColor(R.color.hh_common_bg_color);
        }else if (ThemeUtils.getInstance().isRadarVersion()) {
            setStatusBarColor(R.color.hh_common_text_color_40);
        }else {
            setStatusBarColor(R.color.common_bg_color_2f);
        }
    }

    @Override
    public void initTitleBar() {
        titleBarManager = getTitleBar();
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back-arrow icon depends on the channel, whereas the title bar and dialogs elsewhere
        // branch on the theme.
        if (Channel.RADAR == Channel.INSTANCE.current()) {
            titleBarManager.setLeftImage(R.drawable.home_left_arrow_white_back);
        } else {
            titleBarManager.setLeftImage(R.drawable.home_white_back);
        }
        titleBarManager.setLeftImageLongListening(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so it has no effect of its
                // own.
                return false;
            }
        });
        titleBarManager.setTitleText("");
        // Only the Radar theme swaps in custom drawables for the loading, success, warn and error
        // toasts that ToastManager shows afterwards.
        if (ThemeUtils.getInstance().isRadarVersion()) {
            ToastManager.buildManager().setCustomTheme(R.drawable.normelio_shape_charge_loading_bg
                    , R.drawable.home_pile_toast_success
                    , R.drawable.home_pile_toast_warn
                    , R.drawable.common_toast_error);
        }
    }

    @Override
    public void initView() {
        View btnBind = findViewById(R.id.btn_bind_pile);
        ImageView ivScan = findViewById(R.id.scan_bind_code);
        etAccount = findViewById(R.id.et_bind_account);
        etPwd = findViewById(R.id.et_bind_pwd);
        tvFindPwd = findViewById(R.id.tv_bind_find_pwd);
        btnWorkOrder = findViewById(R.id.btn_work_order);

        btnBind.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        btnWorkOrder.setOnClickListener(this);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit runs StringUtils.stringFilter on the trimmed text, and a true result
                // shows a warning toast. The text itself is neither altered nor blocked.
                if (StringUtils.stringFilter(s.toString().trim())) {
                    ToastManager.buildManager().showToast("请输入正确的桩编码！", 0);
                }
            }
        });

        // The protocol check is skipped entirely for ZEEKR. The cached records for the current URL
        // state and user id are read before the network check so that both branches, including the
        // async callback, can use them.
        if (Channel.INSTANCE.current() != Channel.ZEEKR) {
            List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(this).getHomePileDao()
                    .queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            // When offline, only the first cached record's agreement flag decides; with no cached
            // records no dialog is shown.
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                if (homePileInfoResponses != null && !homePileInfoResponses.isEmpty()) {
                    if (!homePileInfoResponses.get(0).isAgreeUserProtocol()) {
                        showProtocolDialog();
                    }
                }
            } else {
                HttpDataUtils utils = new HttpDataUtils();
                utils.getProtocolStatus(new HttpDataUtils.UserProtocolStatusCallback() {
                    @Override
                    public void onSuccess(int status) {
                        // A status of 0 means the server reports no agreement. Any other value
                        // marks every cached record as agreed and writes the list back, so a later
                        // offline check will not show the dialog again.
                        if (status == 0) {
                            showProtocolDialog();
                        } else {
                            for (HomePileInfoResponse response : homePileInfoResponses) {
                                response.setAgreeUserProtocol(true);
                            }
                            HomePileDatabase.getInstance(HomePileBindActivity.this).getHomePileDao()
                                    .updateHomePileList(homePileInfoResponses);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // If the status request fails, this falls back to the cached flag exactly
                        // as the offline branch does.
                        if (homePileInfoResponses != null && !homePileInfoResponses.isEmpty()) {
                            if (!homePileInfoResponses.get(0).isAgreeUserProtocol()) {
                                showProtocolDialog();
                            }
                        }
                    }
                });
            }
        }
    }

    private void showProtocolDialog() {
        // Dismissing any earlier protocol dialog first keeps at most one on screen.
        dismissDialog();
        dialog = new HomeProtocolDialog(this);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Decodes the bind background with inSampleSize 2, which halves each dimension (for example
     * 1080×1920 becomes 540×960, a quarter of the pixels), and sets it as the root layout's
     * background.
     */
    private void setBgInSample() {
        RelativeLayout layout = findViewById(R.id.home_bind_layout);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inSampleSize = 2;
        Bitmap bm = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.home_bind_bg), null, opt);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
        layout.setBackgroundDrawable(drawable);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending toasts and closes the protocol and binding-error dialogs so none
        // outlives this window.
        ToastUtils.cancel();
        dismissDialog();
        dismissBindingErrorDialog();
    }
}
