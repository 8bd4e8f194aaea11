/*
 * Binds the second order detail layout, whose root is a LinearLayout, to typed references for its
 * twenty-two required child views. Both inflate overloads inflate the layout resource and hand the
 * root to bind. bind checks each id in turn, stops at the first absent one and throws with its
 * resource name, and builds the instance only when all are present. Several fields use
 * RLinearLayout and RTextView from the com.ruffian widget library instead of the platform classes,
 * so their declared types must match the elements in the layout. Nothing changes after
 * construction, and getRoot returns the root LinearLayout.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class HhnyCmActivityParkingChargeOrderDetailV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view to LinearLayout, so binding a
   * root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LinearLayout llActualPay;

  /**
   * Declared as RLinearLayout, which is narrower than the LinearLayout fields around it, so the
   * layout element must be that class or a subclass.
   */
  @NonNull
  public final RLinearLayout llAppeal;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llDeductionDetial;

  @NonNull
  public final RecyclerView rvDeduction;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvAppealFrontStatusDesc;

  @NonNull
  public final TextView tvAppealLabel;

  @NonNull
  public final TextView tvDeductionAmount;

  /**
   * tvDeductionStandard, tvOperation and tvTime are RTextView while the other text fields are
   * plain TextView; changing one of those elements in the layout without changing its type here
   * breaks bind.
   */
  @NonNull
  public final RTextView tvDeductionStandard;

  @NonNull
  public final TextView tvDeductionTxt;

  @NonNull
  public final RTextView tvOperation;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoCopy;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayWaitTip;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final RTextView tvTime;

  /**
   * Private, so only bind constructs instances, and each argument is a view it has already found
   * non-null.
   */
  private HhnyCmActivityParkingChargeOrderDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFinish, @NonNull ImageView ivService, @NonNull LinearLayout llActualPay,
      @NonNull RLinearLayout llAppeal, @NonNull LinearLayout llBottomBtn,
      @NonNull LinearLayout llDeductionDetial, @NonNull RecyclerView rvDeduction,
      @NonNull TextView tvActualPrice, @NonNull TextView tvAllMoney,
      @NonNull TextView tvAppealFrontStatusDesc, @NonNull TextView tvAppealLabel,
      @NonNull TextView tvDeductionAmount, @NonNull RTextView tvDeductionStandard,
      @NonNull TextView tvDeductionTxt, @NonNull RTextView tvOperation, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderNoCopy, @NonNull TextView tvPayStatus, @NonNull TextView tvPayType,
      @NonNull TextView tvPayWaitTip, @NonNull TextView tvStationName, @NonNull RTextView tvTime) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivService = ivService;
    this.llActualPay = llActualPay;
    this.llAppeal = llAppeal;
    this.llBottomBtn = llBottomBtn;
    this.llDeductionDetial = llDeductionDetial;
    this.rvDeduction = rvDeduction;
    this.tvActualPrice = tvActualPrice;
    this.tvAllMoney = tvAllMoney;
    this.tvAppealFrontStatusDesc = tvAppealFrontStatusDesc;
    this.tvAppealLabel = tvAppealLabel;
    this.tvDeductionAmount = tvDeductionAmount;
    this.tvDeductionStandard = tvDeductionStandard;
    this.tvDeductionTxt = tvDeductionTxt;
    this.tvOperation = tvOperation;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoCopy = tvOrderNoCopy;
    this.tvPayStatus = tvPayStatus;
    this.tvPayType = tvPayType;
    this.tvPayWaitTip = tvPayWaitTip;
    this.tvStationName = tvStationName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attach, so the root has no
   * layout params from a container.
   */
  @NonNull
  public static HhnyCmActivityParkingChargeOrderDetailV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityParkingChargeOrderDetailV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: the parent only supplies layout
    // params, and the add is done explicitly below, which needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.hhny_cm_activity_parking_charge_order_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing child id throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityParkingChargeOrderDetailV2Binding bind(@NonNull View view) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = view.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = view.findViewById(id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.ll_actual_pay;
      LinearLayout llActualPay = view.findViewById(id);
      if (llActualPay == null) {
        break missingId;
      }

      id = R.id.ll_appeal;
      // findViewById is generic, so this assignment checks the type: a view with this id that is
      // not an RLinearLayout throws ClassCastException here instead of breaking to the error path.
      RLinearLayout llAppeal = view.findViewById(id);
      if (llAppeal == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = view.findViewById(id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_deduction_detial;
      LinearLayout llDeductionDetial = view.findViewById(id);
      if (llDeductionDetial == null) {
        break missingId;
      }

      id = R.id.rv_deduction;
      RecyclerView rvDeduction = view.findViewById(id);
      if (rvDeduction == null) {
        break missingId;
      }

      id = R.id.tv_actual_price;
      TextView tvActualPrice = view.findViewById(id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_all_money;
      TextView tvAllMoney = view.findViewById(id);
      if (tvAllMoney == null) {
        break missingId;
      }

      id = R.id.tv_appealFrontStatusDesc;
      TextView tvAppealFrontStatusDesc = view.findViewById(id);
      if (tvAppealFrontStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_appealLabel;
      TextView tvAppealLabel = view.findViewById(id);
      if (tvAppealLabel == null) {
        break missingId;
      }

      id = R.id.tv_deduction_amount;
      TextView tvDeductionAmount = view.findViewById(id);
      if (tvDeductionAmount == null) {
        break missingId;
      }

      id = R.id.tv_deduction_standard;
      RTextView tvDeductionStandard = view.findViewById(id);
      if (tvDeductionStandard == null) {
        break missingId;
      }

      id = R.id.tv_deduction_txt;
      TextView tvDeductionTxt = view.findViewById(id);
      if (tvDeductionTxt == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      RTextView tvOperation = view.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = view.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_no_copy;
      TextView tvOrderNoCopy = view.findViewById(id);
      if (tvOrderNoCopy == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = view.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = view.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_wait_tip;
      TextView tvPayWaitTip = view.findViewById(id);
      if (tvPayWaitTip == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = view.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-two references are non-null.
      id = R.id.tv_time;
      RTextView tvTime = view.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; adding a view needs a lookup above,
      // plus a parameter, a field and an assignment in matching positions.
      return new HhnyCmActivityParkingChargeOrderDetailV2Binding((LinearLayout) view, ivFinish,
          ivService, llActualPay, llAppeal, llBottomBtn, llDeductionDetial, rvDeduction,
          tvActualPrice, tvAllMoney, tvAppealFrontStatusDesc, tvAppealLabel, tvDeductionAmount,
          tvDeductionStandard, tvDeductionTxt, tvOperation, tvOrderNo, tvOrderNoCopy, tvPayStatus,
          tvPayType, tvPayWaitTip, tvStationName, tvTime);
    }
    // Reached only through a break, so id is the first absent view in lookup order; for example,
    // with ll_appeal and tv_time both missing, the message names ll_appeal, in the form
    // package:id/ll_appeal.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
