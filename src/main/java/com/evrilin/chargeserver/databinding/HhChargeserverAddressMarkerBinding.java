/*
 * Gives typed access to the five required views of the address marker layout, whose root is a
 * LinearLayout. Both inflate overloads build the tree and delegate to bind. bind checks each view
 * in declaration order and either returns a fully populated instance or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargeserver.R;

public final class HhChargeserverAddressMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID rather than taken from the root, so it may be any view in the tree that carries
   * marker_address.
   */
  @NonNull
  public final FrameLayout markerAddress;

  @NonNull
  public final RelativeLayout markerAddressSupported;

  @NonNull
  public final LinearLayout markerAddressUnsupported;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvModifyAddress;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private HhChargeserverAddressMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout markerAddress, @NonNull RelativeLayout markerAddressSupported,
      @NonNull LinearLayout markerAddressUnsupported, @NonNull TextView tvAddress,
      @NonNull TextView tvModifyAddress) {
    this.rootView = rootView;
    this.markerAddress = markerAddress;
    this.markerAddressSupported = markerAddressSupported;
    this.markerAddressUnsupported = markerAddressUnsupported;
    this.tvAddress = tvAddress;
    this.tvModifyAddress = tvModifyAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverAddressMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhChargeserverAddressMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the result is the inflated root, not parent; parent
    // only shapes the layout parameters.
    View root = inflater.inflate(R.layout.hh_chargeserver_address_marker, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverAddressMarkerBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched for, so the error after a break names exactly the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.marker_address;
      FrameLayout markerAddress = rootView.findViewById(id);
      if (markerAddress == null) {
        break missingId;
      }

      id = R.id.marker_address_supported;
      RelativeLayout markerAddressSupported = rootView.findViewById(id);
      if (markerAddressSupported == null) {
        break missingId;
      }

      id = R.id.marker_address_unsupported;
      LinearLayout markerAddressUnsupported = rootView.findViewById(id);
      if (markerAddressUnsupported == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_modify_address;
      TextView tvModifyAddress = rootView.findViewById(id);
      if (tvModifyAddress == null) {
        break missingId;
      }

      // The root cast is unchecked until here: a root that is not a LinearLayout passes all
      // lookups and only then fails with a ClassCastException.
      return new HhChargeserverAddressMarkerBinding((LinearLayout) rootView, markerAddress,
          markerAddressSupported, markerAddressUnsupported, tvAddress, tvModifyAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
