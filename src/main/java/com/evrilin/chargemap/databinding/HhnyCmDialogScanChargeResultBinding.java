/*
 * Binds the scan-charge-result dialog layout: it inflates
 * R.layout.hhny_cm_dialog_scan_charge_result or takes a view inflated elsewhere, looks up a
 * RecyclerView and a cancel TextView by id, and keeps them with the LinearLayout root in final
 * fields. Both inflate overloads end in bind, so every instance has passed the same lookups, and a
 * failed lookup throws instead of leaving a field null.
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

public final class HhnyCmDialogScanChargeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScanResult;

  @NonNull
  public final TextView tvCancel;

  private HhnyCmDialogScanChargeResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScanResult, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvScanResult = rvScanResult;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogScanChargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogScanChargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next lines, which need
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_scan_charge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogScanChargeResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.rv_scan_result;
      RecyclerView rvScanResult = rootView.findViewById(id);
      if (rvScanResult == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when both ids resolved; the root must be a LinearLayout or the cast throws a
      // ClassCastException.
      return new HhnyCmDialogScanChargeResultBinding((LinearLayout) rootView, rvScanResult,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
