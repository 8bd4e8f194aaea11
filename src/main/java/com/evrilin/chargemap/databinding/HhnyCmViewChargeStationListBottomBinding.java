/*
 * Binds a small layout whose LinearLayout root is itself the bottomSheetStationList view and which
 * holds one required ChargeStationListView. inflate builds the tree, and bind checks only that
 * single child, so getRoot and bottomSheetStationList return the same object.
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
import com.evrilin.chargemap.view.ChargeStationListView;

public final class HhnyCmViewChargeStationListBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind takes it from the root cast and stores the same reference here.
   */
  @NonNull
  public final LinearLayout bottomSheetStationList;

  @NonNull
  public final ChargeStationListView chargeStationListView;

  private HhnyCmViewChargeStationListBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetStationList,
      @NonNull ChargeStationListView chargeStationListView) {
    this.rootView = rootView;
    this.bottomSheetStationList = bottomSheetStationList;
    this.chargeStationListView = chargeStationListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewChargeStationListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewChargeStationListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams; attaching is done below so that bind receives
    // the new root.
    View root = inflater.inflate(R.layout.hhny_cm_view_charge_station_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewChargeStationListBottomBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the root is not a LinearLayout.
    LinearLayout bottomSheetStationList = (LinearLayout) rootView;
    int id = R.id.charge_station_list_view;
    ChargeStationListView chargeStationListView = rootView.findViewById(id);
    // With only one lookup there is no labeled block, and the error names charge_station_list_view
    // directly.
    if (chargeStationListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new HhnyCmViewChargeStationListBottomBinding((LinearLayout) rootView,
        bottomSheetStationList, chargeStationListView);
  }
}
