/*
 * Wraps the order list layout, whose root is a SmartRefreshLayout holding a RecyclerView plus
 * no-data and no-network placeholders. inflate loads the layout and passes it to bind, which finds
 * each child by ID and throws naming the first one absent.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HhnyCmViewOrderListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llNoNet;

  /**
   * Same object as the root: bind casts the root instead of searching for a child, so getRoot()
   * and this field refer to one refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final TextView tvEmpty;

  private HhnyCmViewOrderListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llNoNet,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrderList,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.llNoNet = llNoNet;
    this.refreshLayout = refreshLayout;
    this.rvOrderList = rvOrderList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater is told not to attach, so
   * the returned view is the inflated root, which is then added explicitly.
   */
  @NonNull
  public static HhnyCmViewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_view_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ll_no_data, ll_no_net, rv_order_list and tv_empty in that order; if both rv_order_list
   * and tv_empty are absent, the message names rv_order_list.
   */
  @NonNull
  public static HhnyCmViewOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_net;
      LinearLayout llNoNet = rootView.findViewById(id);
      if (llNoNet == null) {
        break missingId;
      }

      // No ID is looked up here, so a root that is not a SmartRefreshLayout ends in
      // ClassCastException rather than the missing-view message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_order_list;
      RecyclerView rvOrderList = rootView.findViewById(id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new HhnyCmViewOrderListBinding((SmartRefreshLayout) rootView, llNoData, llNoNet,
          refreshLayout, rvOrderList, tvEmpty);
    }
    // id holds the last ID assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
