/*
 * Binds the route plan entry layout, whose root is a `LinearLayout`, to eleven typed children: two
 * `LinearLayout` rows, two `RelativeLayout` containers and seven `TextView`s. `inflate` creates
 * the tree from `R.layout.hhny_cm_activty_route_plan_before` and delegates to `bind`. `bind`
 * resolves every child by id in a fixed order before building the binding. Because the fields are
 * final and filled only through the private constructor, a returned binding never holds a null
 * view.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmActivtyRoutePlanBeforeBinding implements ViewBinding {
  /**
   * Returned by `getRoot()`. Its type is fixed by the cast in `bind`, so the layout's top element
   * must be a `LinearLayout`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoutePlanEnd;

  @NonNull
  public final LinearLayout llRoutePlanStart;

  @NonNull
  public final RelativeLayout rlRoutePlanSearch;

  @NonNull
  public final RelativeLayout rlSettingElectricQuantity;

  @NonNull
  public final TextView startElectricQuantityTips;

  @NonNull
  public final TextView tvElectricQuantityValue;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvRoutePlanChange;

  @NonNull
  public final TextView tvStartElectricQuantity;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartPlan;

  /**
   * Private, so instances come only from `bind` after every lookup has succeeded. Argument order
   * must match the call in `bind` exactly, because most parameters share the `TextView` type and a
   * swap would still compile.
   */
  private HhnyCmActivtyRoutePlanBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoutePlanEnd, @NonNull LinearLayout llRoutePlanStart,
      @NonNull RelativeLayout rlRoutePlanSearch, @NonNull RelativeLayout rlSettingElectricQuantity,
      @NonNull TextView startElectricQuantityTips, @NonNull TextView tvElectricQuantityValue,
      @NonNull TextView tvEndLocation, @NonNull TextView tvRoutePlanChange,
      @NonNull TextView tvStartElectricQuantity, @NonNull TextView tvStartLocation,
      @NonNull TextView tvStartPlan) {
    this.rootView = rootView;
    this.llRoutePlanEnd = llRoutePlanEnd;
    this.llRoutePlanStart = llRoutePlanStart;
    this.rlRoutePlanSearch = rlRoutePlanSearch;
    this.rlSettingElectricQuantity = rlSettingElectricQuantity;
    this.startElectricQuantityTips = startElectricQuantityTips;
    this.tvElectricQuantityValue = tvElectricQuantityValue;
    this.tvEndLocation = tvEndLocation;
    this.tvRoutePlanChange = tvRoutePlanChange;
    this.tvStartElectricQuantity = tvStartElectricQuantity;
    this.tvStartLocation = tvStartLocation;
    this.tvStartPlan = tvStartPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivtyRoutePlanBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivtyRoutePlanBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `parent` is passed only for layout-param resolution (attachToRoot false). When
    // `attachToParent` is true, the `addView` below attaches the root and needs `parent` to be
    // non-null.
    View root = inflater.inflate(R.layout.hhny_cm_activty_route_plan_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivtyRoutePlanBeforeBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in the order written. The first null result ends the search, so only
    // one missing id is ever reported. If `tv_end_location` and `tv_start_plan` were both absent,
    // the break happens at `tv_end_location` and the message names only that one.
    missingId: {
      id = R.id.ll_route_plan_end;
      LinearLayout llRoutePlanEnd = rootView.findViewById(id);
      if (llRoutePlanEnd == null) {
        break missingId;
      }

      id = R.id.ll_route_plan_start;
      LinearLayout llRoutePlanStart = rootView.findViewById(id);
      if (llRoutePlanStart == null) {
        break missingId;
      }

      id = R.id.rl_route_plan_search;
      RelativeLayout rlRoutePlanSearch = rootView.findViewById(id);
      if (rlRoutePlanSearch == null) {
        break missingId;
      }

      id = R.id.rl_setting_electric_quantity;
      RelativeLayout rlSettingElectricQuantity = rootView.findViewById(id);
      if (rlSettingElectricQuantity == null) {
        break missingId;
      }

      id = R.id.start_electric_quantity_tips;
      TextView startElectricQuantityTips = rootView.findViewById(id);
      if (startElectricQuantityTips == null) {
        break missingId;
      }

      id = R.id.tv_electric_quantity_value;
      TextView tvElectricQuantityValue = rootView.findViewById(id);
      if (tvElectricQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = rootView.findViewById(id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_route_plan_change;
      TextView tvRoutePlanChange = rootView.findViewById(id);
      if (tvRoutePlanChange == null) {
        break missingId;
      }

      id = R.id.tv_start_electric_quantity;
      TextView tvStartElectricQuantity = rootView.findViewById(id);
      if (tvStartElectricQuantity == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = rootView.findViewById(id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_start_plan;
      TextView tvStartPlan = rootView.findViewById(id);
      if (tvStartPlan == null) {
        break missingId;
      }

      // Only reached once all eleven views were found. The argument list mirrors the constructor's
      // parameter order.
      return new HhnyCmActivtyRoutePlanBeforeBinding((LinearLayout) rootView, llRoutePlanEnd,
          llRoutePlanStart, rlRoutePlanSearch, rlSettingElectricQuantity, startElectricQuantityTips,
          tvElectricQuantityValue, tvEndLocation, tvRoutePlanChange, tvStartElectricQuantity,
          tvStartLocation, tvStartPlan);
    }
    // `getResourceName` turns the numeric `id` left by the break into its `package:type/entry`
    // form, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
