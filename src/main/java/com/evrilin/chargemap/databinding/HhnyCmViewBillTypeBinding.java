/*
 * Gives typed access to a LinearLayout-rooted view holding two LinearLayout children, each held in
 * a final field. Inflating the layout passes its root to bind, which finds ll_bill_consumer and
 * then ll_bill_history. bind builds the instance only when both are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewBillTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBillConsumer;

  @NonNull
  public final LinearLayout llBillHistory;

  private HhnyCmViewBillTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBillConsumer, @NonNull LinearLayout llBillHistory) {
    this.rootView = rootView;
    this.llBillConsumer = llBillConsumer;
    this.llBillHistory = llBillHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewBillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewBillTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the layout params; attaching happens separately, so the value
    // returned here is always the layout root.
    View root = inflater.inflate(R.layout.hhny_cm_view_bill_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewBillTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // If both views are missing, the loop breaks at the first lookup and only ll_bill_consumer is
    // reported.
    missingId: {
      id = R.id.ll_bill_consumer;
      LinearLayout llBillConsumer = rootView.findViewById(id);
      if (llBillConsumer == null) {
        break missingId;
      }

      id = R.id.ll_bill_history;
      LinearLayout llBillHistory = rootView.findViewById(id);
      if (llBillHistory == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new HhnyCmViewBillTypeBinding((LinearLayout) rootView, llBillConsumer, llBillHistory);
    }
    // getResourceName converts the int id left by the failed lookup into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
