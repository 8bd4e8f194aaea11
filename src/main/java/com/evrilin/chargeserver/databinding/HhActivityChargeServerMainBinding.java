/*
 * Gives typed access to the views of the charge server main layout. Both inflate overloads build
 * the view tree and pass it to bind, which can also take a tree that is already inflated. bind
 * looks up each required child by ID in a fixed order. Any missing child aborts with a
 * NullPointerException that names its ID, so a returned instance has every field set.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargeserver.R;
import com.evrilin.chargeserver.ui.ChargeServerAMapView;
import com.evrilin.chargeserver.ui.ChargeServerOrderMainView;

public final class HhActivityChargeServerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final LinearLayout floatOperation;

  @NonNull
  public final ChargeServerOrderMainView homeChargeOrderMain;

  @NonNull
  public final ChargeServerAMapView homeChargeServerMap;

  @NonNull
  public final ImageView ivResetLocation;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvMapApprovalNumber;

  private HhActivityChargeServerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flContainer, @NonNull LinearLayout floatOperation,
      @NonNull ChargeServerOrderMainView homeChargeOrderMain,
      @NonNull ChargeServerAMapView homeChargeServerMap, @NonNull ImageView ivResetLocation,
      @NonNull TextView tvExpand, @NonNull TextView tvMapApprovalNumber) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.floatOperation = floatOperation;
    this.homeChargeOrderMain = homeChargeOrderMain;
    this.homeChargeServerMap = homeChargeServerMap;
    this.ivResetLocation = ivResetLocation;
    this.tvExpand = tvExpand;
    this.tvMapApprovalNumber = tvMapApprovalNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhActivityChargeServerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhActivityChargeServerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters, so the call returns the inflated
    // layout itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.hh_activity_charge_server_main, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhActivityChargeServerMainBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout fails here with a ClassCastException, before any lookup
    // runs.
    RelativeLayout flContainer = (RelativeLayout) rootView;
    int id;
    // id always holds the ID being looked up, so when a null result breaks out of this block it
    // names the first missing view. For example, if float_operation and tv_expand are both absent,
    // only float_operation is reported.
    missingId: {
      id = R.id.float_operation;
      LinearLayout floatOperation = rootView.findViewById(id);
      if (floatOperation == null) {
        break missingId;
      }

      id = R.id.home_charge_order_main;
      ChargeServerOrderMainView homeChargeOrderMain = rootView.findViewById(id);
      if (homeChargeOrderMain == null) {
        break missingId;
      }

      id = R.id.home_charge_server_map;
      ChargeServerAMapView homeChargeServerMap = rootView.findViewById(id);
      if (homeChargeServerMap == null) {
        break missingId;
      }

      id = R.id.iv_reset_location;
      ImageView ivResetLocation = rootView.findViewById(id);
      if (ivResetLocation == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_map_approval_number;
      TextView tvMapApprovalNumber = rootView.findViewById(id);
      if (tvMapApprovalNumber == null) {
        break missingId;
      }

      return new HhActivityChargeServerMainBinding((RelativeLayout) rootView, flContainer,
          floatOperation, homeChargeOrderMain, homeChargeServerMap, ivResetLocation, tvExpand,
          tvMapApprovalNumber);
    }
    // Reached only by a break; the failing ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
