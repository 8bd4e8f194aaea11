/*
 * Binds the charge-station number input popup, whose root LinearLayout holds a
 * ChargeStationNumInputView. The inflate overloads inflate the layout detached, add it to a parent
 * only when asked, and hand it to bind. bind resolves the single child by id and throws a
 * NullPointerException naming view_charge_station_num_input if it is missing.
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
import com.evrilin.chargemap.view.ChargeStationNumInputView;

public final class HhnyCmPopupwindowChargeStationNumInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, taken by cast in bind, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout llBottomChargeStationNumInput;

  @NonNull
  public final ChargeStationNumInputView viewChargeStationNumInput;

  private HhnyCmPopupwindowChargeStationNumInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomChargeStationNumInput,
      @NonNull ChargeStationNumInputView viewChargeStationNumInput) {
    this.rootView = rootView;
    this.llBottomChargeStationNumInput = llBottomChargeStationNumInput;
    this.viewChargeStationNumInput = viewChargeStationNumInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationNumInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationNumInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true flag with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.hhny_cm_popupwindow_charge_station_num_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationNumInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout llBottomChargeStationNumInput = (LinearLayout) rootView;

      // This is the only id lookup, so it is the only id a missing-view error from this binding
      // can name.
      id = R.id.view_charge_station_num_input;
      ChargeStationNumInputView viewChargeStationNumInput = rootView.findViewById(id);
      if (viewChargeStationNumInput == null) {
        break missingId;
      }

      return new HhnyCmPopupwindowChargeStationNumInputBinding((LinearLayout) rootView,
          llBottomChargeStationNumInput, viewChargeStationNumInput);
    }
    // getResourceName turns the numeric id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
