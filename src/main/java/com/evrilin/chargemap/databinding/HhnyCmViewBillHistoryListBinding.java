/*
 * Gives typed access to a LinearLayout-rooted list that holds a SmartRefreshLayout, a RecyclerView
 * and an EmptyResultView, each held in a final field. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the three views in order and builds the instance only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.EmptyResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HhnyCmViewBillHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as SmartRefreshLayout from the scwang refresh library; the layout must
   * declare that exact class, or a subclass, under this id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBillHistory;

  @NonNull
  public final EmptyResultView viewEmptyResult;

  private HhnyCmViewBillHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBillHistory,
      @NonNull EmptyResultView viewEmptyResult) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBillHistory = rvBillHistory;
    this.viewEmptyResult = viewEmptyResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewBillHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewBillHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root rather than the parent, and the
    // attach step below adds it to the parent only when asked.
    View root = inflater.inflate(R.layout.hhny_cm_view_bill_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewBillHistoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookups stop at the first null, so if all three views were missing, only refreshLayout
      // would be reported.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_bill_history;
      RecyclerView rvBillHistory = rootView.findViewById(id);
      if (rvBillHistory == null) {
        break missingId;
      }

      id = R.id.view_empty_result;
      EmptyResultView viewEmptyResult = rootView.findViewById(id);
      if (viewEmptyResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HhnyCmViewBillHistoryListBinding((LinearLayout) rootView, refreshLayout,
          rvBillHistory, viewEmptyResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
