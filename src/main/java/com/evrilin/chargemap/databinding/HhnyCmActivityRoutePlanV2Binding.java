/*
 * Holds typed references to the 24 child views of the hhny_cm_activity_route_plan_v2 layout, among
 * them a MapView and two ClearEditText inputs, plus its RelativeLayout root. The inflate overloads
 * build the tree and pass it to bind. bind looks up each child by id in a fixed order and returns
 * an instance only when all of them exist. The first absent id stops the lookups and becomes a
 * NullPointerException naming that resource, so a partly filled binding is never returned.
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

import com.amap.api.maps.MapView;
import com.evrilin.chargemap.R;
import com.evrilin.common.view.ClearEditText;

public final class HhnyCmActivityRoutePlanV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRoutePlanNavigation;

  @NonNull
  public final ClearEditText etSearchEndInput;

  @NonNull
  public final ClearEditText etSearchStartInput;

  @NonNull
  public final ImageView ivRoutePlanBack;

  @NonNull
  public final ImageView ivRoutePlanChange;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final View lineSmall;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPreference;

  @NonNull
  public final LinearLayout llRoutePlanEnd;

  @NonNull
  public final LinearLayout llRoutePlanOperating;

  @NonNull
  public final LinearLayout llRoutePlanStart;

  @NonNull
  public final LinearLayout llSelectPoint;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlRoutePlanNavigation;

  @NonNull
  public final RelativeLayout rlRoutePlanSearch;

  @NonNull
  public final RelativeLayout rlSettingElectricQuantity;

  @NonNull
  public final TextView startElectricQuantityTips;

  @NonNull
  public final TextView tvCheckNumber;

  @NonNull
  public final TextView tvElectricQuantityValue;

  @NonNull
  public final TextView tvEqUnit;

  @NonNull
  public final TextView tvStartElectricQuantity;

  @NonNull
  public final View viewMask;

  /**
   * Private, and filled only from bind's final call. With seven LinearLayout and six TextView
   * parameters, two swapped arguments of the same type would still compile, so keep the order in
   * step with the call in bind.
   */
  private HhnyCmActivityRoutePlanV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRoutePlanNavigation, @NonNull ClearEditText etSearchEndInput,
      @NonNull ClearEditText etSearchStartInput, @NonNull ImageView ivRoutePlanBack,
      @NonNull ImageView ivRoutePlanChange, @NonNull ImageView ivSetting, @NonNull View lineSmall,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llPreference, @NonNull LinearLayout llRoutePlanEnd,
      @NonNull LinearLayout llRoutePlanOperating, @NonNull LinearLayout llRoutePlanStart,
      @NonNull LinearLayout llSelectPoint, @NonNull MapView mapView,
      @NonNull RelativeLayout rlRoutePlanNavigation, @NonNull RelativeLayout rlRoutePlanSearch,
      @NonNull RelativeLayout rlSettingElectricQuantity,
      @NonNull TextView startElectricQuantityTips, @NonNull TextView tvCheckNumber,
      @NonNull TextView tvElectricQuantityValue, @NonNull TextView tvEqUnit,
      @NonNull TextView tvStartElectricQuantity, @NonNull View viewMask) {
    // Fields are final and set only here, so a binding keeps pointing at the same views for its
    // whole life; binding a new tree needs a new instance from bind.
    this.rootView = rootView;
    this.btnRoutePlanNavigation = btnRoutePlanNavigation;
    this.etSearchEndInput = etSearchEndInput;
    this.etSearchStartInput = etSearchStartInput;
    this.ivRoutePlanBack = ivRoutePlanBack;
    this.ivRoutePlanChange = ivRoutePlanChange;
    this.ivSetting = ivSetting;
    this.lineSmall = lineSmall;
    this.llCollect = llCollect;
    this.llLocation = llLocation;
    this.llPreference = llPreference;
    this.llRoutePlanEnd = llRoutePlanEnd;
    this.llRoutePlanOperating = llRoutePlanOperating;
    this.llRoutePlanStart = llRoutePlanStart;
    this.llSelectPoint = llSelectPoint;
    this.mapView = mapView;
    this.rlRoutePlanNavigation = rlRoutePlanNavigation;
    this.rlRoutePlanSearch = rlRoutePlanSearch;
    this.rlSettingElectricQuantity = rlSettingElectricQuantity;
    this.startElectricQuantityTips = startElectricQuantityTips;
    this.tvCheckNumber = tvCheckNumber;
    this.tvElectricQuantityValue = tvElectricQuantityValue;
    this.tvEqUnit = tvEqUnit;
    this.tvStartElectricQuantity = tvStartElectricQuantity;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind searched; every field was found by searching from it.
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityRoutePlanV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityRoutePlanV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.hhny_cm_activity_route_plan_v2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws here before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityRoutePlanV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start right away. The root is cast only in the final constructor call, so a wrong
      // root type shows up only after all 24 lookups pass.
      id = R.id.btn_route_plan_navigation;
      TextView btnRoutePlanNavigation = (TextView) rootView.findViewById(id);
      if (btnRoutePlanNavigation == null) {
        break missingId;
      }

      id = R.id.et_search_end_input;
      ClearEditText etSearchEndInput = (ClearEditText) rootView.findViewById(id);
      if (etSearchEndInput == null) {
        break missingId;
      }

      id = R.id.et_search_start_input;
      ClearEditText etSearchStartInput = (ClearEditText) rootView.findViewById(id);
      if (etSearchStartInput == null) {
        break missingId;
      }

      id = R.id.iv_route_plan_back;
      ImageView ivRoutePlanBack = (ImageView) rootView.findViewById(id);
      if (ivRoutePlanBack == null) {
        break missingId;
      }

      id = R.id.iv_route_plan_change;
      ImageView ivRoutePlanChange = (ImageView) rootView.findViewById(id);
      if (ivRoutePlanChange == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.line_small;
      // No cast, since findViewById already returns View.
      View lineSmall = rootView.findViewById(id);
      if (lineSmall == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = (LinearLayout) rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = (LinearLayout) rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_preference;
      LinearLayout llPreference = (LinearLayout) rootView.findViewById(id);
      if (llPreference == null) {
        break missingId;
      }

      id = R.id.ll_route_plan_end;
      LinearLayout llRoutePlanEnd = (LinearLayout) rootView.findViewById(id);
      if (llRoutePlanEnd == null) {
        break missingId;
      }

      id = R.id.ll_route_plan_operating;
      LinearLayout llRoutePlanOperating = (LinearLayout) rootView.findViewById(id);
      if (llRoutePlanOperating == null) {
        break missingId;
      }

      id = R.id.ll_route_plan_start;
      LinearLayout llRoutePlanStart = (LinearLayout) rootView.findViewById(id);
      if (llRoutePlanStart == null) {
        break missingId;
      }

      id = R.id.ll_select_point;
      LinearLayout llSelectPoint = (LinearLayout) rootView.findViewById(id);
      if (llSelectPoint == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The cast ties id map_view to the MapView class imported from com.amap.api.maps; any other
      // map view class under that id fails here.
      MapView mapView = (MapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_route_plan_navigation;
      RelativeLayout rlRoutePlanNavigation = (RelativeLayout) rootView.findViewById(id);
      if (rlRoutePlanNavigation == null) {
        break missingId;
      }

      id = R.id.rl_route_plan_search;
      RelativeLayout rlRoutePlanSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlRoutePlanSearch == null) {
        break missingId;
      }

      id = R.id.rl_setting_electric_quantity;
      RelativeLayout rlSettingElectricQuantity = (RelativeLayout) rootView.findViewById(id);
      if (rlSettingElectricQuantity == null) {
        break missingId;
      }

      id = R.id.start_electric_quantity_tips;
      TextView startElectricQuantityTips = (TextView) rootView.findViewById(id);
      if (startElectricQuantityTips == null) {
        break missingId;
      }

      id = R.id.tv_check_number;
      TextView tvCheckNumber = (TextView) rootView.findViewById(id);
      if (tvCheckNumber == null) {
        break missingId;
      }

      id = R.id.tv_electric_quantity_value;
      TextView tvElectricQuantityValue = (TextView) rootView.findViewById(id);
      if (tvElectricQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_eq_unit;
      TextView tvEqUnit = (TextView) rootView.findViewById(id);
      if (tvEqUnit == null) {
        break missingId;
      }

      id = R.id.tv_start_electric_quantity;
      TextView tvStartElectricQuantity = (TextView) rootView.findViewById(id);
      if (tvStartElectricQuantity == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // Last lookup; getting past it means all 24 children were found.
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast here, so a root other than a RelativeLayout throws ClassCastException
      // only after every lookup succeeded.
      return new HhnyCmActivityRoutePlanV2Binding((RelativeLayout) rootView, btnRoutePlanNavigation,
          etSearchEndInput, etSearchStartInput, ivRoutePlanBack, ivRoutePlanChange, ivSetting,
          lineSmall, llCollect, llLocation, llPreference, llRoutePlanEnd, llRoutePlanOperating,
          llRoutePlanStart, llSelectPoint, mapView, rlRoutePlanNavigation, rlRoutePlanSearch,
          rlSettingElectricQuantity, startElectricQuantityTips, tvCheckNumber,
          tvElectricQuantityValue, tvEqUnit, tvStartElectricQuantity, viewMask);
    }
    // Example: with ll_collect and map_view both absent, ll_collect is checked first, id still
    // holds it when the block is left, and its name goes in the message. map_view is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
