/*
 * Wraps the station info layout and gives callers typed access to its twenty-one children. Six of
 * those children are themselves wrapped in HhnyCmItemStationDetailBinding objects rather than
 * exposed as raw views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * searches for each child by ID in a fixed order and hands each of the six item views to the
 * nested bind as soon as it is found. The first child that cannot be found ends in a
 * NullPointerException naming its resource, and the root must be a LinearLayout.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * Only bind constructs this class, so all fields, the nested bindings included, are non-null once
 * an instance exists.
 */
public final class HhnyCmLayoutStationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View chargeNumLine;

  /**
   * Holds a nested binding rather than a View: bind wraps the found child with
   * HhnyCmItemStationDetailBinding.bind, so callers reach that child's own views through this
   * field. park, parkCharge, power, price and time follow the same pattern.
   */
  @NonNull
  public final HhnyCmItemStationDetailBinding cs;

  @NonNull
  public final View csLine;

  @NonNull
  public final LinearLayout llAc;

  @NonNull
  public final LinearLayout llChargeNum;

  @NonNull
  public final LinearLayout llDc;

  @NonNull
  public final HhnyCmItemStationDetailBinding park;

  @NonNull
  public final HhnyCmItemStationDetailBinding parkCharge;

  @NonNull
  public final View parkChargeLine;

  @NonNull
  public final HhnyCmItemStationDetailBinding power;

  @NonNull
  public final View powerLine;

  @NonNull
  public final HhnyCmItemStationDetailBinding price;

  @NonNull
  public final HhnyCmItemStationDetailBinding time;

  @NonNull
  public final TextView tvAcTotalNum;

  @NonNull
  public final TextView tvAcUsableNum;

  @NonNull
  public final TextView tvDcTotalNum;

  @NonNull
  public final TextView tvDcUsableNum;

  @NonNull
  public final TextView tvQuickCharge;

  @NonNull
  public final TextView tvQuickLabel;

  @NonNull
  public final TextView tvSlowlyCharge;

  @NonNull
  public final TextView tvSlowlyLabel;

  private HhnyCmLayoutStationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull View chargeNumLine, @NonNull HhnyCmItemStationDetailBinding cs,
      @NonNull View csLine, @NonNull LinearLayout llAc, @NonNull LinearLayout llChargeNum,
      @NonNull LinearLayout llDc, @NonNull HhnyCmItemStationDetailBinding park,
      @NonNull HhnyCmItemStationDetailBinding parkCharge, @NonNull View parkChargeLine,
      @NonNull HhnyCmItemStationDetailBinding power, @NonNull View powerLine,
      @NonNull HhnyCmItemStationDetailBinding price, @NonNull HhnyCmItemStationDetailBinding time,
      @NonNull TextView tvAcTotalNum, @NonNull TextView tvAcUsableNum,
      @NonNull TextView tvDcTotalNum, @NonNull TextView tvDcUsableNum,
      @NonNull TextView tvQuickCharge, @NonNull TextView tvQuickLabel,
      @NonNull TextView tvSlowlyCharge, @NonNull TextView tvSlowlyLabel) {
    this.rootView = rootView;
    this.chargeNumLine = chargeNumLine;
    this.cs = cs;
    this.csLine = csLine;
    this.llAc = llAc;
    this.llChargeNum = llChargeNum;
    this.llDc = llDc;
    this.park = park;
    this.parkCharge = parkCharge;
    this.parkChargeLine = parkChargeLine;
    this.power = power;
    this.powerLine = powerLine;
    this.price = price;
    this.time = time;
    this.tvAcTotalNum = tvAcTotalNum;
    this.tvAcUsableNum = tvAcUsableNum;
    this.tvDcTotalNum = tvDcTotalNum;
    this.tvDcUsableNum = tvDcUsableNum;
    this.tvQuickCharge = tvQuickCharge;
    this.tvQuickLabel = tvQuickLabel;
    this.tvSlowlyCharge = tvSlowlyCharge;
    this.tvSlowlyLabel = tvSlowlyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutStationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root and attaches it
    // nowhere, so the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutStationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the station info root itself; when
    // attachToParent is true, attaching happens through addView below, and parent only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.hhny_cm_layout_station_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutStationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned before each search, so after a break it holds the ID that came back null.
    // For example, if charge_num_line and cs are present but cs_line is absent, id is R.id.cs_line
    // and no later child is looked up.
    missingId: {
      id = R.id.charge_num_line;
      View chargeNumLine = rootView.findViewById(id);
      if (chargeNumLine == null) {
        break missingId;
      }

      id = R.id.cs;
      // Looked up as a plain View because it is only passed on to the nested bind, which works on
      // the item's own root view.
      View cs = rootView.findViewById(id);
      if (cs == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and any exception it raises is not caught
      // by this labelled block; it passes straight to the caller with that method's own message.
      HhnyCmItemStationDetailBinding binding_cs = HhnyCmItemStationDetailBinding.bind(cs);

      id = R.id.cs_line;
      View csLine = rootView.findViewById(id);
      if (csLine == null) {
        break missingId;
      }

      id = R.id.ll_ac;
      LinearLayout llAc = rootView.findViewById(id);
      if (llAc == null) {
        break missingId;
      }

      id = R.id.ll_charge_num;
      LinearLayout llChargeNum = rootView.findViewById(id);
      if (llChargeNum == null) {
        break missingId;
      }

      id = R.id.ll_dc;
      LinearLayout llDc = rootView.findViewById(id);
      if (llDc == null) {
        break missingId;
      }

      id = R.id.park;
      View park = rootView.findViewById(id);
      if (park == null) {
        break missingId;
      }
      HhnyCmItemStationDetailBinding binding_park = HhnyCmItemStationDetailBinding.bind(park);

      id = R.id.park_charge;
      View parkCharge = rootView.findViewById(id);
      if (parkCharge == null) {
        break missingId;
      }
      // The same wrap-on-find step is used for park_charge, power, price and time, so each nested
      // binding is created in lookup order and before later children are checked.
      HhnyCmItemStationDetailBinding binding_parkCharge = HhnyCmItemStationDetailBinding.bind(parkCharge);

      id = R.id.park_charge_line;
      View parkChargeLine = rootView.findViewById(id);
      if (parkChargeLine == null) {
        break missingId;
      }

      id = R.id.power;
      View power = rootView.findViewById(id);
      if (power == null) {
        break missingId;
      }
      HhnyCmItemStationDetailBinding binding_power = HhnyCmItemStationDetailBinding.bind(power);

      id = R.id.power_line;
      View powerLine = rootView.findViewById(id);
      if (powerLine == null) {
        break missingId;
      }

      id = R.id.price;
      View price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }
      HhnyCmItemStationDetailBinding binding_price = HhnyCmItemStationDetailBinding.bind(price);

      id = R.id.time;
      View time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }
      HhnyCmItemStationDetailBinding binding_time = HhnyCmItemStationDetailBinding.bind(time);

      id = R.id.tv_ac_total_num;
      TextView tvAcTotalNum = rootView.findViewById(id);
      if (tvAcTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_ac_usable_num;
      TextView tvAcUsableNum = rootView.findViewById(id);
      if (tvAcUsableNum == null) {
        break missingId;
      }

      id = R.id.tv_dc_total_num;
      TextView tvDcTotalNum = rootView.findViewById(id);
      if (tvDcTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_dc_usable_num;
      TextView tvDcUsableNum = rootView.findViewById(id);
      if (tvDcUsableNum == null) {
        break missingId;
      }

      id = R.id.tv_quick_charge;
      TextView tvQuickCharge = rootView.findViewById(id);
      if (tvQuickCharge == null) {
        break missingId;
      }

      id = R.id.tv_quick_label;
      TextView tvQuickLabel = rootView.findViewById(id);
      if (tvQuickLabel == null) {
        break missingId;
      }

      id = R.id.tv_slowly_charge;
      TextView tvSlowlyCharge = rootView.findViewById(id);
      if (tvSlowlyCharge == null) {
        break missingId;
      }

      id = R.id.tv_slowly_label;
      TextView tvSlowlyLabel = rootView.findViewById(id);
      if (tvSlowlyLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups and all six nested binds succeeded. The cast
      // throws ClassCastException if the root passed in is not a LinearLayout.
      return new HhnyCmLayoutStationInfoBinding((LinearLayout) rootView, chargeNumLine,
          binding_cs, csLine, llAc, llChargeNum, llDc, binding_park, binding_parkCharge,
          parkChargeLine, binding_power, powerLine, binding_price, binding_time, tvAcTotalNum,
          tvAcUsableNum, tvDcTotalNum, tvDcUsableNum, tvQuickCharge, tvQuickLabel, tvSlowlyCharge,
          tvSlowlyLabel);
    }
    // Only a null lookup inside this method reaches this point. getResourceName turns the stored
    // numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
