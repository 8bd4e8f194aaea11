/*
 * Holds typed references to the views of the charge fee layout: a LinearLayout root with one
 * ConstraintLayout, two ImageViews, one RecyclerView and five TextViews inside it. Both inflate
 * overloads build the view tree and then pass it to bind, which can also be called directly on a
 * tree inflated elsewhere. bind looks up each of the nine child ids and constructs the holder only
 * when every one is found. After construction the fields never change, so a new holder is needed
 * whenever the view tree is replaced.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmChargeFeeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChargingFee;

  @NonNull
  public final ImageView ivChargeFeeArrow;

  @NonNull
  public final ImageView ivDiscountsLogo;

  @NonNull
  public final RecyclerView rvChargeFee;

  @NonNull
  public final TextView tvChargeFee;

  @NonNull
  public final TextView tvCsTips;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTotalPriceUnit;

  private HhnyCmChargeFeeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clChargingFee, @NonNull ImageView ivChargeFeeArrow,
      @NonNull ImageView ivDiscountsLogo, @NonNull RecyclerView rvChargeFee,
      @NonNull TextView tvChargeFee, @NonNull TextView tvCsTips, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvTotalPriceUnit) {
    this.rootView = rootView;
    this.clChargingFee = clChargingFee;
    this.ivChargeFeeArrow = ivChargeFeeArrow;
    this.ivDiscountsLogo = ivDiscountsLogo;
    this.rvChargeFee = rvChargeFee;
    this.tvChargeFee = tvChargeFee;
    this.tvCsTips = tvCsTips;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTotalPriceUnit = tvTotalPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmChargeFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not added anywhere and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmChargeFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // the parent, while the actual add stays in the explicit step below.
    View root = inflater.inflate(R.layout.hhny_cm_charge_fee_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the holder wraps the exact root that now sits in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static HhnyCmChargeFeeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if several views are absent the error names the first
      // one in this sequence, beginning with cl_charging_fee.
      id = R.id.cl_charging_fee;
      // findViewById searches the root and all of its descendants, so these views may be nested at
      // any depth.
      ConstraintLayout clChargingFee = rootView.findViewById(id);
      if (clChargingFee == null) {
        break missingId;
      }

      id = R.id.iv_charge_fee_arrow;
      ImageView ivChargeFeeArrow = rootView.findViewById(id);
      if (ivChargeFeeArrow == null) {
        break missingId;
      }

      id = R.id.iv_discounts_logo;
      ImageView ivDiscountsLogo = rootView.findViewById(id);
      if (ivDiscountsLogo == null) {
        break missingId;
      }

      id = R.id.rv_charge_fee;
      RecyclerView rvChargeFee = rootView.findViewById(id);
      if (rvChargeFee == null) {
        break missingId;
      }

      id = R.id.tv_charge_fee;
      TextView tvChargeFee = rootView.findViewById(id);
      if (tvChargeFee == null) {
        break missingId;
      }

      id = R.id.tv_cs_tips;
      TextView tvCsTips = rootView.findViewById(id);
      if (tvCsTips == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = rootView.findViewById(id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_unit;
      TextView tvTotalPriceUnit = rootView.findViewById(id);
      if (tvTotalPriceUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when all
      // nine children were found.
      return new HhnyCmChargeFeeViewBinding((LinearLayout) rootView, clChargingFee, ivChargeFeeArrow,
          ivDiscountsLogo, rvChargeFee, tvChargeFee, tvCsTips, tvCurrentPrice, tvOriginalPrice,
          tvTotalPriceUnit);
    }
    // This line is reached only through a break, with id holding the first id not found. It is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
