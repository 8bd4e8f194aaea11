package com.evrilin.chargemap.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrilin.chargemap.databinding.HhnyCmDialogAddEvaluateBinding;
import com.evrilin.chargemap.view.AddEvaluateView;
import com.evrilin.common.utils.ButtonUtils;

/**
 * The evaluation page as a bottom sheet over AddEvaluateActivity. The AddEvaluateView is built in
 * the constructor, so the host can take it right after show(); the sheet's own submit button,
 * agreement box and bottom bar replace the page's ones.
 */
public class AddEvaluateDialog extends DialogFragment {

    private final HhnyCmDialogAddEvaluateBinding mBinding;
    private final AddEvaluateView mAddEvaluateView;

    public AddEvaluateDialog(Activity activity, String stationId, String stationName, String orderDetailId) {
        mBinding = HhnyCmDialogAddEvaluateBinding.inflate(LayoutInflater.from(activity));
        mAddEvaluateView = new AddEvaluateView(activity, stationId, stationName, orderDetailId, true);
        mBinding.flDialogContainer.addView(mAddEvaluateView);
        mAddEvaluateView.setTitleBarRightText(mBinding.tvDialogSubmit);
        mAddEvaluateView.setLlAddEvaluateBottom(mBinding.llDialogAddEvaluateBottom);
        mAddEvaluateView.setCbAddEvaluate(mBinding.cbDialogAddEvaluate);
        mAddEvaluateView.setTvAddEvaluateNeedKnow(mBinding.tvDialogAddEvaluateNeedKnow);
        mAddEvaluateView.reInitListener();
        // Submit shows once a star is chosen.
        mBinding.tvDialogSubmit.setVisibility(View.GONE);
        mAddEvaluateView.setEvaluateStarChangeCallback(() -> mAddEvaluateView.enableSubmit(true));
        mBinding.tvDialogSubmit.setOnClickListener(v -> {
            if (!ButtonUtils.isFastClick()) return;
            mBinding.tvDialogSubmit.setEnabled(false);
            mAddEvaluateView.submitRemark();
        });
    }

    /**
     * The system's constructor when it restores the sheet after a rotation or a process restore.
     * Such a sheet has no page: it closes itself in onCreate, and the recreated
     * AddEvaluateActivity shows a new sheet.
     */
    public AddEvaluateDialog() {
        mBinding = null;
        mAddEvaluateView = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAddEvaluateView == null) {
            dismissAllowingStateLoss();
        }
    }

    public AddEvaluateView getAddEvaluateView() {
        return mAddEvaluateView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back asks the view to close the page (it confirms when something was entered).
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                mAddEvaluateView.finishPage();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBinding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) mBinding.getRoot().getParent()).removeView(mBinding.getRoot());
        }
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
