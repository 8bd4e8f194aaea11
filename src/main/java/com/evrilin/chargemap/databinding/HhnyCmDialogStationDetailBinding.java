/*
 * Wraps the station-detail dialog layout, whose LinearLayout root holds one
 * NewChargeStationDetailView. Both inflate overloads funnel into bind, which resolves that single
 * view by id and either returns a holder with final references or throws naming the absent id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.NewChargeStationDetailView;

public final class HhnyCmDialogStationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewChargeStationDetailView stationDetailView;

  private HhnyCmDialogStationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NewChargeStationDetailView stationDetailView) {
    this.rootView = rootView;
    this.stationDetailView = stationDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent set, the view is added exactly once, by the addView below
    // and not by the inflater, whose third argument stays false.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogStationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so the id may sit at any depth. With
      // only this one lookup, id always holds R.id.station_detail_view if the block is left early.
      id = R.id.station_detail_view;
      NewChargeStationDetailView stationDetailView = rootView.findViewById(id);
      if (stationDetailView == null) {
        break missingId;
      }

      return new HhnyCmDialogStationDetailBinding((LinearLayout) rootView, stationDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
