/*
 * Shows a full-screen, non-cancelable guide overlay that leads to PreferenceSetActivity. The
 * constructor inflates the layout and sizes the window. initView then moves two overlay elements
 * to fixed dp offsets minus the status bar height and scales the guide image to the screen width.
 * The setting button and the setting area open the preferences screen, dismiss the dialog and post
 * a PostTypeEvent; skip only dismisses. Every dismissal goes through the overridden dismiss, which
 * stores key_route_plan_guide = 1 before closing.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.PreferenceSetActivity;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.normelio.basework.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class RoutePlanGuideDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvRouteGuide;
    private TextView mSkipTv;
    private TextView mSettingTv;

    public RoutePlanGuideDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.hhny_cm_dialog_route_plan_guide, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        initView(view);
    }

    private void initView(View view) {
        // 动态调整幅员量设置位置
        View settingEqView = findViewById(R.id.rl_setting_electric_quantity);
        RelativeLayout.LayoutParams settingEqLayoutParams = (RelativeLayout.LayoutParams) settingEqView.getLayoutParams();
        // For example, at density 3 with a 72px status bar, 155dp becomes 465px, giving a top
        // margin of 393px.
        settingEqLayoutParams.topMargin = DensityUtils.dp2px(mContext, 155f) - DensityUtils.getStatusBarHeight(mContext);
        settingEqView.setLayoutParams(settingEqLayoutParams);

        // 动态调整点击设置位置
        ImageView ivClickSetting = findViewById(R.id.iv_click_setting);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivClickSetting.getLayoutParams();
        // Same scheme with 180dp: 540px minus the same 72px status bar gives 468px.
        layoutParams.topMargin = DensityUtils.dp2px(mContext, 180f) - DensityUtils.getStatusBarHeight(mContext);
        ivClickSetting.setLayoutParams(layoutParams);

        mIvRouteGuide = view.findViewById(R.id.iv_route_guide);
        mSkipTv = view.findViewById(R.id.tv_skip);
        mSettingTv = view.findViewById(R.id.tv_setting);
        // Same view as settingEqView, fetched again so it can take the click listener.
        RelativeLayout mRlSettingEq = view.findViewById(R.id.rl_setting_electric_quantity);
        mSettingTv.setBackgroundResource(R.drawable.hhny_cm_ic_main_btn);
        mSkipTv.setOnClickListener(this);
        mSettingTv.setOnClickListener(this);
        mRlSettingEq.setOnClickListener(this);

        // Screen width minus 40dp.
        int screenWidth = DensityUtils.getScreenWH(mContext)[0] - DensityUtils.dp2px(mContext, 40f);
        // The height keeps a 61:336 ratio to that width. For example, a 1080px screen at density 3
        // gives a width of 960px and a height of (int)(58560 / 336f) = 174px.
        mIvRouteGuide.getLayoutParams().height = (int) (screenWidth * 61 / 336f);
    }

    @Override
    public void onClick(View v) {
        // A click that ButtonUtils.isFastClick() rejects is ignored, so the dialog stays open.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int resId = v.getId();

        // Skip dismisses the dialog, which still records the guide flag.
        if (resId == R.id.tv_skip) { // 跳过
            dismiss();

        } else if (resId == R.id.tv_setting || resId == R.id.rl_setting_electric_quantity) { // 设置  或 设置幅员量
            // The preferences screen is started before the dialog is dismissed, so both the button
            // and the area take the same path.
            Intent intent = new Intent(mContext, PreferenceSetActivity.class);
            mContext.startActivity(intent);

            dismiss();
            PostTypeEvent postTypeEvent = new PostTypeEvent();
            // Posted after dismiss() has returned, so key_route_plan_guide is already stored when
            // the event goes out.
            postTypeEvent.type = 30;
            EventBus.getDefault().post(postTypeEvent);

        }
    }

    @Override
    public void dismiss() {
        // Runs on every close path, skip included, and the flag is stored before the window is
        // removed.
        SharedPreferenceUtils.put("key_route_plan_guide", 1);
        super.dismiss();
    }
}
