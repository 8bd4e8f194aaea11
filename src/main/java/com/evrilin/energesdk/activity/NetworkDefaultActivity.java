/*
 * Shows a network-error screen: the title-bar back icon closes it, and the retry view hands off to
 * EnergyManager.INSTANCE and then closes it, but only once the device reports a connection.
 */
package com.evrilin.energesdk.activity;

import android.view.View;
import android.widget.TextView;

import com.evrilin.energesdk.R;
import com.evrilin.energesdk.manager.EnergyManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.TitleBarManager;

public class NetworkDefaultActivity extends BaseMvpActivity {

    private TitleBarManager titleBar;

    @Override
    public int getContentView() {
        return R.layout.activity_network_default;
    }

    @Override
    public void initTitleBar() {
        titleBar = getTitleBar();
        titleBar.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        TextView tvEmpty = findViewById(R.id.btn_network_empty);
        // A tap while the network is unavailable does nothing, so the screen stays open until a
        // retry finds a connection.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkAvailable(NetworkDefaultActivity.this)) {
                    EnergyManager.INSTANCE.openEvriLinFamilyPileControl(NetworkDefaultActivity.this);
                    // Finishing after the hand-off removes this error screen from the back stack,
                    // so pressing back does not land here again.
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

}
