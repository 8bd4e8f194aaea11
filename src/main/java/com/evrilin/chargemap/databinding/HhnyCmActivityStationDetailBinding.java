/*
 * Binds the station detail screen layout to typed fields. `inflate` builds the view tree from
 * `R.layout.hhny_cm_activity_station_detail` and passes it to `bind`. `bind` finds the one
 * required `NewChargeStationDetailView` and keeps it with the `ConstraintLayout` root, and it
 * throws if that view is absent.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.NewChargeStationDetailView;

public final class HhnyCmActivityStationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewChargeStationDetailView stationDetailView;

  private HhnyCmActivityStationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewChargeStationDetailView stationDetailView) {
    this.rootView = rootView;
    this.stationDetailView = stationDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` with attachToRoot false lets the parent supply layout params,
    // while the explicit `addView` below does any attaching. `parent` must be non-null whenever
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.hhny_cm_activity_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityStationDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with `id` still set to the view that was
    // not found. The exception below can then name it, e.g. `...:id/station_detail_view`.
    missingId: {
      id = R.id.station_detail_view;
      NewChargeStationDetailView stationDetailView = rootView.findViewById(id);
      if (stationDetailView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a `ConstraintLayout`; any other root type
      // fails here with `ClassCastException`.
      return new HhnyCmActivityStationDetailBinding((ConstraintLayout) rootView, stationDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
