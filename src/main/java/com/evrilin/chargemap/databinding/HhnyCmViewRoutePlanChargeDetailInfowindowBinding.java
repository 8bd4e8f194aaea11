/*
 * Wraps the hhny_cm_view_route_plan_charge_detail_infowindow layout, whose root is a
 * RelativeLayout, exposing a station name, price, AC and DC free and total counts, a navigation
 * icon and their LinearLayout container. Both inflate overloads build the view tree and pass it to
 * bind, which checks all eight children by ID before any holder is created. Callers then read the
 * public final fields, every one non-null once bind returns.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewRoutePlanChargeDetailInfowindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ImageView stationItemIvNavigation;

  @NonNull
  public final TextView tvAcFree;

  @NonNull
  public final TextView tvAcTotal;

  @NonNull
  public final TextView tvDcFree;

  @NonNull
  public final TextView tvDcTotal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStationName;

  /**
   * Private, so the only way to get an instance is bind, which calls it only after all eight
   * lookups have returned non-null views.
   */
  private HhnyCmViewRoutePlanChargeDetailInfowindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llInfo, @NonNull ImageView stationItemIvNavigation,
      @NonNull TextView tvAcFree, @NonNull TextView tvAcTotal, @NonNull TextView tvDcFree,
      @NonNull TextView tvDcTotal, @NonNull TextView tvPrice, @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.stationItemIvNavigation = stationItemIvNavigation;
    this.tvAcFree = tvAcFree;
    this.tvAcTotal = tvAcTotal;
    this.tvDcFree = tvDcFree;
    this.tvDcTotal = tvDcTotal;
    this.tvPrice = tvPrice;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewRoutePlanChargeDetailInfowindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewRoutePlanChargeDetailInfowindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.hhny_cm_view_route_plan_charge_detail_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewRoutePlanChargeDetailInfowindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break carries out the ID that failed; for
    // example, if tv_price is the first view missing, id equals R.id.tv_price when control reaches
    // the error path.
    missingId: {
      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.station_item_iv_navigation;
      ImageView stationItemIvNavigation = rootView.findViewById(id);
      if (stationItemIvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_ac_free;
      TextView tvAcFree = rootView.findViewById(id);
      if (tvAcFree == null) {
        break missingId;
      }

      id = R.id.tv_ac_total;
      TextView tvAcTotal = rootView.findViewById(id);
      if (tvAcTotal == null) {
        break missingId;
      }

      id = R.id.tv_dc_free;
      TextView tvDcFree = rootView.findViewById(id);
      if (tvDcFree == null) {
        break missingId;
      }

      id = R.id.tv_dc_total;
      TextView tvDcTotal = rootView.findViewById(id);
      if (tvDcTotal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      // Reached only when all eight lookups found views; the root cast fails with a
      // ClassCastException if the layout root is not a RelativeLayout.
      return new HhnyCmViewRoutePlanChargeDetailInfowindowBinding((RelativeLayout) rootView, llInfo,
          stationItemIvNavigation, tvAcFree, tvAcTotal, tvDcFree, tvDcTotal, tvPrice,
          tvStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
