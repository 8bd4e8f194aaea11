/*
 * Gives typed access to the eight required views of the charge tip dialog layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and call bind, which searches for each
 * view by ID in declaration order. It stops at the first absent view with a NullPointerException
 * naming it, and constructs the binding only when all eight are found.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargeserver.R;

public final class HhChargeserverDialogChargeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CheckBox cbNoWaring;

  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final TextView tvChargeAmountTip;

  @NonNull
  public final TextView tvChargeTitle;

  @NonNull
  public final TextView tvNoWarning;

  /**
   * Private; bind is the only caller and passes views that are already checked to be non-null.
   */
  private HhChargeserverDialogChargeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNo, @NonNull TextView btnOk, @NonNull CheckBox cbNoWaring,
      @NonNull View lineH, @NonNull View lineV, @NonNull TextView tvChargeAmountTip,
      @NonNull TextView tvChargeTitle, @NonNull TextView tvNoWarning) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.cbNoWaring = cbNoWaring;
    this.lineH = lineH;
    this.lineV = lineV;
    this.tvChargeAmountTip = tvChargeAmountTip;
    this.tvChargeTitle = tvChargeTitle;
    this.tvNoWarning = tvNoWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverDialogChargeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhChargeserverDialogChargeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflated root is returned instead of parent, and
    // parent only informs the layout parameters.
    View root = inflater.inflate(R.layout.hh_chargeserver_dialog_charge_tip, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverDialogChargeTipBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_no_waring;
      CheckBox cbNoWaring = rootView.findViewById(id);
      if (cbNoWaring == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any type with this ID satisfies the check.
      id = R.id.line_h;
      View lineH = rootView.findViewById(id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.tv_charge_amount_tip;
      TextView tvChargeAmountTip = rootView.findViewById(id);
      if (tvChargeAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_charge_title;
      TextView tvChargeTitle = rootView.findViewById(id);
      if (tvChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_warning;
      TextView tvNoWarning = rootView.findViewById(id);
      if (tvNoWarning == null) {
        break missingId;
      }

      // Cast after all eight lookups; a root of any other type fails here with a
      // ClassCastException.
      return new HhChargeserverDialogChargeTipBinding((ConstraintLayout) rootView, btnNo, btnOk,
          cbNoWaring, lineH, lineV, tvChargeAmountTip, tvChargeTitle, tvNoWarning);
    }
    // Reached only through a break, so the message names the first absent view, for example line_v
    // when lineH exists but lineV does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
