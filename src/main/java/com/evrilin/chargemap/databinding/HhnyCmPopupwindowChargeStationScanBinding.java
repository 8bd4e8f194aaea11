/*
 * Binds the charge-station scan popup, whose root FrameLayout contains a close icon. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * pass it to bind. bind requires the scan_popup_close child and otherwise throws a
 * NullPointerException with that resource name.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmPopupwindowChargeStationScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView scanPopupClose;

  private HhnyCmPopupwindowChargeStationScanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView scanPopupClose) {
    this.rootView = rootView;
    this.scanPopupClose = scanPopupClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment is decided by the flag. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hhny_cm_popupwindow_charge_station_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan_popup_close;
      ImageView scanPopupClose = rootView.findViewById(id);
      if (scanPopupClose == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a missing close icon is reported
      // before a wrong root type.
      return new HhnyCmPopupwindowChargeStationScanBinding((FrameLayout) rootView, scanPopupClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
