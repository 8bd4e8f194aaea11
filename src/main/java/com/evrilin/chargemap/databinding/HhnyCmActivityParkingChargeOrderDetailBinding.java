/*
 * Binds the parking charge order detail layout to typed references, so callers can reach its
 * sixteen child views without doing their own lookups. Either inflate overload turns the layout
 * resource into a view tree and passes its root to bind. bind looks up each required id in a fixed
 * order and builds an instance only once every one is found; otherwise it throws, naming the first
 * absent id. The amount section is wrapped in its own nested binding rather than held as a plain
 * view. Instances do not change after construction, and getRoot exposes the root.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.CommonCombinationView;

public final class HhnyCmActivityParkingChargeOrderDetailBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and returned by getRoot; bind fills it by casting the
   * passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPayStatus;

  @NonNull
  public final ImageView ivStandardExplain;

  /**
   * Holds a nested binding, not a view, so the amount section's own children are reached through
   * this object.
   */
  @NonNull
  public final HhnyCmLayoutPayAmountBinding layoutAmount;

  @NonNull
  public final RelativeLayout rlDeduction;

  @NonNull
  public final RecyclerView rvDeduction;

  @NonNull
  public final TextView tvDeductionAmount;

  @NonNull
  public final TextView tvDeductionStandard;

  /**
   * Declared as CommonCombinationView rather than TextView, so the layout element with this id
   * must be that class or a subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CommonCombinationView tvDeductionTitle;

  @NonNull
  public final TextView tvDeductionTxt;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final CommonCombinationView viewOrderId;

  @NonNull
  public final CommonCombinationView viewPayWay;

  @NonNull
  public final CommonCombinationView viewTime;

  @NonNull
  public final CommonCombinationView viewTotalAmount;

  /**
   * Private, so bind is the only way to create an instance, and every argument is a reference bind
   * has already found non-null in the tree.
   */
  private HhnyCmActivityParkingChargeOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPayStatus, @NonNull ImageView ivStandardExplain,
      @NonNull HhnyCmLayoutPayAmountBinding layoutAmount, @NonNull RelativeLayout rlDeduction,
      @NonNull RecyclerView rvDeduction, @NonNull TextView tvDeductionAmount,
      @NonNull TextView tvDeductionStandard, @NonNull CommonCombinationView tvDeductionTitle,
      @NonNull TextView tvDeductionTxt, @NonNull TextView tvOperation,
      @NonNull TextView tvPayStatus, @NonNull TextView tvStationName,
      @NonNull CommonCombinationView viewOrderId, @NonNull CommonCombinationView viewPayWay,
      @NonNull CommonCombinationView viewTime, @NonNull CommonCombinationView viewTotalAmount) {
    this.rootView = rootView;
    this.ivPayStatus = ivPayStatus;
    this.ivStandardExplain = ivStandardExplain;
    this.layoutAmount = layoutAmount;
    this.rlDeduction = rlDeduction;
    this.rvDeduction = rvDeduction;
    this.tvDeductionAmount = tvDeductionAmount;
    this.tvDeductionStandard = tvDeductionStandard;
    this.tvDeductionTitle = tvDeductionTitle;
    this.tvDeductionTxt = tvDeductionTxt;
    this.tvOperation = tvOperation;
    this.tvPayStatus = tvPayStatus;
    this.tvStationName = tvStationName;
    this.viewOrderId = viewOrderId;
    this.viewPayWay = viewPayWay;
    this.viewTime = viewTime;
    this.viewTotalAmount = viewTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when a container is at hand.
   */
  @NonNull
  public static HhnyCmActivityParkingChargeOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityParkingChargeOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the add to the next step; if attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hhny_cm_activity_parking_charge_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id throws while the root may already be
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityParkingChargeOrderDetailBinding bind(@NonNull View view) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_pay_status;
      ImageView ivPayStatus = view.findViewById(id);
      if (ivPayStatus == null) {
        break missingId;
      }

      id = R.id.iv_standard_explain;
      ImageView ivStandardExplain = view.findViewById(id);
      if (ivStandardExplain == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      View layoutAmount = view.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }
      // Reached only once layoutAmount is non-null; the nested bind then does its own lookups
      // inside that subtree.
      HhnyCmLayoutPayAmountBinding binding_layoutAmount = HhnyCmLayoutPayAmountBinding.bind(layoutAmount);

      id = R.id.rl_deduction;
      RelativeLayout rlDeduction = view.findViewById(id);
      if (rlDeduction == null) {
        break missingId;
      }

      id = R.id.rv_deduction;
      RecyclerView rvDeduction = view.findViewById(id);
      if (rvDeduction == null) {
        break missingId;
      }

      id = R.id.tv_deduction_amount;
      TextView tvDeductionAmount = view.findViewById(id);
      if (tvDeductionAmount == null) {
        break missingId;
      }

      id = R.id.tv_deduction_standard;
      TextView tvDeductionStandard = view.findViewById(id);
      if (tvDeductionStandard == null) {
        break missingId;
      }

      id = R.id.tv_deduction_title;
      CommonCombinationView tvDeductionTitle = view.findViewById(id);
      if (tvDeductionTitle == null) {
        break missingId;
      }

      id = R.id.tv_deduction_txt;
      TextView tvDeductionTxt = view.findViewById(id);
      if (tvDeductionTxt == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = view.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = view.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = view.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.view_order_id;
      CommonCombinationView viewOrderId = view.findViewById(id);
      if (viewOrderId == null) {
        break missingId;
      }

      id = R.id.view_pay_way;
      CommonCombinationView viewPayWay = view.findViewById(id);
      if (viewPayWay == null) {
        break missingId;
      }

      id = R.id.view_time;
      CommonCombinationView viewTime = view.findViewById(id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.view_total_amount;
      CommonCombinationView viewTotalAmount = view.findViewById(id);
      if (viewTotalAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a RelativeLayout, even when
      // all sixteen children were found.
      return new HhnyCmActivityParkingChargeOrderDetailBinding((RelativeLayout) view, ivPayStatus,
          ivStandardExplain, binding_layoutAmount, rlDeduction, rvDeduction, tvDeductionAmount,
          tvDeductionStandard, tvDeductionTitle, tvDeductionTxt, tvOperation, tvPayStatus,
          tvStationName, viewOrderId, viewPayWay, viewTime, viewTotalAmount);
    }
    // Reached only through a break, so id holds the first absent view in lookup order; for
    // example, if both iv_pay_status and tv_operation are missing, the message names
    // iv_pay_status, in the form package:id/iv_pay_status.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
