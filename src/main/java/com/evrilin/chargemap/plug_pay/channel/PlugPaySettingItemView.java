/*
 * Shows one payment channel row with an icon, a name, an optional description, and either an
 * open-state label with an arrow or a tip line. Construction inflates the row layout and caches
 * its child views. setData then fills those views from the entry's setting code and its open and
 * checked flags, and installs two click handlers. Taps on the status label pass the entry and taps
 * on the whole row pass its list position, both to one SettingViewClickListener, which must be set
 * before any tap has an effect.
 */
package com.evrilin.chargemap.plug_pay.channel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.evrilin.chargemap.R;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;

public class PlugPaySettingItemView extends ConstraintLayout {

    private Group        mGroupDesc;
    private TextView     mTvStatus;
    private TextView     mTvName;
    private TextView     mTvDesc;
    private ImageView    mIvIcon;
    private SettingViewClickListener mStatusViewClickListener;
    private TextView  mTvTip;
    private boolean mFromMoreConfig = false;

    public PlugPaySettingItemView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains to this one, so the layout is inflated exactly once per
        // instance.
        initView();
    }

    public PlugPaySettingItemView(Context context) {
        this(context, null);
    }

    public PlugPaySettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Inflates into this ConstraintLayout itself, then clears padding and sets a white
        // background before looking up the children.
        View.inflate(getContext(), R.layout.hhny_cm_view_plug_pay_config, this);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hhny_cm_white));
        mIvIcon = findViewById(R.id.iv_sign_pay_channel_icon);
        mTvName = findViewById(R.id.tv_sign_pay_channel_name);
        mTvDesc = findViewById(R.id.tv_sign_pay_channel_desc);
        mGroupDesc = findViewById(R.id.group_sign_pay_channel_desc);
        mTvStatus = findViewById(R.id.tv_sign_pay_channel_status);
        mTvTip = findViewById(R.id.tv_sign_pay_channel_tip);

    }

    /**
     * Stores the flag and returns this, so it can be chained before setData.
     */
    public PlugPaySettingItemView showCheckBox(boolean needCheck) {
        mFromMoreConfig = needCheck;
        return this;
    }

    /**
     * Returns this for chaining; each call replaces both click listeners, binding them to this
     * position and entry.
     */
    public PlugPaySettingItemView setData(int position, PlugPaySettingItemInfo item) {
        switch (item.getSettingCode()) {
            case 2:
                // 支付宝免密支付
                GlideUtils.setImage(getContext(), R.drawable.hhny_cm_ic_sign_pay_ali, mIvIcon);
                mTvName.setText("支付宝免密支付");
                mGroupDesc.setVisibility(GONE);
                break;
            case 3:
                // 微信支付分
                GlideUtils.setImage(getContext(), R.drawable.hhny_cm_ic_sign_pay_wechat, mIvIcon);
                mTvName.setText("微信支付分");
                mGroupDesc.setVisibility(VISIBLE);

                mTvDesc.setText("免充值 先充电");

                break;
            // For any code other than 2 or 3, this clears the name and hides the description; the
            // icon is left as it was.
            default:
                mTvName.setText("");
                mGroupDesc.setVisibility(GONE);
                break;
        }
        // 支付宝和微信显示开通状态，其他显示提示
        if (item.getSettingCode() == 2 || item.getSettingCode() == 3) {
            mTvTip.setVisibility(GONE);
            mTvStatus.setVisibility(VISIBLE);
        } else {
            mTvTip.setVisibility(VISIBLE);
        }
        Drawable rightDrawable = null;
        if ( item.getSettingCode() == 2 || item.getSettingCode() == 3) {
            String statusText = "";
            // For an open and checked entry, the label reads in use with the normal arrow and
            // keeps its current text colour. For an open but unchecked entry, it reads opened, in
            // the tel colour with the accent arrow. For an entry that is not open, it reads not
            // opened, in the secondary colour with the normal arrow.
            if (item.isOpen()) {
                if (item.isChecked()) {
                    statusText = "使用中";
                    rightDrawable = ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.hhny_cm_ic_no_psw_normal_right_arrow);
                } else {
                    statusText = "已开通";
                    mTvStatus.setTextColor(ContextCompat.getColor(
                            getContext(), R.color.hhny_cm_color_cs_tel));
                    rightDrawable = ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.hhny_cm_ic_no_psw_main_color_right_arrow);
                }
            } else {
                statusText = "未开通";
                mTvStatus.setTextColor(ContextCompat.getColor(
                        getContext(), R.color.hhny_cm_c_t_second));
                rightDrawable = ContextCompat.getDrawable(
                        getContext(), R.drawable.hhny_cm_ic_no_psw_normal_right_arrow);
            }

            mTvStatus.setText(statusText);
            // setCompoundDrawables draws with the drawable's own bounds, unlike the
            // WithIntrinsicBounds variant, so a 16dp square converted to pixels is set first.
            rightDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16));
            mTvStatus.setCompoundDrawables(null, null, rightDrawable, null);
        }
        mTvStatus.setOnClickListener(v -> {
            if (mStatusViewClickListener != null) {
                // The listener is called only when ButtonUtils.isFastClick() returns true.
                if (ButtonUtils.isFastClick()) {
                    mStatusViewClickListener.onClickStatusView(item);
                }
            }
        });
        setOnClickListener(v -> {
            if (mStatusViewClickListener != null) {
                if (ButtonUtils.isFastClick()) {
                    mStatusViewClickListener.onClickItemView(position);
                }
            }
        });
        return this;
    }

    public void setStatusViewClickListener(SettingViewClickListener statusViewClickListener) {
        mStatusViewClickListener = statusViewClickListener;
    }

    /**
     * Receives both kinds of tap: the entry for status-label taps and the row index for whole-row
     * taps.
     */
    public interface SettingViewClickListener {
        void onClickStatusView(PlugPaySettingItemInfo item);
        void onClickItemView(int position);
    }
}
