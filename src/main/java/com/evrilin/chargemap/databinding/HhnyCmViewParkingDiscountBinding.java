/*
 * Wraps the parking discount layout, a RelativeLayout root holding one text view. bind casts the
 * root, looks up tv_parking_operation and throws if it is absent; inflate loads the layout and
 * delegates to bind.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * 停车优惠view
 */
public final class HhnyCmViewParkingDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view, since bind casts the root rather than finding a child by ID.
   */
  @NonNull
  public final RelativeLayout rlParkingContainer;

  @NonNull
  public final TextView tvParkingOperation;

  private HhnyCmViewParkingDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlParkingContainer, @NonNull TextView tvParkingOperation) {
    this.rootView = rootView;
    this.rlParkingContainer = rlParkingContainer;
    this.tvParkingOperation = tvParkingOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewParkingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static HhnyCmViewParkingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_view_parking_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewParkingDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned, but a failed cast throws ClassCastException directly and
      // never reaches the error path that reads id.
      RelativeLayout rlParkingContainer = (RelativeLayout) rootView;

      id = R.id.tv_parking_operation;
      TextView tvParkingOperation = rootView.findViewById(id);
      if (tvParkingOperation == null) {
        break missingId;
      }

      return new HhnyCmViewParkingDiscountBinding((RelativeLayout) rootView, rlParkingContainer,
          tvParkingOperation);
    }
    // Only the tv_parking_operation lookup can lead here, so id equals R.id.tv_parking_operation
    // at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
