/*
 * Binds the charge station number input layout. inflate creates it, and bind resolves four
 * required children by ID: a LinearLayout, a ClearEditText, an ImageView and a TextView.
 * llBottomChargeStationNumInput is not searched for, because it is the LinearLayout root itself,
 * so it and getRoot return the same object.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.ClearEditText;

public final class HhnyCmViewChargeStationNumInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputChangeScan;

  @NonNull
  public final ClearEditText inputClearText;

  @NonNull
  public final ImageView inputClose;

  @NonNull
  public final TextView inputSureBtn;

  /**
   * Same object as rootView; bind stores the cast root in both fields.
   */
  @NonNull
  public final LinearLayout llBottomChargeStationNumInput;

  /**
   * Private, so only bind builds instances, and all six references are non-null by then.
   */
  private HhnyCmViewChargeStationNumInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputChangeScan, @NonNull ClearEditText inputClearText,
      @NonNull ImageView inputClose, @NonNull TextView inputSureBtn,
      @NonNull LinearLayout llBottomChargeStationNumInput) {
    this.rootView = rootView;
    this.inputChangeScan = inputChangeScan;
    this.inputClearText = inputClearText;
    this.inputClose = inputClose;
    this.inputSureBtn = inputSureBtn;
    this.llBottomChargeStationNumInput = llBottomChargeStationNumInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewChargeStationNumInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewChargeStationNumInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets matching LayoutParams. Attaching is done separately,
    // so the new root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.hhny_cm_view_charge_station_num_input, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewChargeStationNumInputBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break it names exactly the missing view.
    int id;
    missingId: {
      id = R.id.input_change_scan;
      LinearLayout inputChangeScan = rootView.findViewById(id);
      if (inputChangeScan == null) {
        break missingId;
      }

      id = R.id.input_clear_text;
      ClearEditText inputClearText = rootView.findViewById(id);
      if (inputClearText == null) {
        break missingId;
      }

      id = R.id.input_close;
      ImageView inputClose = rootView.findViewById(id);
      if (inputClose == null) {
        break missingId;
      }

      id = R.id.input_sure_btn;
      TextView inputSureBtn = rootView.findViewById(id);
      if (inputSureBtn == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, so it can never be missing. The cast throws
      // ClassCastException if the root is not a LinearLayout. Because this comes after the
      // lookups, a missing child is reported before a wrong root type.
      LinearLayout llBottomChargeStationNumInput = (LinearLayout) rootView;

      return new HhnyCmViewChargeStationNumInputBinding((LinearLayout) rootView, inputChangeScan,
          inputClearText, inputClose, inputSureBtn, llBottomChargeStationNumInput);
    }
    // For example, if input_close is absent, the first two lookups pass, id is left at
    // R.id.input_close, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
