/*
 * Wraps the hhny_cm_dialog_route_plan_guide layout, a RelativeLayout root with guide and setting
 * images, a setting row, several texts about electric quantity, and setting and skip texts.
 * inflate creates the tree and always delegates to bind. bind looks up all eight children in a
 * fixed order and constructs the binding only when none is missing. Each field is final and
 * assigned once in the private constructor, so a binding never points at views from another tree.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogRoutePlanGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClickSetting;

  @NonNull
  public final ImageView ivRouteGuide;

  @NonNull
  public final RelativeLayout rlSettingElectricQuantity;

  @NonNull
  public final TextView startElectricQuantityTips;

  @NonNull
  public final TextView tvElectricQuantityValue;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStartElectricQuantity;

  /**
   * Private, so the only way to get an instance is bind, which has checked all eight arguments.
   */
  private HhnyCmDialogRoutePlanGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClickSetting, @NonNull ImageView ivRouteGuide,
      @NonNull RelativeLayout rlSettingElectricQuantity,
      @NonNull TextView startElectricQuantityTips, @NonNull TextView tvElectricQuantityValue,
      @NonNull TextView tvSetting, @NonNull TextView tvSkip,
      @NonNull TextView tvStartElectricQuantity) {
    this.rootView = rootView;
    this.ivClickSetting = ivClickSetting;
    this.ivRouteGuide = ivRouteGuide;
    this.rlSettingElectricQuantity = rlSettingElectricQuantity;
    this.startElectricQuantityTips = startElectricQuantityTips;
    this.tvElectricQuantityValue = tvElectricQuantityValue;
    this.tvSetting = tvSetting;
    this.tvSkip = tvSkip;
    this.tvStartElectricQuantity = tvStartElectricQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogRoutePlanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogRoutePlanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters, because the inflater is told not to attach. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_route_plan_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogRoutePlanGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing ID for the error path.
    // With eight lookups in a fixed order, a tree missing both tv_setting and tv_skip reports
    // tv_setting, the earlier one.
    missingId: {
      id = R.id.iv_click_setting;
      ImageView ivClickSetting = rootView.findViewById(id);
      if (ivClickSetting == null) {
        break missingId;
      }

      id = R.id.iv_route_guide;
      ImageView ivRouteGuide = rootView.findViewById(id);
      if (ivRouteGuide == null) {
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

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The last check: getting past it means every required view exists under rootView.
      id = R.id.tv_start_electric_quantity;
      TextView tvStartElectricQuantity = rootView.findViewById(id);
      if (tvStartElectricQuantity == null) {
        break missingId;
      }

      // The root is cast, not found by ID, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new HhnyCmDialogRoutePlanGuideBinding((RelativeLayout) rootView, ivClickSetting,
          ivRouteGuide, rlSettingElectricQuantity, startElectricQuantityTips,
          tvElectricQuantityValue, tvSetting, tvSkip, tvStartElectricQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
