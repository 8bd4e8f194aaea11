/*
 * Wraps the hhny_cm_item_order_list layout in a holder exposing its RelativeLayout root and
 * fifteen child fields. inflate creates the tree and passes its root to bind, which looks up
 * fourteen children by id in field order. rlOrderList is not looked up: it is the root itself,
 * cast once in the middle of the sequence. The private constructor runs only after every lookup
 * succeeds. Otherwise bind throws naming the first id it could not find, so no field is ever null.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBillArrow;

  @NonNull
  public final ImageView ivChooseOrder;

  /**
   * Holds a RelativeLayout even though the id starts with ll_, so code using it must treat it as a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llBillingInfo;

  @NonNull
  public final LinearLayout llChargeStationName;

  @NonNull
  public final LinearLayout llStartTime;

  /**
   * 订单列表
   */
  @NonNull
  public final RelativeLayout rlOrderList;

  @NonNull
  public final TextView tvChargeStationName;

  @NonNull
  public final TextView tvChargeStatus;

  /**
   * Holds an ImageView while tvStartIc holds a TextView, so the start and end icons cannot be
   * handled through the same type.
   */
  @NonNull
  public final ImageView tvEndIc;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFlagChargeType;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaymentUnit;

  @NonNull
  public final TextView tvStartIc;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private so instances come only from bind; rootView and rlOrderList are passed the same object.
   */
  private HhnyCmItemOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBillArrow, @NonNull ImageView ivChooseOrder,
      @NonNull RelativeLayout llBillingInfo, @NonNull LinearLayout llChargeStationName,
      @NonNull LinearLayout llStartTime, @NonNull RelativeLayout rlOrderList,
      @NonNull TextView tvChargeStationName, @NonNull TextView tvChargeStatus,
      @NonNull ImageView tvEndIc, @NonNull TextView tvEndTime, @NonNull TextView tvFlagChargeType,
      @NonNull TextView tvPayment, @NonNull TextView tvPaymentUnit, @NonNull TextView tvStartIc,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivBillArrow = ivBillArrow;
    this.ivChooseOrder = ivChooseOrder;
    this.llBillingInfo = llBillingInfo;
    this.llChargeStationName = llChargeStationName;
    this.llStartTime = llStartTime;
    this.rlOrderList = rlOrderList;
    this.tvChargeStationName = tvChargeStationName;
    this.tvChargeStatus = tvChargeStatus;
    this.tvEndIc = tvEndIc;
    this.tvEndTime = tvEndTime;
    this.tvFlagChargeType = tvFlagChargeType;
    this.tvPayment = tvPayment;
    this.tvPaymentUnit = tvPaymentUnit;
    this.tvStartIc = tvStartIc;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns this layout's own root, which bind needs; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.hhny_cm_item_order_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return HhnyCmItemOrderListBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after a break it holds the first missing id; for example,
    // with both ll_start_time and tv_payment absent, the message names ll_start_time.
    missingId: {
      id = R.id.iv_bill_arrow;
      ImageView ivBillArrow = rootView.findViewById(id);
      if (ivBillArrow == null) {
        break missingId;
      }

      id = R.id.iv_choose_order;
      ImageView ivChooseOrder = rootView.findViewById(id);
      if (ivChooseOrder == null) {
        break missingId;
      }

      id = R.id.ll_billing_info;
      RelativeLayout llBillingInfo = rootView.findViewById(id);
      if (llBillingInfo == null) {
        break missingId;
      }

      id = R.id.ll_charge_station_name;
      LinearLayout llChargeStationName = rootView.findViewById(id);
      if (llChargeStationName == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up by id, so this step cannot break out;
      // but if the root is not a RelativeLayout, the cast throws ClassCastException here, after
      // the first five lookups have already succeeded.
      RelativeLayout rlOrderList = (RelativeLayout) rootView;

      id = R.id.tv_charge_station_name;
      TextView tvChargeStationName = rootView.findViewById(id);
      if (tvChargeStationName == null) {
        break missingId;
      }

      id = R.id.tv_charge_status;
      TextView tvChargeStatus = rootView.findViewById(id);
      if (tvChargeStatus == null) {
        break missingId;
      }

      id = R.id.tv_end_ic;
      // The generic findViewById casts to ImageView here; a view of another class under tv_end_ic
      // raises ClassCastException instead of reaching the null check.
      ImageView tvEndIc = rootView.findViewById(id);
      if (tvEndIc == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_flag_charge_type;
      TextView tvFlagChargeType = rootView.findViewById(id);
      if (tvFlagChargeType == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_unit;
      TextView tvPaymentUnit = rootView.findViewById(id);
      if (tvPaymentUnit == null) {
        break missingId;
      }

      id = R.id.tv_start_ic;
      TextView tvStartIc = rootView.findViewById(id);
      if (tvStartIc == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Every child is non-null here; rlOrderList and the first argument are the same object, so
      // getRoot() and rlOrderList return the same view.
      return new HhnyCmItemOrderListBinding((RelativeLayout) rootView, ivBillArrow, ivChooseOrder,
          llBillingInfo, llChargeStationName, llStartTime, rlOrderList, tvChargeStationName,
          tvChargeStatus, tvEndIc, tvEndTime, tvFlagChargeType, tvPayment, tvPaymentUnit, tvStartIc,
          tvStartTime);
    }
    // The name is in package:type/entry form; an id the resources do not know makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
