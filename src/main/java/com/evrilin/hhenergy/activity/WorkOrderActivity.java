/*
 * A screen of five buttons, each tied to one Channel constant, that open that channel's work-order
 * page. On a tap, the current channel id is compared with the button's. If they differ, Channel is
 * re-initialised by the button's channel name and the user is logged out to the login screen. Only
 * when they match does the tap open a web page or the order-number dialog. commonInputDialog holds
 * the dialog last built, so reopening replaces it and onDestroy can close it.
 */
package com.evrilin.hhenergy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrilin.chargehomeclient.workorder.HomeWorkOrderWebActivity;
import com.evrilin.common.config.Channel;
import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.energesdk.manager.EnergyManager;
import com.evrilin.hhenergy.R;
import com.evrilin.hhloginmodel.activity.HHLoginActivity;
import com.evrilin.hhloginmodel.login.HHLoginManager;
import com.evrilin.module.http.common.HttpManager;
import com.evrilin.socketio.manager.SocketManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.util.HashMap;

public class WorkOrderActivity extends BaseMvpActivity {
    private CommonInputDialog commonInputDialog;

    @Override public int getContentView() {
        return R.layout.activity_work_order;
    }

    @Override public void initTitleBar() {
        TitleBarManager manager = getTitleBar();
        // The back arrow simply finishes this screen.
        manager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override public void initView() {
        TextView tvGeely = findViewById(R.id.tv_geely_order);
        TextView tvGeo = findViewById(R.id.tv_geo_order);
        TextView tvNormelio = findViewById(R.id.tv_normelio_order);
        TextView tvZeekr = findViewById(R.id.tv_zeekr_order);
        TextView tvRadar = findViewById(R.id.tv_radar_order);

        tvGeely.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channels are compared by id through TextUtils.equals, which also counts two
                // nulls as equal.
                if (!TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.GEELY.getChannelId())) {
                    // Channel.init takes the channel name, not the id used in the comparison
                    // above.
                    Channel.INSTANCE.init(Channel.GEELY.getChannelName());
                    logout();
                } else {
                    // These fixed user and car fields are passed to the page as its parameter map,
                    // with an empty userToken.
                    HashMap<String, Object> mParams = new HashMap<>();
                    mParams.put("userToken", "");
                    mParams.put("userName", "weq");
                    mParams.put("userPhone", "13412341234");
                    mParams.put("carType", "吉利 博越");
                    mParams.put("carNo", "11111111112222222");
                    // The page URL is the work-order host with a channel-specific path appended,
                    // here "geely/workOrder".
                    HomeWorkOrderWebActivity.show(WorkOrderActivity.this, HttpManager.INSTANCE.getWorkOrderHost() + "geely/workOrder", null, true,
                            "", mParams);
                }
            }
        });
        tvGeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.GEO.getChannelId())) {
                    Channel.INSTANCE.init(Channel.GEO.getChannelName());
                    logout();
                } else {
                    // This channel uses the plain WebViewActivity rather than
                    // HomeWorkOrderWebActivity.
                    WebViewActivity.Companion.show(WorkOrderActivity.this, HttpManager.INSTANCE.getWorkOrderHost() + "jh/workOrder");
                }
            }
        });
        tvNormelio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.NORMELIO.getChannelId())) {
                    Channel.INSTANCE.init(Channel.NORMELIO.getChannelName());
                    logout();
                } else {
                    // This overload ends with a boolean where the branch above passes a parameter
                    // map.
                    HomeWorkOrderWebActivity.show(WorkOrderActivity.this, HttpManager.INSTANCE.getWorkOrderHost()
                            + "linkco/workOrder", null,
                            true, "", true);
                }
            }
        });
        tvZeekr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.ZEEKR.getChannelId())) {
                    Channel.INSTANCE.init(Channel.ZEEKR.getChannelName());
                    logout();
                } else {
                    // This channel and the next one both go through the order-number dialog
                    // instead of a direct web page.
                    openWorkOrder();
                }
            }
        });
        tvRadar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.RADAR.getChannelId())) {
                    Channel.INSTANCE.init(Channel.RADAR.getChannelName());
                    logout();
                } else {
                    openWorkOrder();
                }
            }
        });
    }

    @Override public void initData() {

    }

    @Override public void loadData() {

    }

    /**
     * Same sequence as the home screen's logout: clear login data, launch the login screen with
     * code 111, then disconnect the socket.
     */
    private void logout() {
        HHLoginManager.INSTANCE.clearLoginData();
        Intent intent = new Intent(this, HHLoginActivity.class);
        startActivityForResult(intent, 111);
        SocketManager.getInstance().disconnectSocket();
    }

    private void openWorkOrder() {
        // Any showing dialog is closed first so a second tap never stacks two dialogs. A fresh
        // dialog then replaces the field.
        dismissWorkOrderDialog();
        commonInputDialog = new CommonInputDialog(this);
        commonInputDialog.setEtOneHint("请输入单号");
        // The single input field accepts at most 20 characters.
        commonInputDialog.setOneTextMaxLength(20);
        commonInputDialog.setTitleText("销售单号");

        commonInputDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                commonInputDialog.dismiss();
            }
        });
        commonInputDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View v, String oneText, String twoText) {
                // The dialog is closed before navigating, so it is not left showing behind the
                // next page.
                commonInputDialog.dismiss();
                // An empty order number opens a fixed web page only on the ZEEKR channel. Any
                // other input, and an empty one on other channels, goes to the order-form route.
                // For example, "A123" becomes orderId=A123, and an empty string leaves orderId=
                // with nothing after it.
                if (TextUtils.isEmpty(oneText) && TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.ZEEKR.getChannelId())) {
                    WebViewActivity.Companion.show(v.getContext(), "https://resource-web.example" +
                            "/pages/vendor/charge/indexNew.html", null, true, "");
                } else {
                    EnergyManager.INSTANCE.openSdk(WorkOrderActivity.this, "hh_energy://action/familyPile/orderForm?orderId=" + oneText, false);
                }
            }
        });
        commonInputDialog.show();
    }

    @Override protected void onDestroy() {
        // Closing a showing dialog before the activity is destroyed keeps its window from leaking.
        dismissWorkOrderDialog();
        super.onDestroy();
    }

    private void dismissWorkOrderDialog() {
        if (commonInputDialog != null && commonInputDialog.isShowing()) {
            commonInputDialog.dismiss();
        }
    }
}
