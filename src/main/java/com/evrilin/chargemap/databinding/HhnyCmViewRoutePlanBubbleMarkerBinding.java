/*
 * Wraps the hhny_cm_view_route_plan_bubble_marker layout with a FrameLayout root and exposes its
 * logo image and two text fields, charge counts and distance. Inflating always goes through bind,
 * which finds the three children by ID and either returns the holder or throws naming the first
 * absent ID.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewRoutePlanBubbleMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvChargeCounts;

  @NonNull
  public final TextView tvDistance;

  private HhnyCmViewRoutePlanBubbleMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvChargeCounts, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvChargeCounts = tvChargeCounts;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewRoutePlanBubbleMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewRoutePlanBubbleMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_view_route_plan_bubble_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewRoutePlanBubbleMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order logo, charge counts, distance; id keeps the last ID tried, so if
    // tv_distance is the first missing one the exception names it even though the other two were
    // found.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The same ID is used in the route plan layout, but findViewById searches only this root and
      // its descendants, so the two do not collide.
      id = R.id.tv_charge_counts;
      TextView tvChargeCounts = rootView.findViewById(id);
      if (tvChargeCounts == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      return new HhnyCmViewRoutePlanBubbleMarkerBinding((FrameLayout) rootView, ivLogo,
          tvChargeCounts, tvDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
