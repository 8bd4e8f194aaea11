/*
 * Gives typed access to the views of the map address info window layout, whose root FrameLayout
 * doubles as the markerAddress field. The inflate overloads build the tree and defer to bind,
 * which casts the root and then looks up four views in order. Any missing view ends in a
 * NullPointerException carrying its resource name; otherwise every field is non-null.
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

public final class HhChargeserverAmapAddressInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it by ID.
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

  private HhChargeserverAmapAddressInfoWindowBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverAmapAddressInfoWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhChargeserverAmapAddressInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attaching, when requested,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.hh_chargeserver_amap_address_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverAmapAddressInfoWindowBinding bind(@NonNull View rootView) {
    // This cast happens before the labeled block, so a root that is not a FrameLayout throws
    // ClassCastException rather than the missing-ID exception.
    FrameLayout markerAddress = (FrameLayout) rootView;
    int id;
    // Each failed lookup breaks out with id still set to that lookup. For example, an absent
    // tv_address makes the message name tv_address, and tv_modify_address is never checked.
    missingId: {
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

      return new HhChargeserverAmapAddressInfoWindowBinding((FrameLayout) rootView, markerAddress,
          markerAddressSupported, markerAddressUnsupported, tvAddress, tvModifyAddress);
    }
    // Only a break reaches this point, so id is always the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
