/*
 * Gives typed access to the two views of the prepaid layout under its LinearLayout root. inflate
 * creates the layout and passes its root to bind, which looks up both ids and throws, naming the
 * id, on the first one that is absent.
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

public final class HhnyCmActivityPrepaidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPrepaidMoney;

  @NonNull
  public final TextView tvCoupon;

  private HhnyCmActivityPrepaidBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPrepaidMoney, @NonNull TextView tvCoupon) {
    this.rootView = rootView;
    this.rvPrepaidMoney = rvPrepaidMoney;
    this.tvCoupon = tvCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityPrepaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityPrepaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and the root is added by hand below, so bind receives the layout root
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_activity_prepaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityPrepaidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // rv_prepaid_money is checked before tv_coupon, so if both are missing, the message names
    // rv_prepaid_money.
    missingId: {
      id = R.id.rv_prepaid_money;
      RecyclerView rvPrepaidMoney = rootView.findViewById(id);
      if (rvPrepaidMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // lookups succeeded.
      return new HhnyCmActivityPrepaidBinding((LinearLayout) rootView, rvPrepaidMoney, tvCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
