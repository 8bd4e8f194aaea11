/*
 * Holds typed references to the views of the parking fee layout: a LinearLayout root with one
 * ConstraintLayout, one ImageView and three TextViews inside it. The inflate overloads create the
 * view tree and hand it to bind, which looks up all five child ids in a fixed order. It builds the
 * holder only when none are missing. Otherwise it throws a NullPointerException that names the
 * first missing view.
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

public final class HhnyCmChargeParkingFeeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChargeParkingFee;

  @NonNull
  public final ImageView ivParkingFeeArrow;

  @NonNull
  public final TextView tvParkingFee;

  @NonNull
  public final TextView tvParkingFeeContent;

  @NonNull
  public final TextView tvParkingFeeTitle;

  private HhnyCmChargeParkingFeeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clChargeParkingFee, @NonNull ImageView ivParkingFeeArrow,
      @NonNull TextView tvParkingFee, @NonNull TextView tvParkingFeeContent,
      @NonNull TextView tvParkingFeeTitle) {
    this.rootView = rootView;
    this.clChargeParkingFee = clChargeParkingFee;
    this.ivParkingFeeArrow = ivParkingFeeArrow;
    this.tvParkingFee = tvParkingFee;
    this.tvParkingFeeContent = tvParkingFeeContent;
    this.tvParkingFeeTitle = tvParkingFeeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmChargeParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmChargeParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. Attaching is
    // left to the explicit step below.
    View root = inflater.inflate(R.layout.hhny_cm_charge_parking_fee_view, parent, false);
    // If attachToParent is true, a null parent fails on addView, so callers that attach must pass
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmChargeParkingFeeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The first lookup, cl_charge_parking. Its failure is reported before any of the others are
      // checked.
      id = R.id.cl_charge_parking_fee;
      ConstraintLayout clChargeParkingFee = rootView.findViewById(id);
      if (clChargeParkingFee == null) {
        break missingId;
      }

      id = R.id.iv_parking_fee_arrow;
      ImageView ivParkingFeeArrow = rootView.findViewById(id);
      if (ivParkingFeeArrow == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee;
      TextView tvParkingFee = rootView.findViewById(id);
      if (tvParkingFee == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee_content;
      TextView tvParkingFeeContent = rootView.findViewById(id);
      if (tvParkingFeeContent == null) {
        break missingId;
      }

      id = R.id.tv_parking_fee_title;
      TextView tvParkingFeeTitle = rootView.findViewById(id);
      if (tvParkingFeeTitle == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException after every lookup
      // has already succeeded.
      return new HhnyCmChargeParkingFeeViewBinding((LinearLayout) rootView, clChargeParkingFee,
          ivParkingFeeArrow, tvParkingFee, tvParkingFeeContent, tvParkingFeeTitle);
    }
    // After a break, id holds the first id that was not found, and its resource name becomes part
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
