/*
 * Binds the new charge station screen's layout, a FrameLayout root wrapping one
 * NewChargeStationDetailView2, to typed fields. inflate builds the tree, and bind looks up the
 * charge_station_detail child. If that child is absent, bind throws a NullPointerException naming
 * its id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.NewChargeStationDetailView2;

public final class HhnyCmActivityNewChargeStationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewChargeStationDetailView2 chargeStationDetail;

  private HhnyCmActivityNewChargeStationBinding(@NonNull FrameLayout rootView,
      @NonNull NewChargeStationDetailView2 chargeStationDetail) {
    this.rootView = rootView;
    this.chargeStationDetail = chargeStationDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityNewChargeStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityNewChargeStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself. When attachToParent is true,
    // the root is added to parent afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.hhny_cm_activity_new_charge_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityNewChargeStationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the only lookup, so charge_station_detail is the only id the error message can
      // report.
      id = R.id.charge_station_detail;
      NewChargeStationDetailView2 chargeStationDetail = rootView.findViewById(id);
      if (chargeStationDetail == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type makes this cast throw ClassCastException,
      // after the child has already been found.
      return new HhnyCmActivityNewChargeStationBinding((FrameLayout) rootView, chargeStationDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
