/*
 * Holds typed references to the views of the charge parking list layout: a LinearLayout root
 * containing a SmartRefreshLayout, a RecyclerView and two TextViews. The inflate overloads create
 * the tree and pass it to bind. bind resolves each of the four child ids in order and builds the
 * holder only when all of them are present. The first id that is not found goes into the
 * NullPointerException message.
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

public final class HhnyCmChargeParkingListViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvChargeParking;

  @NonNull
  public final TextView tvChargeParkingAbleCount;

  @NonNull
  public final TextView tvChargeParkingTotalCount;

  private HhnyCmChargeParkingListViewBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView rvChargeParking,
      @NonNull TextView tvChargeParkingAbleCount, @NonNull TextView tvChargeParkingTotalCount) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.rvChargeParking = rvChargeParking;
    this.tvChargeParkingAbleCount = tvChargeParkingAbleCount;
    this.tvChargeParkingTotalCount = tvChargeParkingTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmChargeParkingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmChargeParkingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Adding the view happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.hhny_cm_charge_parking_list_view, parent, false);
    // Attaching with a null parent fails on addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmChargeParkingListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.refresh_view;
      // findViewById searches every descendant of the root, not only its direct children.
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_charge_parking;
      RecyclerView rvChargeParking = rootView.findViewById(id);
      if (rvChargeParking == null) {
        break missingId;
      }

      id = R.id.tv_charge_parking_able_count;
      TextView tvChargeParkingAbleCount = rootView.findViewById(id);
      if (tvChargeParkingAbleCount == null) {
        break missingId;
      }

      id = R.id.tv_charge_parking_total_count;
      TextView tvChargeParkingTotalCount = rootView.findViewById(id);
      if (tvChargeParkingTotalCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // all four children were found.
      return new HhnyCmChargeParkingListViewBinding((LinearLayout) rootView, refreshView,
          rvChargeParking, tvChargeParkingAbleCount, tvChargeParkingTotalCount);
    }
    // Reached only through a break, with id holding the first missing view's id. Its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
