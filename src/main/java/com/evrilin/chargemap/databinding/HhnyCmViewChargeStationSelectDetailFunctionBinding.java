/*
 * Binds the station detail function layout to typed fields. Both inflate overloads build the tree
 * from hhny_cm_view_charge_station_select_detail_function and hand it to bind. bind looks up
 * thirteen child views by id in a fixed order. It takes the fourteenth field, stationDetailLly,
 * from the root itself. The result is either a binding whose fields are all set, or an exception
 * that names the first id not found.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once an instance exists.
 */
public final class HhnyCmViewChargeStationSelectDetailFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPriceDetail;

  @NonNull
  public final LinearLayout llOpenTimeContainer;

  @NonNull
  public final LinearLayout llPriceContainer;

  @NonNull
  public final LinearLayout llStopCarContainer;

  @NonNull
  public final LinearLayout llTerminalInfo;

  /**
   * This aliases rootView. It is set from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout stationDetailLly;

  @NonNull
  public final TextView tvChargeCounts;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPriceContent;

  @NonNull
  public final TextView tvPriceDetail;

  @NonNull
  public final TextView tvPriceTime;

  @NonNull
  public final TextView tvStopContent;

  @NonNull
  public final TextView tvTerminalInfo;

  @NonNull
  public final TextView tvTimePrice;

  /**
   * The arguments are positional and many share the TextView or LinearLayout type. Swapping two of
   * them still compiles but wires the wrong views.
   */
  private HhnyCmViewChargeStationSelectDetailFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPriceDetail, @NonNull LinearLayout llOpenTimeContainer,
      @NonNull LinearLayout llPriceContainer, @NonNull LinearLayout llStopCarContainer,
      @NonNull LinearLayout llTerminalInfo, @NonNull LinearLayout stationDetailLly,
      @NonNull TextView tvChargeCounts, @NonNull TextView tvOpenTime,
      @NonNull TextView tvPriceContent, @NonNull TextView tvPriceDetail,
      @NonNull TextView tvPriceTime, @NonNull TextView tvStopContent,
      @NonNull TextView tvTerminalInfo, @NonNull TextView tvTimePrice) {
    this.rootView = rootView;
    this.ivPriceDetail = ivPriceDetail;
    this.llOpenTimeContainer = llOpenTimeContainer;
    this.llPriceContainer = llPriceContainer;
    this.llStopCarContainer = llStopCarContainer;
    this.llTerminalInfo = llTerminalInfo;
    this.stationDetailLly = stationDetailLly;
    this.tvChargeCounts = tvChargeCounts;
    this.tvOpenTime = tvOpenTime;
    this.tvPriceContent = tvPriceContent;
    this.tvPriceDetail = tvPriceDetail;
    this.tvPriceTime = tvPriceTime;
    this.tvStopContent = tvStopContent;
    this.tvTerminalInfo = tvTerminalInfo;
    this.tvTimePrice = tvTimePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewChargeStationSelectDetailFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-specific layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewChargeStationSelectDetailFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding to it happens below, and that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_view_charge_station_select_detail_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewChargeStationSelectDetailFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // Each step overwrites id before it searches, so after a failed search id names that view. For
    // example, if tv_open_time is absent but the earlier views exist, id holds R.id.tv_open_time,
    // and tv_price_content and the later views are never searched.
    missingId: {
      id = R.id.iv_price_detail;
      ImageView ivPriceDetail = rootView.findViewById(id);
      if (ivPriceDetail == null) {
        break missingId;
      }

      id = R.id.ll_open_time_container;
      LinearLayout llOpenTimeContainer = rootView.findViewById(id);
      if (llOpenTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      LinearLayout llPriceContainer = rootView.findViewById(id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.ll_stop_car_container;
      LinearLayout llStopCarContainer = rootView.findViewById(id);
      if (llStopCarContainer == null) {
        break missingId;
      }

      id = R.id.ll_terminal_info;
      LinearLayout llTerminalInfo = rootView.findViewById(id);
      if (llTerminalInfo == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, after five lookups have succeeded.
      LinearLayout stationDetailLly = (LinearLayout) rootView;

      id = R.id.tv_charge_counts;
      TextView tvChargeCounts = rootView.findViewById(id);
      if (tvChargeCounts == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = rootView.findViewById(id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_price_content;
      TextView tvPriceContent = rootView.findViewById(id);
      if (tvPriceContent == null) {
        break missingId;
      }

      id = R.id.tv_price_detail;
      TextView tvPriceDetail = rootView.findViewById(id);
      if (tvPriceDetail == null) {
        break missingId;
      }

      id = R.id.tv_price_time;
      TextView tvPriceTime = rootView.findViewById(id);
      if (tvPriceTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_content;
      TextView tvStopContent = rootView.findViewById(id);
      if (tvStopContent == null) {
        break missingId;
      }

      id = R.id.tv_terminal_info;
      TextView tvTerminalInfo = rootView.findViewById(id);
      if (tvTerminalInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_price;
      TextView tvTimePrice = rootView.findViewById(id);
      if (tvTimePrice == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and stationDetailLly hold the same
      // view.
      return new HhnyCmViewChargeStationSelectDetailFunctionBinding((LinearLayout) rootView,
          ivPriceDetail, llOpenTimeContainer, llPriceContainer, llStopCarContainer, llTerminalInfo,
          stationDetailLly, tvChargeCounts, tvOpenTime, tvPriceContent, tvPriceDetail, tvPriceTime,
          tvStopContent, tvTerminalInfo, tvTimePrice);
    }
    // When several views are missing, only the first in lookup order is named. Fixing that one may
    // reveal the next one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
