/*
 * Gives typed access to the name, number and status text views of one connector row in a scan
 * charge result. The inflate overloads create the row from its layout and pass the root to bind.
 * bind requires all three text views and returns the holder only when each one is found.
 * itemConnector and getRoot return the same ConstraintLayout.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemScanChargeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout itemConnector;

  @NonNull
  public final TextView tvConnectorName;

  @NonNull
  public final TextView tvConnectorNumber;

  @NonNull
  public final TextView tvConnectorStatus;

  private HhnyCmItemScanChargeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemConnector, @NonNull TextView tvConnectorName,
      @NonNull TextView tvConnectorNumber, @NonNull TextView tvConnectorStatus) {
    this.rootView = rootView;
    this.itemConnector = itemConnector;
    this.tvConnectorName = tvConnectorName;
    this.tvConnectorNumber = tvConnectorNumber;
    this.tvConnectorStatus = tvConnectorStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemScanChargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemScanChargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately below, so the
    // inflater returns the row root and not the parent.
    View root = inflater.inflate(R.layout.hhny_cm_item_scan_charge_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemScanChargeResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any of
      // the three ids are checked.
      ConstraintLayout itemConnector = (ConstraintLayout) rootView;

      id = R.id.tv_connector_name;
      TextView tvConnectorName = rootView.findViewById(id);
      if (tvConnectorName == null) {
        break missingId;
      }

      id = R.id.tv_connector_number;
      TextView tvConnectorNumber = rootView.findViewById(id);
      if (tvConnectorNumber == null) {
        break missingId;
      }

      id = R.id.tv_connector_status;
      TextView tvConnectorStatus = rootView.findViewById(id);
      if (tvConnectorStatus == null) {
        break missingId;
      }

      return new HhnyCmItemScanChargeResultBinding((ConstraintLayout) rootView, itemConnector,
          tvConnectorName, tvConnectorNumber, tvConnectorStatus);
    }
    // Only the first missing id is reported. If both tv_connector_name and tv_connector_status are
    // absent, the loop stops at the name lookup, so the message names tv_connector_name and never
    // reaches the status check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
