/*
 * Wraps the hhny_cm_item_preference_set_elec_capacity_view layout in a holder exposing its
 * LinearLayout root and the TextView battery_item_tv. Both inflate overloads create the tree and
 * pass its root to bind, which checks that the TextView exists before the private constructor
 * runs. A missing view ends in an exception naming its resource id, so callers never see a null
 * field.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemPreferenceSetElecCapacityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 电池容量
   */
  @NonNull
  public final TextView batteryItemTv;

  private HhnyCmItemPreferenceSetElecCapacityViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryItemTv) {
    this.rootView = rootView;
    this.batteryItemTv = batteryItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemPreferenceSetElecCapacityViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemPreferenceSetElecCapacityViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the inflated root rather than parent, which is the
    // view bind must search; parent still provides layout params.
    View root = inflater.inflate(R.layout.hhny_cm_item_preference_set_elec_capacity_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return HhnyCmItemPreferenceSetElecCapacityViewBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemPreferenceSetElecCapacityViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.battery_item_tv;
      TextView batteryItemTv = rootView.findViewById(id);
      if (batteryItemTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new HhnyCmItemPreferenceSetElecCapacityViewBinding((LinearLayout) rootView,
          batteryItemTv);
    }
    // getResourceName turns the id into a package:type/entry name; an id unknown to the resources
    // makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
