/*
 * Binds a fee row layout with a `ConstraintLayout` root to eight child views: six `TextView`s and
 * two plain `View` separators. `inflate` builds the row from
 * `R.layout.hhny_cm_adapter_charge_station_fee_item` and passes it to `bind`. `bind` looks up each
 * child by id in field order, returning a binding only when all are present and otherwise throwing
 * with the name of the first absent id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmAdapterChargeStationFeeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvElectricCharge;

  /**
   * Typed as `View`, not `TextView`, despite the `tv` prefix. Only `View` methods are available
   * without a cast.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvServicePrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Also a plain `View`, so it needs only to exist under its id, not to have any particular widget
   * type.
   */
  @NonNull
  public final View viewTransverseLine;

  /**
   * Only `bind` calls this, after all eight lookups succeeded. Several adjacent parameters are
   * `TextView`s, so reordering arguments would silently bind the wrong views.
   */
  private HhnyCmAdapterChargeStationFeeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDiscount, @NonNull TextView tvElectricCharge, @NonNull View tvLine,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvServicePrice, @NonNull TextView tvTime,
      @NonNull TextView tvTotalPrice, @NonNull View viewTransverseLine) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvElectricCharge = tvElectricCharge;
    this.tvLine = tvLine;
    this.tvPriceUnit = tvPriceUnit;
    this.tvServicePrice = tvServicePrice;
    this.tvTime = tvTime;
    this.tvTotalPrice = tvTotalPrice;
    this.viewTransverseLine = viewTransverseLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterChargeStationFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterChargeStationFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so `parent` only determines layout params. The root is
    // attached by `addView` below when `attachToParent` is true, which requires a non-null
    // `parent`.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_charge_station_fee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterChargeStationFeeItemBinding bind(@NonNull View rootView) {
    int id;
    // If `tv_discount` through `tv_service_price` are found but `tv_time` is missing, the break
    // leaves `id` as `R.id.tv_time`. The thrown message then ends in `:id/tv_time`.
    missingId: {
      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_electric_charge;
      TextView tvElectricCharge = rootView.findViewById(id);
      if (tvElectricCharge == null) {
        break missingId;
      }

      // Found as a plain `View`, matching the field type, so the element behind `tv_line` need not
      // be a text view.
      id = R.id.tv_line;
      View tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      TextView tvServicePrice = rootView.findViewById(id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_transverse_line;
      View viewTransverseLine = rootView.findViewById(id);
      if (viewTransverseLine == null) {
        break missingId;
      }

      // Only reached with all eight views non-null. The top element of the row layout must be a
      // `ConstraintLayout` for this cast.
      return new HhnyCmAdapterChargeStationFeeItemBinding((ConstraintLayout) rootView, tvDiscount,
          tvElectricCharge, tvLine, tvPriceUnit, tvServicePrice, tvTime, tvTotalPrice,
          viewTransverseLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
