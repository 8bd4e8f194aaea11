/*
 * Binds the charge station list layout. inflate creates the view tree under a LinearLayout root,
 * and bind locates thirteen children by ID. Among them are two EmptyResultView instances, two
 * RecyclerView lists, a SmartRefreshLayout and a NestedScrollView. Every child is required, and
 * the first one not found stops binding with an exception naming its resource. The result is a
 * fixed set of non-null references into one tree, with getRoot giving its top view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.EmptyResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HhnyCmViewChargeStationListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. It is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyResultView chargeListNoData;

  @NonNull
  public final EmptyResultView chargeListNoNet;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as AppCompatImageView rather than ImageView. The view found under iv_charge_screen must
   * be that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivChargeScreen;

  @NonNull
  public final RelativeLayout rlCurrentSort;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView stationListRecycler;

  @NonNull
  public final SmartRefreshLayout stationListRefresh;

  @NonNull
  public final LinearLayout stationListTopScreenLly;

  @NonNull
  public final TextView stationListTopTv;

  @NonNull
  public final NestedScrollView stationScrollView;

  @NonNull
  public final TextView tvChargeScreen;

  @NonNull
  public final TextView tvCurrentSort;

  /**
   * Private, so every instance comes from bind, and no field can be null. Arguments are stored
   * unchanged.
   */
  private HhnyCmViewChargeStationListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyResultView chargeListNoData, @NonNull EmptyResultView chargeListNoNet,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageView ivChargeScreen,
      @NonNull RelativeLayout rlCurrentSort, @NonNull RecyclerView rvFilter,
      @NonNull RecyclerView stationListRecycler, @NonNull SmartRefreshLayout stationListRefresh,
      @NonNull LinearLayout stationListTopScreenLly, @NonNull TextView stationListTopTv,
      @NonNull NestedScrollView stationScrollView, @NonNull TextView tvChargeScreen,
      @NonNull TextView tvCurrentSort) {
    this.rootView = rootView;
    this.chargeListNoData = chargeListNoData;
    this.chargeListNoNet = chargeListNoNet;
    this.ivArrow = ivArrow;
    this.ivChargeScreen = ivChargeScreen;
    this.rlCurrentSort = rlCurrentSort;
    this.rvFilter = rvFilter;
    this.stationListRecycler = stationListRecycler;
    this.stationListRefresh = stationListRefresh;
    this.stationListTopScreenLly = stationListTopScreenLly;
    this.stationListTopTv = stationListTopTv;
    this.stationScrollView = stationScrollView;
    this.tvChargeScreen = tvChargeScreen;
    this.tvCurrentSort = tvCurrentSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewChargeStationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewChargeStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to build the root's LayoutParams. Attaching here would make inflate
    // return the parent rather than the root bind expects.
    View root = inflater.inflate(R.layout.hhny_cm_view_charge_station_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewChargeStationListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path; only full success returns
    // from inside it.
    missingId: {
      id = R.id.charge_list_no_data;
      EmptyResultView chargeListNoData = rootView.findViewById(id);
      if (chargeListNoData == null) {
        break missingId;
      }

      id = R.id.charge_list_no_net;
      EmptyResultView chargeListNoNet = rootView.findViewById(id);
      if (chargeListNoNet == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_charge_screen;
      AppCompatImageView ivChargeScreen = rootView.findViewById(id);
      if (ivChargeScreen == null) {
        break missingId;
      }

      id = R.id.rl_current_sort;
      RelativeLayout rlCurrentSort = rootView.findViewById(id);
      if (rlCurrentSort == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.station_list_recycler;
      RecyclerView stationListRecycler = rootView.findViewById(id);
      if (stationListRecycler == null) {
        break missingId;
      }

      id = R.id.station_list_refresh;
      SmartRefreshLayout stationListRefresh = rootView.findViewById(id);
      if (stationListRefresh == null) {
        break missingId;
      }

      id = R.id.station_list_top_screen_lly;
      LinearLayout stationListTopScreenLly = rootView.findViewById(id);
      if (stationListTopScreenLly == null) {
        break missingId;
      }

      id = R.id.station_list_top_tv;
      TextView stationListTopTv = rootView.findViewById(id);
      if (stationListTopTv == null) {
        break missingId;
      }

      id = R.id.station_scroll_view;
      NestedScrollView stationScrollView = rootView.findViewById(id);
      if (stationScrollView == null) {
        break missingId;
      }

      id = R.id.tv_charge_screen;
      TextView tvChargeScreen = rootView.findViewById(id);
      if (tvChargeScreen == null) {
        break missingId;
      }

      id = R.id.tv_current_sort;
      TextView tvCurrentSort = rootView.findViewById(id);
      if (tvCurrentSort == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a wrong root type surfaces as
      // ClassCastException only once every child has been found.
      return new HhnyCmViewChargeStationListBinding((LinearLayout) rootView, chargeListNoData,
          chargeListNoNet, ivArrow, ivChargeScreen, rlCurrentSort, rvFilter, stationListRecycler,
          stationListRefresh, stationListTopScreenLly, stationListTopTv, stationScrollView,
          tvChargeScreen, tvCurrentSort);
    }
    // For example, if station_list_refresh is absent but the seven IDs before it resolve, id still
    // holds R.id.station_list_refresh, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
