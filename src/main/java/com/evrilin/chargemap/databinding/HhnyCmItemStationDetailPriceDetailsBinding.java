/*
 * Binds one price detail row of a station, made of six text views under a root LinearLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each text view in
 * a fixed order and returns the holder only when all six exist. Unlike several sibling bindings,
 * no public field aliases the root, so getRoot is the only way to reach it.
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

public final class HhnyCmItemStationDetailPriceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceItemEle;

  @NonNull
  public final TextView priceItemMoney;

  @NonNull
  public final TextView priceItemService;

  @NonNull
  public final TextView priceItemTime;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalServicePrice;

  private HhnyCmItemStationDetailPriceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceItemEle, @NonNull TextView priceItemMoney,
      @NonNull TextView priceItemService, @NonNull TextView priceItemTime,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalServicePrice) {
    this.rootView = rootView;
    this.priceItemEle = priceItemEle;
    this.priceItemMoney = priceItemMoney;
    this.priceItemService = priceItemService;
    this.priceItemTime = priceItemTime;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalServicePrice = tvOriginalServicePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemStationDetailPriceDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemStationDetailPriceDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is false, so the row root comes back and
    // can be handed to bind.
    View root = inflater.inflate(R.layout.hhny_cm_item_station_detail_price_details, parent, false);
    if (attachToParent) {
      // Adding after inflation needs a non-null parent; a true attachToParent with no parent fails
      // on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemStationDetailPriceDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step assigns id before it searches. When a lookup returns null, id always names that
      // lookup, and this is what the error message after the block relies on.
      id = R.id.price_item_ele;
      TextView priceItemEle = rootView.findViewById(id);
      if (priceItemEle == null) {
        break missingId;
      }

      id = R.id.price_item_money;
      TextView priceItemMoney = rootView.findViewById(id);
      if (priceItemMoney == null) {
        break missingId;
      }

      id = R.id.price_item_service;
      TextView priceItemService = rootView.findViewById(id);
      if (priceItemService == null) {
        break missingId;
      }

      id = R.id.price_item_time;
      TextView priceItemTime = rootView.findViewById(id);
      if (priceItemTime == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_service_price;
      TextView tvOriginalServicePrice = rootView.findViewById(id);
      if (tvOriginalServicePrice == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed. A wrong root type
      // therefore surfaces as a ClassCastException only when every child is present.
      return new HhnyCmItemStationDetailPriceDetailsBinding((LinearLayout) rootView, priceItemEle,
          priceItemMoney, priceItemService, priceItemTime, tvOriginalPrice, tvOriginalServicePrice);
    }
    // If price_item_ele through price_item_time resolve but tv_original_price is absent, the
    // message names tv_original_price, and tv_original_service_price is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
