/*
 * Shows a station's price page in a bottom popup by hosting a WebViewFragment. init builds the
 * page URL from the SDK's H5 host and the station id, places the fragment in fl_fragment through
 * the activity's support fragment manager, and styles the root background. onDismiss removes the
 * fragment again. The context must be a FragmentActivity for init's cast and a BaseMvpActivity for
 * onDismiss's cast.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrilin.chargemap.R;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.web.WebViewFragment;
import com.lxj.xpopup.core.BottomPopupView;
import com.normelio.basework.base.BaseMvpActivity;

public class ChargeStationPriceDialog extends BottomPopupView {

    private WebViewFragment webViewFragment;
    private final String mStationId;

    public ChargeStationPriceDialog(Context context, String stationId) {
        super(context);
        this.mStationId = stationId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.hhny_cm_dialog_price_charge_station;
    }

    @Override
    protected void init() {
        super.init();
        FragmentManager fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its page address from the "key_web_url" argument, which must be set
        // before the transaction commits.
        bundle.putString("key_web_url",getH5Url());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        webViewFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fl_fragment,webViewFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state.
        fragmentTransaction.commitAllowingStateLoss();
        View llRoot = findViewById(R.id.ll_root);
        llRoot.setBackground(new DrawableUtils(getContext())
                .setCornerRadii(new float[]{ 2, 2, 2, 2, 0, 0, 0, 0 })
                .setBackgroundColor(R.color.hhny_cm_white)
                .build());
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 500 dp, converted to pixels by DensityUtils.
        return DensityUtils.dp2px(getContext(), 500);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(webViewFragment != null){
            ((BaseMvpActivity)(getContext())).getSupportFragmentManager().beginTransaction().remove(webViewFragment).commitAllowingStateLoss();
            // Nulling the field keeps a repeated dismiss from removing the fragment twice.
            webViewFragment = null;
        }


    }

    /**
     * Example: host + "/charging-map/evrilin/ChargingMapPrice?stationId=123" for station id "123".
     */
    public String getH5Url() {
        return  EvriLinApi.buildSdk().getNewH5Host()  + "/charging-map/evrilin/ChargingMapPrice?stationId=" + mStationId;
    }
}
