/*
 * Gives typed access to the charge content dialog layout, a ConstraintLayout with one checkbox and
 * two text views. Both inflate overloads end in bind, which checks each required view in turn and
 * throws a NullPointerException naming the first one that is absent. A returned instance therefore
 * never holds a null view.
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

public final class HhChargeserverDialogChargeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNoWaring;

  @NonNull
  public final TextView tvChargeAmountTip;

  @NonNull
  public final TextView tvNoWarning;

  private HhChargeserverDialogChargeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNoWaring, @NonNull TextView tvChargeAmountTip,
      @NonNull TextView tvNoWarning) {
    this.rootView = rootView;
    this.cbNoWaring = cbNoWaring;
    this.tvChargeAmountTip = tvChargeAmountTip;
    this.tvNoWarning = tvNoWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverDialogChargeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhChargeserverDialogChargeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.hh_chargeserver_dialog_charge_content, parent, false);
    // Attaching is done by hand here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverDialogChargeContentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id unchanged. For example, if only tv_no_warning
    // is absent, the first two lookups succeed and the message names tv_no_warning.
    missingId: {
      id = R.id.cb_no_waring;
      CheckBox cbNoWaring = rootView.findViewById(id);
      if (cbNoWaring == null) {
        break missingId;
      }

      id = R.id.tv_charge_amount_tip;
      TextView tvChargeAmountTip = rootView.findViewById(id);
      if (tvChargeAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_no_warning;
      TextView tvNoWarning = rootView.findViewById(id);
      if (tvNoWarning == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root type surfaces here as a
      // ClassCastException.
      return new HhChargeserverDialogChargeContentBinding((ConstraintLayout) rootView, cbNoWaring,
          tvChargeAmountTip, tvNoWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
