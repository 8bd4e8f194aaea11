/*
 * Wraps the hhny_cm_item_holdcos_time layout in a holder exposing its LinearLayout root and two
 * TextViews, tv_id and tv_time. inflate produces the tree and delegates to bind, which checks
 * tv_id first, then tv_time, before building the holder. A missing child ends in an exception
 * naming the first one not found.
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

public final class HhnyCmItemHoldcosTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTime;

  private HhnyCmItemHoldcosTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvId,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemHoldcosTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemHoldcosTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, which is what bind expects;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.hhny_cm_item_holdcos_time, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return HhnyCmItemHoldcosTimeBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemHoldcosTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The checks run in field order, so when neither child exists the message names tv_id.
    missingId: {
      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HhnyCmItemHoldcosTimeBinding((LinearLayout) rootView, tvId, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
