/*
 * Wraps the hhny_cm_item_prepaid layout in a holder exposing its LinearLayout root and the
 * TextView tv_item_prepaid. inflate creates the tree and passes its root to bind, which builds the
 * holder only if that TextView is found and otherwise throws naming its id.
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

public final class HhnyCmItemPrepaidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemPrepaid;

  private HhnyCmItemPrepaidBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemPrepaid) {
    this.rootView = rootView;
    this.tvItemPrepaid = tvItemPrepaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemPrepaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemPrepaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, so bind searches the right
    // tree; parent only shapes layout params.
    View root = inflater.inflate(R.layout.hhny_cm_item_prepaid, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent.
      parent.addView(root);
    }
    return HhnyCmItemPrepaidBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemPrepaidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_item_prepaid;
      TextView tvItemPrepaid = rootView.findViewById(id);
      if (tvItemPrepaid == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HhnyCmItemPrepaidBinding((LinearLayout) rootView, tvItemPrepaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
