/*
 * Wraps the inflated hhny_cm_charge_staton_head_view layout so callers reach its twelve child
 * views through typed final fields instead of repeated findViewById calls. Both inflate overloads
 * funnel into bind. bind looks up every required child under the given root in a fixed order, then
 * either builds the object through the private constructor or throws naming the first absent id.
 * Once built, the instance only holds references to views that belong to the inflated hierarchy.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmChargeStatonHeadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivStationLogo;

  @NonNull
  public final RecyclerView rvChargeStationTag;

  @NonNull
  public final RecyclerView rvStationRoadBook;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBusinessHoursTitle;

  @NonNull
  public final TextView tvChargeStationName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocationProperty;

  @NonNull
  public final TextView tvPreserve;

  @NonNull
  public final TextView tvPreserveWrap;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found.
   */
  private HhnyCmChargeStatonHeadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivStationLogo, @NonNull RecyclerView rvChargeStationTag,
      @NonNull RecyclerView rvStationRoadBook, @NonNull TextView tvAddress,
      @NonNull TextView tvBusinessHoursTitle, @NonNull TextView tvChargeStationName,
      @NonNull TextView tvDistance, @NonNull TextView tvLocationProperty,
      @NonNull TextView tvPreserve, @NonNull TextView tvPreserveWrap) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.ivNavigation = ivNavigation;
    this.ivStationLogo = ivStationLogo;
    this.rvChargeStationTag = rvChargeStationTag;
    this.rvStationRoadBook = rvStationRoadBook;
    this.tvAddress = tvAddress;
    this.tvBusinessHoursTitle = tvBusinessHoursTitle;
    this.tvChargeStationName = tvChargeStationName;
    this.tvDistance = tvDistance;
    this.tvLocationProperty = tvLocationProperty;
    this.tvPreserve = tvPreserve;
    this.tvPreserveWrap = tvPreserveWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams, and the view stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static HhnyCmChargeStatonHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so it can build matching LayoutParams; attaching is
   * done by hand below, so parent must be non-null whenever attachToParent is true or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static HhnyCmChargeStatonHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_charge_staton_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root is already added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so each id here must appear once in
   * this hierarchy; with a duplicate, only one of the matching views is returned.
   */
  @NonNull
  public static HhnyCmChargeStatonHeadViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block and skips construction, so the throw is
    // reached with id set to the first missing view; if tv_distance and tv_preserve are both
    // absent, the message names tv_distance because it is checked earlier.
    missingId: {
      id = R.id.cl_address;
      ConstraintLayout clAddress = rootView.findViewById(id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = rootView.findViewById(id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_station_logo;
      ImageView ivStationLogo = rootView.findViewById(id);
      if (ivStationLogo == null) {
        break missingId;
      }

      id = R.id.rv_charge_station_tag;
      RecyclerView rvChargeStationTag = rootView.findViewById(id);
      if (rvChargeStationTag == null) {
        break missingId;
      }

      id = R.id.rv_station_road_book;
      RecyclerView rvStationRoadBook = rootView.findViewById(id);
      if (rvStationRoadBook == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_business_hours_title;
      TextView tvBusinessHoursTitle = rootView.findViewById(id);
      if (tvBusinessHoursTitle == null) {
        break missingId;
      }

      id = R.id.tv_charge_station_name;
      TextView tvChargeStationName = rootView.findViewById(id);
      if (tvChargeStationName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_location_property;
      TextView tvLocationProperty = rootView.findViewById(id);
      if (tvLocationProperty == null) {
        break missingId;
      }

      id = R.id.tv_preserve;
      TextView tvPreserve = rootView.findViewById(id);
      if (tvPreserve == null) {
        break missingId;
      }

      id = R.id.tv_preserve_wrap;
      TextView tvPreserveWrap = rootView.findViewById(id);
      if (tvPreserveWrap == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException, even after all twelve children were found.
      return new HhnyCmChargeStatonHeadViewBinding((ConstraintLayout) rootView, clAddress,
          ivNavigation, ivStationLogo, rvChargeStationTag, rvStationRoadBook, tvAddress,
          tvBusinessHoursTitle, tvChargeStationName, tvDistance, tvLocationProperty, tvPreserve,
          tvPreserveWrap);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/tv_distance rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
