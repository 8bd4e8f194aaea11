/*
 * Wraps the charge-station navigation map popup layout, exposing only its root LinearLayout. Both
 * inflate overloads funnel into bind, which checks and casts that root.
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

public final class HhnyCmPopupwindowChargeStationNavMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HhnyCmPopupwindowChargeStationNavMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationNavMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationNavMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it right after
    // inflating.
    View root = inflater.inflate(R.layout.hhny_cm_popupwindow_charge_station_nav_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationNavMapBinding bind(@NonNull View rootView) {
    // Rejects a null root up front. With no children to look up, the only other failure bind can
    // hit is the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HhnyCmPopupwindowChargeStationNavMapBinding((LinearLayout) rootView);
  }
}
