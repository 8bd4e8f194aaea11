/*
 * Binds the bill screen layout, a RelativeLayout root holding six custom bill views, to typed
 * fields. inflate creates the layout and hands it to bind. bind finds each view by id and throws
 * with the resource name of the first one missing; otherwise it passes all six to the private
 * constructor. The fields are public and final, so callers read them directly once binding
 * succeeds.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.BillConsumerInfoMoreView;
import com.evrilin.chargemap.view.BillConsumerInfoView;
import com.evrilin.chargemap.view.BillConsumerListView;
import com.evrilin.chargemap.view.BillHistoryDetailView;
import com.evrilin.chargemap.view.BillHistoryListView;
import com.evrilin.chargemap.view.BillTypeView;

public final class HhnyCmActivityBillBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, which returns it typed as a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BillHistoryDetailView billHistoryDetailView;

  @NonNull
  public final BillHistoryListView billHistoryListView;

  @NonNull
  public final BillConsumerInfoMoreView billInfoMoreView;

  @NonNull
  public final BillConsumerInfoView billInfoView;

  @NonNull
  public final BillConsumerListView billListView;

  @NonNull
  public final BillTypeView billTypeView;

  private HhnyCmActivityBillBinding(@NonNull RelativeLayout rootView,
      @NonNull BillHistoryDetailView billHistoryDetailView,
      @NonNull BillHistoryListView billHistoryListView,
      @NonNull BillConsumerInfoMoreView billInfoMoreView, @NonNull BillConsumerInfoView billInfoView,
      @NonNull BillConsumerListView billListView, @NonNull BillTypeView billTypeView) {
    this.rootView = rootView;
    this.billHistoryDetailView = billHistoryDetailView;
    this.billHistoryListView = billHistoryListView;
    this.billInfoMoreView = billInfoMoreView;
    this.billInfoView = billInfoView;
    this.billListView = billListView;
    this.billTypeView = billTypeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, and the parent only lends
    // layout parameters. The addView below does the attaching when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hhny_cm_activity_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityBillBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run from the history detail view to the type view. When several views are absent,
      // only the first is reported.
      id = R.id.bill_history_detail_view;
      BillHistoryDetailView billHistoryDetailView = rootView.findViewById(id);
      if (billHistoryDetailView == null) {
        break missingId;
      }

      id = R.id.bill_history_list_view;
      BillHistoryListView billHistoryListView = rootView.findViewById(id);
      if (billHistoryListView == null) {
        break missingId;
      }

      id = R.id.bill_info_more_view;
      BillConsumerInfoMoreView billInfoMoreView = rootView.findViewById(id);
      if (billInfoMoreView == null) {
        break missingId;
      }

      id = R.id.bill_info_view;
      BillConsumerInfoView billInfoView = rootView.findViewById(id);
      if (billInfoView == null) {
        break missingId;
      }

      id = R.id.bill_list_view;
      BillConsumerListView billListView = rootView.findViewById(id);
      if (billListView == null) {
        break missingId;
      }

      id = R.id.bill_type_view;
      BillTypeView billTypeView = rootView.findViewById(id);
      if (billTypeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new HhnyCmActivityBillBinding((RelativeLayout) rootView, billHistoryDetailView,
          billHistoryListView, billInfoMoreView, billInfoView, billListView, billTypeView);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
