/*
 * Binds the hhny_cm_layout_parking_charge layout, whose ConstraintLayout root doubles as the
 * clParkingCharge field, to an arrow image and three text views. inflate builds the root without
 * attaching it first, then hands it to bind. bind checks the four children in a fixed order:
 * arrow, content, standard, title. It throws NullPointerException naming the first absent id, so
 * the first missing view in that order is the one reported.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmLayoutParkingChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParkingCharge;

  @NonNull
  public final ImageView ivParkingChargeArrow;

  @NonNull
  public final TextView tvParkingChargeContent;

  @NonNull
  public final TextView tvParkingChargeStandard;

  @NonNull
  public final TextView tvParkingChargeTitle;

  /**
   * rootView and clParkingCharge are the same instance, both supplied by bind.
   */
  private HhnyCmLayoutParkingChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParkingCharge, @NonNull ImageView ivParkingChargeArrow,
      @NonNull TextView tvParkingChargeContent, @NonNull TextView tvParkingChargeStandard,
      @NonNull TextView tvParkingChargeTitle) {
    this.rootView = rootView;
    this.clParkingCharge = clParkingCharge;
    this.ivParkingChargeArrow = ivParkingChargeArrow;
    this.tvParkingChargeContent = tvParkingChargeContent;
    this.tvParkingChargeStandard = tvParkingChargeStandard;
    this.tvParkingChargeTitle = tvParkingChargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutParkingChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutParkingChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root, which bind requires, even when parent
    // is supplied.
    View root = inflater.inflate(R.layout.hhny_cm_layout_parking_charge, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutParkingChargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the root directly instead of searching, so this field can never be missing. The root
      // must be a ConstraintLayout, or the cast throws ClassCastException.
      ConstraintLayout clParkingCharge = (ConstraintLayout) rootView;

      id = R.id.iv_parking_charge_arrow;
      // Searches the root and its descendants for the first view with this id.
      ImageView ivParkingChargeArrow = (ImageView) rootView.findViewById(id);
      if (ivParkingChargeArrow == null) {
        break missingId;
      }

      id = R.id.tv_parking_charge_content;
      TextView tvParkingChargeContent = (TextView) rootView.findViewById(id);
      if (tvParkingChargeContent == null) {
        break missingId;
      }

      id = R.id.tv_parking_charge_standard;
      TextView tvParkingChargeStandard = (TextView) rootView.findViewById(id);
      if (tvParkingChargeStandard == null) {
        break missingId;
      }

      id = R.id.tv_parking_charge_title;
      TextView tvParkingChargeTitle = (TextView) rootView.findViewById(id);
      if (tvParkingChargeTitle == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same object, so it cannot fail once the first
      // succeeded.
      return new HhnyCmLayoutParkingChargeBinding((ConstraintLayout) rootView, clParkingCharge,
          ivParkingChargeArrow, tvParkingChargeContent, tvParkingChargeStandard,
          tvParkingChargeTitle);
    }
    // Reports the id from the lookup that returned null, for example a name ending in
    // id/tv_parking_charge_title when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
