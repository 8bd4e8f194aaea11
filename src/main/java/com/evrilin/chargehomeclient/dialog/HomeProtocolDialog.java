/*
 * Shows a modal consent dialog whose body joins three string resources. The middle part, and under
 * two themes the last part, become colored links that open an agreement page in a web view, or an
 * offline fallback screen when there is no network. Both buttons report the choice through
 * HttpDataUtils.agreeProtocolChoice, 0 to decline and 1 to accept. Declining closes the dialog and
 * finishes the current activity at once. Accepting waits for the request's callback, success or
 * failure. It then marks the current user's cached home piles as agreed in the local database, and
 * only then dismisses.
 */
package com.evrilin.chargehomeclient.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.activity.HomeNetworkDefaultActivity;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.http.HttpDataUtils;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.dialog.BaseDialog;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.normelio.basework.utils.ActivityHelper;
import com.normelio.basework.utils.NetWorkUtils;

import java.util.HashMap;
import java.util.List;

public class HomeProtocolDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Kept so the accept callbacks can reach the database with the same context the dialog was
     * built with.
     */
    private Context context;
    private ConstraintLayout mDialogView;

    public HomeProtocolDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        // Back presses do not cancel the dialog, so it closes only through the two button
        // handlers.
        setCancelable(false);
        setContentView(R.layout.home_dialog_protocol);
        initView();
    }

    private void initView() {
        mDialogView = findViewById(R.id.ll_dialog);
        TextView tvContent = findViewById(R.id.confirm_content);
        TextView tvCancel = findViewById(R.id.btn_confirm_cancel);
        TextView tvSure = findViewById(R.id.btn_confirm_sure);
        // 点击协议内容
        String content = getContext().getString(R.string.home_protocol_content);
        String secretProtocol = getContext().getString(R.string.home_protocol_secret);
        String userProtocol = getContext().getString(R.string.home_protocol_user);
        // Worked example: with content of length 10, secretProtocol 6 and userProtocol 8, the
        // total is 24. The privacy range is then 10 to 16, and the themed user range is 17 to 23.
        String totalContent = content + secretProtocol + userProtocol;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(totalContent);
        // 隐私协议
        ClickableSpan secretClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Only the host comes from the SDK; the path is fixed to the privacy page.
                String url = EvriLinApi.buildSdk().getH5WorkHost() + "/UserAgreement/privacy";
                if (null == getContext()) {
                    return;
                }
                // Offline, the URL is handed to HomeNetworkDefaultActivity as its "url" extra
                // instead of being loaded.
                if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getContext(), HomeNetworkDefaultActivity.class);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                } else {
                    // Online, the page opens in WebViewActivity, and whatever map it returns is
                    // only logged.
                    WebViewActivity.show(getContext(), url, new NativeCallbackStack.NativeResultCallback() {
                        @Override
                        public void onCallback(HashMap<String, Object> map) {
                            HHLog.d(map + "");
                        }
                    }, false, "");
                }
            }

            // Sets only the color from the paint's link color and skips the base ClickableSpan
            // drawing, which would also turn underlining on.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉下划线
                ds.setColor(ds.linkColor);

            }
        };
        // Exclusive-exclusive flags mean text inserted at either edge does not join the link.
        spanBuilder.setSpan(secretClickableSpan, content.length(), (content + secretProtocol).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 用户服务协议
        ClickableSpan userClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = EvriLinApi.buildSdk().getH5WorkHost() + "/UserAgreement/service";
                if (null == getContext()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getContext(), HomeNetworkDefaultActivity.class);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                } else {
                    WebViewActivity.show(getContext(), url, new NativeCallbackStack.NativeResultCallback() {
                        @Override
                        public void onCallback(HashMap<String, Object> map) {
                            HHLog.d(map + "");
                        }
                    }, false, "");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉下划线
                ds.setColor(ds.linkColor);

            }
        };
        // The user-agreement link exists only in the Normelio or Radar theme. Elsewhere that text
        // stays plain and unclickable. The +1/-1 leave out the first and last character of
        // userProtocol.
        if (ThemeUtils.getInstance().isNormelioVersion() || ThemeUtils.getInstance().isRadarVersion()) {
            // When neither theme applies, the user part is still shown but stays uncolored and
            // untappable.
            spanBuilder.setSpan(userClickableSpan, (content + secretProtocol).length() + 1, totalContent.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        // Both colors come from the same resource, and the color spans reuse the clickable ranges,
        // so colored text and tappable text always match.
        ForegroundColorSpan secretSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.hh_common_app_color));
        ForegroundColorSpan userSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.hh_common_app_color));
        spanBuilder.setSpan(secretSpan, content.length(), (content + secretProtocol).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (ThemeUtils.getInstance().isNormelioVersion() || ThemeUtils.getInstance().isRadarVersion()) {
            spanBuilder.setSpan(userSpan, (content + secretProtocol).length() + 1, totalContent.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView does not route touches to ClickableSpans, and
        // the links would do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spanBuilder);
        //去掉文本点击后的背景颜色
        tvContent.setHighlightColor(Color.parseColor("#00000000"));
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the two button ids are handled; a click from any other view falls through with no
        // effect.
        int id = v.getId();
        if (id == R.id.btn_confirm_cancel) {
            HttpDataUtils dataUtils = new HttpDataUtils();
            // The decline result is sent with empty callbacks, so the dialog and activity close
            // without waiting for or checking the reply.
            dataUtils.agreeProtocolChoice(0, new HttpDataUtils.UserProtocolCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(String msg) {

                }
            });
            this.dismiss();
            ActivityHelper.getInstance().getCurrentActivity().finish();
            ActivityHelper.getInstance().finishCurrentActivity();
        } else if (id == R.id.btn_confirm_sure) {
            HttpDataUtils httpDataUtils = new HttpDataUtils();
            // The dialog stays open until the request returns. Both callbacks do identical work,
            // so the local agreement flag is set even when the server call fails.
            httpDataUtils.agreeProtocolChoice(1, new HttpDataUtils.UserProtocolCallback() {
                @Override
                public void onSuccess() {
                    String userId = HomePileManager.buildSdk().getUserId();
                    // Loads only rows for the current URL state and user id. With no matching rows
                    // the loop does nothing, and the dialog still closes.
                    List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(context).getHomePileDao().queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, userId);
                    for (HomePileInfoResponse homePileInfoResponse : homePileInfoResponses) {
                        homePileInfoResponse.setAgreeUserProtocol(true);
                    }
                    // The flag is written back in one batch after the loop, so every matching row
                    // is saved together.
                    HomePileDatabase.getInstance(context).getHomePileDao().updateHomePileList(homePileInfoResponses);
                    HomeProtocolDialog.this.dismiss();
                }

                @Override
                public void onFailed(String msg) {
                    String userId = HomePileManager.buildSdk().getUserId();
                    List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(context).getHomePileDao().queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, userId);
                    for (HomePileInfoResponse homePileInfoResponse : homePileInfoResponses) {
                        homePileInfoResponse.setAgreeUserProtocol(true);
                    }
                    HomePileDatabase.getInstance(context).getHomePileDao().updateHomePileList(homePileInfoResponses);
                    HomeProtocolDialog.this.dismiss();
                }
            });
        }
    }
}
