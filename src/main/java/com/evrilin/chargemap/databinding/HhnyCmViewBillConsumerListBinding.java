/*
 * Gives typed access to a RelativeLayout-rooted list screen: a LinearLayout, a RecyclerView, three
 * TextViews and an EmptyResultView, each held in a final field. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the six children by id and builds the instance
 * only when every lookup succeeds. If any lookup fails, bind throws a NullPointerException naming
 * the first id that was not found.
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
import com.evrilin.common.view.EmptyResultView;

public final class HhnyCmViewBillConsumerListBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the LinearLayout roots of the sibling bindings;
   * getRoot returns this narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBillConsumerList;

  @NonNull
  public final RecyclerView rvBillConsumerList;

  @NonNull
  public final TextView tvAllChoose;

  @NonNull
  public final TextView tvBillTotalInfo;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final EmptyResultView viewEmptyResult;

  /**
   * The constructor is only reached from bind, after all six views have been checked for null.
   */
  private HhnyCmViewBillConsumerListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBillConsumerList,
      @NonNull RecyclerView rvBillConsumerList, @NonNull TextView tvAllChoose,
      @NonNull TextView tvBillTotalInfo, @NonNull TextView tvNextStep,
      @NonNull EmptyResultView viewEmptyResult) {
    this.rootView = rootView;
    this.llBillConsumerList = llBillConsumerList;
    this.rvBillConsumerList = rvBillConsumerList;
    this.tvAllChoose = tvAllChoose;
    this.tvBillTotalInfo = tvBillTotalInfo;
    this.tvNextStep = tvNextStep;
    this.viewEmptyResult = viewEmptyResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewBillConsumerListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewBillConsumerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than the parent; the
    // optional attach below then adds that root to the parent.
    View root = inflater.inflate(R.layout.hhny_cm_view_bill_consumer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewBillConsumerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The checks run in declaration order and stop at the first failure. For example, if both
    // tv_all_choose and tv_next_step are absent, the loop breaks after two successful lookups and
    // id still holds tv_all_choose. The exception then reports only tv_all_choose.
    missingId: {
      id = R.id.ll_bill_consumer_list;
      LinearLayout llBillConsumerList = rootView.findViewById(id);
      if (llBillConsumerList == null) {
        break missingId;
      }

      id = R.id.rv_bill_consumer_list;
      RecyclerView rvBillConsumerList = rootView.findViewById(id);
      if (rvBillConsumerList == null) {
        break missingId;
      }

      id = R.id.tv_all_choose;
      TextView tvAllChoose = rootView.findViewById(id);
      if (tvAllChoose == null) {
        break missingId;
      }

      id = R.id.tv_bill_total_info;
      TextView tvBillTotalInfo = rootView.findViewById(id);
      if (tvBillTotalInfo == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.view_empty_result;
      // findViewById searches the whole subtree, so this view may sit at any depth under the root.
      // If two descendants share the id, the first one found is used.
      EmptyResultView viewEmptyResult = rootView.findViewById(id);
      if (viewEmptyResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new HhnyCmViewBillConsumerListBinding((RelativeLayout) rootView, llBillConsumerList,
          rvBillConsumerList, tvAllChoose, tvBillTotalInfo, tvNextStep, viewEmptyResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
