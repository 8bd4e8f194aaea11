/*
 * Holds typed references to every view of the hhny_cm_activity_pay_success layout, so callers can
 * reach them without repeated lookups. Callers get an instance in one of two ways: inflate builds
 * the layout and then hands its root to bind, or bind is called directly on a view tree that
 * already exists. bind looks up each required view by ID in a fixed order and wraps the
 * layout_amount subtree in its own binding. Only after that does it call the private constructor,
 * so a returned object never holds a null field. The first ID that cannot be found aborts binding
 * with an exception naming that resource.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ActivityView;
import com.evrilin.chargemap.view.StopDiscountView;
import com.evrilin.common.view.CommonCombinationView;

public final class HhnyCmActivityPaySuccessBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the passed view to ConstraintLayout, so getRoot can
     * return that concrete type without a further cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ActivityView activityView;

    @NonNull
    public final TextView btnAddComment;

    @NonNull
    public final TextView btnPhone;

    @NonNull
    public final TextView btnShowComment;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final ImageView ivFinish;

    /**
     * This is a nested binding rather than a plain view: bind passes the view found under
     * layout_amount to HhnyCmLayoutPayAmountBinding.bind and stores the result here.
     */
    @NonNull
    public final HhnyCmLayoutPayAmountBinding layoutAmount;

    @NonNull
    public final LinearLayout llBottomBtn;

    @NonNull
    public final LinearLayout llDeductionInfo;

    @NonNull
    public final LinearLayout llDiscountsType;

    @NonNull
    public final LinearLayout llOrderAmountContainer;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvAmountDerate;

    @NonNull
    public final TextView tvStationName;

    @NonNull
    public final CommonCombinationView viewChargePackage;

    @NonNull
    public final CommonCombinationView viewDiscountsType;

    @NonNull
    public final CommonCombinationView viewElectricityAmount;

    @NonNull
    public final CommonCombinationView viewPayWay;

    @NonNull
    public final CommonCombinationView viewPrePayHasDeduction;

    @NonNull
    public final CommonCombinationView viewServiceAmount;

    @NonNull
    public final StopDiscountView viewStopDiscount;

    @NonNull
    public final CommonCombinationView viewTotalAmount;

    /**
     * Reachable only through bind, which has already checked that every argument is non-null; the
     * constructor stores the references and does no lookups of its own.
     */
    private HhnyCmActivityPaySuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActivityView activityView, @NonNull TextView btnAddComment,
            @NonNull TextView btnPhone, @NonNull TextView btnShowComment,
            @NonNull FrameLayout flTitle, @NonNull ImageView ivFinish,
            @NonNull HhnyCmLayoutPayAmountBinding layoutAmount,
            @NonNull LinearLayout llBottomBtn,
            @NonNull LinearLayout llDeductionInfo,
            @NonNull LinearLayout llDiscountsType,
            @NonNull LinearLayout llOrderAmountContainer,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvAmountDerate,
            @NonNull TextView tvStationName, @NonNull CommonCombinationView viewChargePackage,
            @NonNull CommonCombinationView viewDiscountsType,
            @NonNull CommonCombinationView viewElectricityAmount,
            @NonNull CommonCombinationView viewPayWay,
            @NonNull CommonCombinationView viewPrePayHasDeduction,
            @NonNull CommonCombinationView viewServiceAmount,
            @NonNull StopDiscountView viewStopDiscount,
            @NonNull CommonCombinationView viewTotalAmount) {
        this.rootView = rootView;
        this.activityView = activityView;
        this.btnAddComment = btnAddComment;
        this.btnPhone = btnPhone;
        this.btnShowComment = btnShowComment;
        this.flTitle = flTitle;
        this.ivFinish = ivFinish;
        this.layoutAmount = layoutAmount;
        this.llBottomBtn = llBottomBtn;
        this.llDeductionInfo = llDeductionInfo;
        this.llDiscountsType = llDiscountsType;
        this.llOrderAmountContainer = llOrderAmountContainer;
        this.rlTitle = rlTitle;
        this.tvAmountDerate = tvAmountDerate;
        this.tvStationName = tvStationName;
        this.viewChargePackage = viewChargePackage;
        this.viewDiscountsType = viewDiscountsType;
        this.viewElectricityAmount = viewElectricityAmount;
        this.viewPayWay = viewPayWay;
        this.viewPrePayHasDeduction = viewPrePayHasDeduction;
        this.viewServiceAmount = viewServiceAmount;
        this.viewStopDiscount = viewStopDiscount;
        this.viewTotalAmount = viewTotalAmount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the resulting root has no
     * parent and is not added anywhere.
     */
    @NonNull
    public static HhnyCmActivityPaySuccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater.inflate, so the returned view is the layout root
     * itself rather than the parent, while a non-null parent still supplies layout params. When
     * attachToParent is true the root is added by hand afterwards, so parent must then be non-null
     * or addView throws NullPointerException.
     */
    @NonNull
    public static HhnyCmActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hhny_cm_activity_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView and returns a binding only if all of them exist.
     * rootView must itself be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static HhnyCmActivityPaySuccessBinding bind(@NonNull View rootView) {
        // Records the ID being looked up at each step so that, after an early exit from the
        // labelled block, it still names the view that was missing.
        int id;
        // Every null check breaks out of this block. The success path returns from inside it, so
        // execution reaches the code after the block only through a failed lookup.
        missingId: {
            id = R.id.activity_view;
            ActivityView activityView = rootView.findViewById(id);
            if (activityView == null) {
                break missingId;
            }

            id = R.id.btn_add_comment;
            TextView btnAddComment = rootView.findViewById(id);
            if (btnAddComment == null) {
                break missingId;
            }

            id = R.id.btn_phone;
            TextView btnPhone = rootView.findViewById(id);
            if (btnPhone == null) {
                break missingId;
            }

            id = R.id.btn_show_comment;
            TextView btnShowComment = rootView.findViewById(id);
            if (btnShowComment == null) {
                break missingId;
            }

            id = R.id.fl_title;
            FrameLayout flTitle = rootView.findViewById(id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = rootView.findViewById(id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.layout_amount;
            // Fetched as a plain View because the included layout is wrapped by its own binding
            // class below rather than stored directly.
            View layoutAmount = rootView.findViewById(id);
            if (layoutAmount == null) {
                break missingId;
            }
            // Binds the included layout right away, so any failure raised by that nested bind
            // happens before the remaining lookups below run.
            HhnyCmLayoutPayAmountBinding binding_layoutAmount = HhnyCmLayoutPayAmountBinding.bind(layoutAmount);

            id = R.id.ll_bottom_btn;
            LinearLayout llBottomBtn = rootView.findViewById(id);
            if (llBottomBtn == null) {
                break missingId;
            }

            id = R.id.ll_deduction_info;
            LinearLayout llDeductionInfo = rootView.findViewById(id);
            if (llDeductionInfo == null) {
                break missingId;
            }

            id = R.id.ll_discounts_type;
            LinearLayout llDiscountsType = rootView.findViewById(id);
            if (llDiscountsType == null) {
                break missingId;
            }

            id = R.id.ll_order_amount_container;
            LinearLayout llOrderAmountContainer = rootView.findViewById(id);
            if (llOrderAmountContainer == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_amount_derate;
            TextView tvAmountDerate = rootView.findViewById(id);
            if (tvAmountDerate == null) {
                break missingId;
            }

            id = R.id.tv_station_name;
            TextView tvStationName = rootView.findViewById(id);
            if (tvStationName == null) {
                break missingId;
            }

            id = R.id.view_charge_package;
            CommonCombinationView viewChargePackage = rootView.findViewById(id);
            if (viewChargePackage == null) {
                break missingId;
            }

            id = R.id.view_discounts_type;
            CommonCombinationView viewDiscountsType = rootView.findViewById(id);
            if (viewDiscountsType == null) {
                break missingId;
            }

            id = R.id.view_electricity_amount;
            CommonCombinationView viewElectricityAmount = rootView.findViewById(id);
            if (viewElectricityAmount == null) {
                break missingId;
            }

            id = R.id.view_pay_way;
            CommonCombinationView viewPayWay = rootView.findViewById(id);
            if (viewPayWay == null) {
                break missingId;
            }

            id = R.id.view_pre_pay_has_deduction;
            CommonCombinationView viewPrePayHasDeduction = rootView.findViewById(id);
            if (viewPrePayHasDeduction == null) {
                break missingId;
            }

            id = R.id.view_service_amount;
            CommonCombinationView viewServiceAmount = rootView.findViewById(id);
            if (viewServiceAmount == null) {
                break missingId;
            }

            id = R.id.view_stop_discount;
            StopDiscountView viewStopDiscount = rootView.findViewById(id);
            if (viewStopDiscount == null) {
                break missingId;
            }

            id = R.id.view_total_amount;
            CommonCombinationView viewTotalAmount = rootView.findViewById(id);
            if (viewTotalAmount == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The argument order must match the
            // constructor's parameter order, since several parameters share a type and a swap
            // would still compile.
            return new HhnyCmActivityPaySuccessBinding((ConstraintLayout) rootView, activityView,
                    btnAddComment, btnPhone, btnShowComment, flTitle, ivFinish,
                    binding_layoutAmount, llBottomBtn, llDeductionInfo, llDiscountsType,
                    llOrderAmountContainer, rlTitle, tvAmountDerate, tvStationName,
                    viewChargePackage, viewDiscountsType, viewElectricityAmount, viewPayWay,
                    viewPrePayHasDeduction, viewServiceAmount, viewStopDiscount, viewTotalAmount);
        }
        // Example: if the first six lookups succeed but layout_amount is absent, id still holds
        // R.id.layout_amount here. The message then carries that ID's full resource name, in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
