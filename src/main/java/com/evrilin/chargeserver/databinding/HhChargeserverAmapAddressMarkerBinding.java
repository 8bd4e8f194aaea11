/*
 * Wraps the map address marker layout, a FrameLayout holding one required ImageView. inflate
 * builds the tree and hands it to bind, which returns an instance only if the marker view is found
 * and otherwise throws a NullPointerException naming its ID.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargeserver.R;

public final class HhChargeserverAmapAddressMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView marker;

  private HhChargeserverAmapAddressMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView marker) {
    this.rootView = rootView;
    this.marker = marker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverAmapAddressMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhChargeserverAmapAddressMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflated root is returned; parent must be non-null
    // if attaching is requested.
    View root = inflater.inflate(R.layout.hh_chargeserver_amap_address_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverAmapAddressMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marker;
      ImageView marker = rootView.findViewById(id);
      if (marker == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException only once marker has been found.
      return new HhChargeserverAmapAddressMarkerBinding((FrameLayout) rootView, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
