/*
 * Shows a centered, non-cancelable dialog that lists a stop code one character per cell in a
 * horizontal list, with confirm and cancel buttons. The constructor inflates the layout and wires
 * the buttons. initData must then be called to fill the list, and it can be called again to
 * refresh it. Either button dismisses the dialog first, then reports the choice to the
 * OnStopListening set by the caller, if one is set.
 */
package com.evrilin.charge.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.charge.R;
import com.evrilin.charge.bean.response.StopCodeResponse;
import com.evrilin.common.utils.ButtonUtils;
import com.normelio.basework.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class StopChargeDialog extends BaseDialog implements View.OnClickListener {


    private OnStopListening mOnStopListening;

    private StopNumAdapter mStopNumAdapter;
    private RecyclerView mRvStopNum;

    /**
     * Holds one single-character string per stop-code character; each initData call clears and
     * refills it in place.
     */
    private List<String> stopList = new ArrayList<>();

    public StopChargeDialog(@NonNull Context context) {
        super(context, R.style.common_alert_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setContentView(R.layout.hhny_charge_dialog_charge_input_stop_num_view);
        initView();
    }

    public void setOnStopListening(OnStopListening onStopListening) {
        this.mOnStopListening = onStopListening;
    }

    /**
     * Runs from the constructor after setContentView, so the views exist. mRvStopNum must be set
     * here before initData builds the adapter.
     */
    private void initView() {
        // 确认
        TextView mConfirm = findViewById(R.id.stop_charge_confirm_sure_bt);
        TextView mCancel = findViewById(R.id.stop_charge_confirm_cancel_bt);
        mRvStopNum = findViewById(R.id.rv_stop_num);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    public void initData(StopCodeResponse response){
        String stopCode = response != null ? response.getStopCode() : null;
        stopList.clear();
        // A null response or a null code leaves the list empty, so no cells are shown. For the
        // code "4821" the loop adds "4", "8", "2", "1" in that order.
        if(response!=null && response.getStopCode()!=null){
            for (int i = 0; i < response.getStopCode().length(); i++) {
                stopList.add(String.valueOf(stopCode.charAt(i)));
            }
        }

        //初始化适配器
        initStopNumberAdapter();
    }


    private void initStopNumberAdapter() {
        // The layout manager and adapter are created on the first call only. Later calls just
        // notify the existing adapter after stopList has been refilled.
        if (mStopNumAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvStopNum.setLayoutManager(linearLayoutManager);
            mStopNumAdapter = new StopNumAdapter(R.layout.hhny_charge_item_stop_num, stopList);
            mRvStopNum.setAdapter(mStopNumAdapter);
        } else {
            mStopNumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // A click is acted on only when ButtonUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ButtonUtils.isFastClick()) return;
        if (v.getId() == R.id.stop_charge_confirm_cancel_bt) {
            // 取消
            dismiss();
            // The dialog is already dismissed when the listener runs, and a null listener is
            // skipped.
            if (mOnStopListening != null) {
                mOnStopListening.onCancel();
            }
        } else if (v.getId() == R.id.stop_charge_confirm_sure_bt) {
            // 确定
            dismiss();
            if (mOnStopListening != null) {
                // onSure receives the confirm button view that was clicked.
                mOnStopListening.onSure(v);
            }
        }
    }

    public class StopNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public StopNumAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String stop) {
            helper.setText(R.id.stop_num, stop);
        }
    }


    public interface OnStopListening {

        /**
         * 不停止
         */
        void onCancel();

        /**
         * 停止
         */
        void onSure(View v);
    }
}
