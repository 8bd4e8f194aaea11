/*
 * Wraps the hhny_cm_view_search_result layout, whose root is a RelativeLayout, giving typed access
 * to a search history block, a result block with address and charge station lists, two
 * EmptyResultView placeholders, a SmartRefreshLayout and several text views. The inflate overloads
 * create the view tree and hand it to bind, which resolves all eleven children by ID in field
 * declaration order and throws on the first one absent. Several fields use app or library view
 * types, so the layout must declare matching classes for those IDs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.MaxHeightRecyclerView;
import com.evrilin.common.view.EmptyResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HhnyCmViewSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final EmptyResultView normelioLayoutSearchAddressEmpty;

  @NonNull
  public final EmptyResultView normelioLayoutSearchChargeStationEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearchHistory;

  /**
   * Declared as MaxHeightRecyclerView rather than plain RecyclerView, unlike the other two lists,
   * so that subclass's own members are reachable without a cast.
   */
  @NonNull
  public final MaxHeightRecyclerView rvSearchResultAddress;

  @NonNull
  public final RecyclerView rvSearchResultChargeStation;

  @NonNull
  public final TextView tvClearSearchHistory;

  @NonNull
  public final TextView tvSearchAddressShowMore;

  @NonNull
  public final TextView tvSearchNotice;

  /**
   * Private; bind is the only caller and passes views it has already checked to be non-null.
   */
  private HhnyCmViewSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSearchHistory, @NonNull LinearLayout llSearchResult,
      @NonNull EmptyResultView normelioLayoutSearchAddressEmpty,
      @NonNull EmptyResultView normelioLayoutSearchChargeStationEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSearchHistory,
      @NonNull MaxHeightRecyclerView rvSearchResultAddress,
      @NonNull RecyclerView rvSearchResultChargeStation, @NonNull TextView tvClearSearchHistory,
      @NonNull TextView tvSearchAddressShowMore, @NonNull TextView tvSearchNotice) {
    this.rootView = rootView;
    this.llSearchHistory = llSearchHistory;
    this.llSearchResult = llSearchResult;
    this.normelioLayoutSearchAddressEmpty = normelioLayoutSearchAddressEmpty;
    this.normelioLayoutSearchChargeStationEmpty = normelioLayoutSearchChargeStationEmpty;
    this.refreshLayout = refreshLayout;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchResultAddress = rvSearchResultAddress;
    this.rvSearchResultChargeStation = rvSearchResultChargeStation;
    this.tvClearSearchHistory = tvClearSearchHistory;
    this.tvSearchAddressShowMore = tvSearchAddressShowMore;
    this.tvSearchNotice = tvSearchNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is kept from the inflater and applied below with addView, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_view_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress; a break leaves it at the first missing ID, so if
    // only refreshLayout is absent, the four earlier lookups succeed and the message names
    // R.id.refreshLayout's resource name.
    missingId: {
      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = rootView.findViewById(id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.normelio_layout_search_address_empty;
      // Assigned to EmptyResultView, so the layout must declare that class under this ID or the
      // assignment throws a ClassCastException.
      EmptyResultView normelioLayoutSearchAddressEmpty = rootView.findViewById(id);
      if (normelioLayoutSearchAddressEmpty == null) {
        break missingId;
      }

      id = R.id.normelio_layout_search_charge_station_empty;
      EmptyResultView normelioLayoutSearchChargeStationEmpty = rootView.findViewById(id);
      if (normelioLayoutSearchChargeStationEmpty == null) {
        break missingId;
      }

      // This ID is camel-cased, unlike the snake-case IDs around it; renaming it in the layout
      // requires changing this reference and the field name together.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_result_address;
      // Assigning the lookup to the MaxHeightRecyclerView type throws a ClassCastException if the
      // layout declares a plain RecyclerView for this ID.
      MaxHeightRecyclerView rvSearchResultAddress = rootView.findViewById(id);
      if (rvSearchResultAddress == null) {
        break missingId;
      }

      id = R.id.rv_search_result_charge_station;
      RecyclerView rvSearchResultChargeStation = rootView.findViewById(id);
      if (rvSearchResultChargeStation == null) {
        break missingId;
      }

      id = R.id.tv_clear_search_history;
      TextView tvClearSearchHistory = rootView.findViewById(id);
      if (tvClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_address_show_more;
      TextView tvSearchAddressShowMore = rootView.findViewById(id);
      if (tvSearchAddressShowMore == null) {
        break missingId;
      }

      id = R.id.tv_search_notice;
      TextView tvSearchNotice = rootView.findViewById(id);
      if (tvSearchNotice == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast fails if the layout root is not a
      // RelativeLayout.
      return new HhnyCmViewSearchResultBinding((RelativeLayout) rootView, llSearchHistory,
          llSearchResult, normelioLayoutSearchAddressEmpty, normelioLayoutSearchChargeStationEmpty,
          refreshLayout, rvSearchHistory, rvSearchResultAddress, rvSearchResultChargeStation,
          tvClearSearchHistory, tvSearchAddressShowMore, tvSearchNotice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
