/*
 * Binds the stop-number item layout, a LinearLayout root holding one TextView. StopChargeDialog's
 * adapter uses this layout to show each character of the stop code. Both inflate overloads end in
 * bind, which looks up stop_num and throws a NullPointerException naming the id if it is absent.
 * The root is cast to LinearLayout, so any other root type fails with a ClassCastException.
 */
package com.evrilin.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.charge.R;

public final class HhnyChargeItemStopNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopNum;

  private HhnyChargeItemStopNumBinding(@NonNull LinearLayout rootView, @NonNull TextView stopNum) {
    this.rootView = rootView;
    this.stopNum = stopNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyChargeItemStopNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyChargeItemStopNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_charge_item_stop_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyChargeItemStopNumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.stop_num;
      TextView stopNum = rootView.findViewById(id);
      if (stopNum == null) {
        break missingId;
      }

      return new HhnyChargeItemStopNumBinding((LinearLayout) rootView, stopNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
