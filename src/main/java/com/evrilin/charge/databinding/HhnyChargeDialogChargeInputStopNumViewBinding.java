/*
 * Binds a dialog layout with a LinearLayout root, holding a content text, a RecyclerView and two
 * button TextViews. Inflate creates the tree from the layout resource and passes it to bind. Bind
 * looks up the four children by id in order and constructs the binding only when all are found;
 * otherwise it throws NullPointerException naming the first missing id. The binding sets no
 * adapter or listeners on these views.
 */
package com.evrilin.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.charge.R;

public final class HhnyChargeDialogChargeInputStopNumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeConfirmContent;

  /**
   * Exposed as a plain RecyclerView; nothing here assigns a layout manager or adapter, so the code
   * showing the dialog must set both before any items appear.
   */
  @NonNull
  public final RecyclerView rvStopNum;

  @NonNull
  public final TextView stopChargeConfirmCancelBt;

  @NonNull
  public final TextView stopChargeConfirmSureBt;

  private HhnyChargeDialogChargeInputStopNumViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargeConfirmContent, @NonNull RecyclerView rvStopNum,
      @NonNull TextView stopChargeConfirmCancelBt, @NonNull TextView stopChargeConfirmSureBt) {
    this.rootView = rootView;
    this.chargeConfirmContent = chargeConfirmContent;
    this.rvStopNum = rvStopNum;
    this.stopChargeConfirmCancelBt = stopChargeConfirmCancelBt;
    this.stopChargeConfirmSureBt = stopChargeConfirmSureBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyChargeDialogChargeInputStopNumViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters from the XML are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyChargeDialogChargeInputStopNumViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view this layout's root; attaching happens next only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_charge_dialog_charge_input_stop_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyChargeDialogChargeInputStopNumViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the view that was missing.
    missingId: {
      id = R.id.charge_confirm_content;
      TextView chargeConfirmContent = (TextView) rootView.findViewById(id);
      if (chargeConfirmContent == null) {
        break missingId;
      }

      id = R.id.rv_stop_num;
      RecyclerView rvStopNum = (RecyclerView) rootView.findViewById(id);
      if (rvStopNum == null) {
        break missingId;
      }

      id = R.id.stop_charge_confirm_cancel_bt;
      TextView stopChargeConfirmCancelBt = (TextView) rootView.findViewById(id);
      if (stopChargeConfirmCancelBt == null) {
        break missingId;
      }

      id = R.id.stop_charge_confirm_sure_bt;
      TextView stopChargeConfirmSureBt = (TextView) rootView.findViewById(id);
      if (stopChargeConfirmSureBt == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root element is another type.
      return new HhnyChargeDialogChargeInputStopNumViewBinding((LinearLayout) rootView,
          chargeConfirmContent, rvStopNum, stopChargeConfirmCancelBt, stopChargeConfirmSureBt);
    }
    // getResourceName turns the int id into a readable name such as package:id/rv_stop_num for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
