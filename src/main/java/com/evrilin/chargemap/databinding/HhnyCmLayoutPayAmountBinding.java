/*
 * Binds the hhny_cm_layout_pay_amount layout, a RelativeLayout root with two text views for the
 * amount and its unit. inflate creates the root and bind finds both children, throwing
 * NullPointerException naming whichever id is found missing first.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmLayoutPayAmountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPrepaidMoney;

  @NonNull
  public final TextView tvPrepaidUnit;

  /**
   * Private, so instances come only from bind with both views present.
   */
  private HhnyCmLayoutPayAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPrepaidMoney, @NonNull TextView tvPrepaidUnit) {
    this.rootView = rootView;
    this.tvPrepaidMoney = tvPrepaidMoney;
    this.tvPrepaidUnit = tvPrepaidUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutPayAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutPayAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is the layout root and not the parent.
    View root = inflater.inflate(R.layout.hhny_cm_layout_pay_amount, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutPayAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_prepaid_money;
      // tv_prepaid_money is checked before tv_prepaid_unit, so if both are absent the message
      // names tv_prepaid_money.
      TextView tvPrepaidMoney = (TextView) rootView.findViewById(id);
      if (tvPrepaidMoney == null) {
        break missingId;
      }

      id = R.id.tv_prepaid_unit;
      TextView tvPrepaidUnit = (TextView) rootView.findViewById(id);
      if (tvPrepaidUnit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HhnyCmLayoutPayAmountBinding((RelativeLayout) rootView, tvPrepaidMoney,
          tvPrepaidUnit);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
