/*
 * Shows the deduction and payment options offered before charging as rows with a switch, and turns
 * each tap into a request through ConfirmPresent. convert sets the switch from isOpen and never
 * flips it on tap, so the shown state changes only after the data is updated and the row is bound
 * again. setDeductionSwitch branches on setting type: turning type 1 or type 2 off needs
 * confirmation in a dialog, type 3 toggles at once, and turning type 1 on starts an authorization
 * flow through AuthPlugPayHelper. Taps on any other type are ignored.
 */
package com.evrilin.chargemap.adapter;

import android.app.Activity;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.plug_pay.AuthPlugPayHelper;
import com.evrilin.chargemap.presenter.ConfirmPresent;
import com.evrilin.library.widget.dialog.AlertDialog;

/**
 * 用于充电前扣减权益的适配类
 */
public class ChargeDeductionAdapter extends BaseQuickAdapter<ChargeConfirmResponse.FirstSettingTypeVo, BaseViewHolder> {
    private ConfirmPresent mConfirmPresent;

    /**
     * Layout position of the row that started the type 1 authorization, recorded just before
     * openPayUserAuth runs.
     */
    public int freePosition;

    /**
     * Set to true only in the branch that turns type 1 on; nothing in this adapter resets it.
     */
    public boolean needRefresh = false;//用于标记是否需要刷新权益

    public ChargeDeductionAdapter(ConfirmPresent presenter) {
        super(R.layout.hhny_cm_adapter_cc_pay_way_item);
        this.mConfirmPresent = presenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargeConfirmResponse.FirstSettingTypeVo firstSettingTypeVo) {
        holder.setText(R.id.tv_rights, firstSettingTypeVo.getSettingTypeDesc());
        CheckedTextView switchCtv = holder.getView(R.id.ctv_switch);
        switchCtv.setChecked(firstSettingTypeVo.isOpen());
        switchCtv.setOnClickListener(v -> {
            setDeductionSwitch(firstSettingTypeVo, holder);
        });
        // Hides the divider under the last row only. With three items, positions 0 and 1 show it
        // and position 2 does not.
        holder.setVisible(R.id.view_line, holder.getLayoutPosition() != (getData().size() - 1));
    }

    private void setDeductionSwitch(ChargeConfirmResponse.FirstSettingTypeVo firstSettingTypeVo, BaseViewHolder holder) {

        // Without a presenter, every switch tap does nothing.
        if (mConfirmPresent == null) {
            return;
        }
        // Type 2 is sent with the "RIGHTS_DEDUCTION" key. Turning it off needs confirmation,
        // turning it on does not.
        if (firstSettingTypeVo.getSettingType() == 2) {
            //极能权益
            if (firstSettingTypeVo.isOpen()) {
                // getContext() is cast to Activity, so this adapter must be attached inside an
                // Activity. While that activity is finishing, no dialog is shown and the tap is
                // dropped.
                if (!((Activity) getContext()).isFinishing()) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("确认关闭极能抵扣")
                            .setContent("关闭后将无法自动抵扣极能，请谨慎操作！")
                            .setNegative("我再想想", (dialog, view) -> dialog.dismiss())
                            .setPositive("确认关闭", (dialog, view) -> {
                                dialog.dismiss();
                                // Reads the row's layout position when the dialog is confirmed,
                                // not when the switch was tapped.
                                mConfirmPresent.setDeductionSwitch(getContext(), "close", "RIGHTS_DEDUCTION", holder.getLayoutPosition());
                            }).show();
                }
            } else {
                mConfirmPresent.setDeductionSwitch(getContext(), "open", "RIGHTS_DEDUCTION", holder.getLayoutPosition());
            }
        } else if (firstSettingTypeVo.getSettingType() == 3) {
            //积分权益
            String type = firstSettingTypeVo.isOpen() ? "close" : "open";
            // Type 3 flips without a dialog: an open option sends "close" and a closed one sends
            // "open", with the "INTEGRAL" key.
            mConfirmPresent.setDeductionSwitch(getContext(), type, "INTEGRAL", holder.getLayoutPosition());
        } else if (firstSettingTypeVo.getSettingType() == 1) {
            // Turning type 1 off calls closePayUserAuth instead of setDeductionSwitch, after the
            // same kind of confirmation.
            if (firstSettingTypeVo.isOpen()) {
                if (!((Activity) getContext()).isFinishing()) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("确认关闭支付宝免密支付")
                            .setContent("关闭后将无法享用充电后自动支付服务")
                            .setNegative("取消", (dialog, view) -> dialog.dismiss())
                            .setPositive("确认", (dialog, view) -> {
                                dialog.dismiss();
                                mConfirmPresent.closePayUserAuth(getContext(), holder.getLayoutPosition());
                            }).show();
                }
            } else {
                // Turning type 1 on bypasses the presenter. The flag and row position are stored
                // first, then openPayUserAuth is called with the activity and 2.
                needRefresh = true;
                freePosition = holder.getLayoutPosition();
                AuthPlugPayHelper.getInstance().openPayUserAuth((Activity) getContext(), 2);
            }
        }
    }
}
