/*
 * Holds typed references to the views of the charge parking summary layout, whose root is a
 * ConstraintLayout. The root has thirteen looked-up descendants: one ImageView, five LinearLayouts
 * and seven TextViews. The inflate overloads build the tree and pass it to bind. bind takes the
 * root itself as clChargeParking without any lookup, then resolves the other ids one by one and
 * builds the holder only when all are present. Because clChargeParking and the private root field
 * refer to the same object, changes made through either one affect the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmChargeParkingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChargeParking;

  @NonNull
  public final ImageView ivChargeParkingArrow;

  @NonNull
  public final LinearLayout llChargeParkingDetail;

  @NonNull
  public final LinearLayout llQuickCharge;

  @NonNull
  public final LinearLayout llSlowCharge;

  @NonNull
  public final LinearLayout llTotalCount;

  @NonNull
  public final LinearLayout llWillChargeFull;

  @NonNull
  public final TextView tvChargeParking;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvQuickCount;

  @NonNull
  public final TextView tvSlowCount;

  @NonNull
  public final TextView tvSlowFreeCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvWillChargeFull;

  private HhnyCmChargeParkingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChargeParking, @NonNull ImageView ivChargeParkingArrow,
      @NonNull LinearLayout llChargeParkingDetail, @NonNull LinearLayout llQuickCharge,
      @NonNull LinearLayout llSlowCharge, @NonNull LinearLayout llTotalCount,
      @NonNull LinearLayout llWillChargeFull, @NonNull TextView tvChargeParking,
      @NonNull TextView tvPower, @NonNull TextView tvQuickCount, @NonNull TextView tvSlowCount,
      @NonNull TextView tvSlowFreeCount, @NonNull TextView tvTotalCount,
      @NonNull TextView tvWillChargeFull) {
    this.rootView = rootView;
    this.clChargeParking = clChargeParking;
    this.ivChargeParkingArrow = ivChargeParkingArrow;
    this.llChargeParkingDetail = llChargeParkingDetail;
    this.llQuickCharge = llQuickCharge;
    this.llSlowCharge = llSlowCharge;
    this.llTotalCount = llTotalCount;
    this.llWillChargeFull = llWillChargeFull;
    this.tvChargeParking = tvChargeParking;
    this.tvPower = tvPower;
    this.tvQuickCount = tvQuickCount;
    this.tvSlowCount = tvSlowCount;
    this.tvSlowFreeCount = tvSlowFreeCount;
    this.tvTotalCount = tvTotalCount;
    this.tvWillChargeFull = tvWillChargeFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmChargeParkingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmChargeParkingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout params for the root. Attaching happens below,
    // and only when it is asked for.
    View root = inflater.inflate(R.layout.hhny_cm_charge_parking_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmChargeParkingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once instead of reporting a missing id.
      ConstraintLayout clChargeParking = (ConstraintLayout) rootView;

      // Because no id is assigned before this point, a failed lookup here is the earliest that can
      // be named in the error. The order of these thirteen lookups decides which id is reported
      // when several views are missing.
      id = R.id.iv_charge_parking_arrow;
      ImageView ivChargeParkingArrow = rootView.findViewById(id);
      if (ivChargeParkingArrow == null) {
        break missingId;
      }

      id = R.id.ll_charge_parking_detail;
      // findViewById searches all descendants, so container rows such as this one and their child
      // TextViews are all found from the root.
      LinearLayout llChargeParkingDetail = rootView.findViewById(id);
      if (llChargeParkingDetail == null) {
        break missingId;
      }

      id = R.id.ll_quick_charge;
      LinearLayout llQuickCharge = rootView.findViewById(id);
      if (llQuickCharge == null) {
        break missingId;
      }

      id = R.id.ll_slow_charge;
      LinearLayout llSlowCharge = rootView.findViewById(id);
      if (llSlowCharge == null) {
        break missingId;
      }

      id = R.id.ll_total_count;
      LinearLayout llTotalCount = rootView.findViewById(id);
      if (llTotalCount == null) {
        break missingId;
      }

      id = R.id.ll_will_charge_full;
      LinearLayout llWillChargeFull = rootView.findViewById(id);
      if (llWillChargeFull == null) {
        break missingId;
      }

      id = R.id.tv_charge_parking;
      TextView tvChargeParking = rootView.findViewById(id);
      if (tvChargeParking == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = rootView.findViewById(id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_quick_count;
      TextView tvQuickCount = rootView.findViewById(id);
      if (tvQuickCount == null) {
        break missingId;
      }

      id = R.id.tv_slow_count;
      TextView tvSlowCount = rootView.findViewById(id);
      if (tvSlowCount == null) {
        break missingId;
      }

      id = R.id.tv_slow_free_count;
      TextView tvSlowFreeCount = rootView.findViewById(id);
      if (tvSlowFreeCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_will_charge_full;
      TextView tvWillChargeFull = rootView.findViewById(id);
      if (tvWillChargeFull == null) {
        break missingId;
      }

      // The root is passed a second time alongside clChargeParking, which is why both fields end
      // up referring to one view.
      return new HhnyCmChargeParkingViewBinding((ConstraintLayout) rootView, clChargeParking,
          ivChargeParkingArrow, llChargeParkingDetail, llQuickCharge, llSlowCharge, llTotalCount,
          llWillChargeFull, tvChargeParking, tvPower, tvQuickCount, tvSlowCount, tvSlowFreeCount,
          tvTotalCount, tvWillChargeFull);
    }
    // After a break, id holds the first id that was not found, and its resource name is used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
