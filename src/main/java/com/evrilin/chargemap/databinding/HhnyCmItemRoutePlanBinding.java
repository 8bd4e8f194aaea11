/*
 * Holds typed references to the three text views of a route plan item, plus its root LinearLayout.
 * Each inflate overload builds the view tree from the layout and hands the root to bind. bind
 * looks up each text view by id in a fixed order and either returns a filled holder or throws an
 * exception naming the first id it could not find. llRoutePlan and getRoot return the same object.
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

public final class HhnyCmItemRoutePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself: bind takes it by casting rootView, not by searching for an id.
   */
  @NonNull
  public final LinearLayout llRoutePlan;

  @NonNull
  public final TextView tvRoutePlanDistance;

  @NonNull
  public final TextView tvRoutePlanDuration;

  @NonNull
  public final TextView tvRoutePlanTactics;

  private HhnyCmItemRoutePlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoutePlan, @NonNull TextView tvRoutePlanDistance,
      @NonNull TextView tvRoutePlanDuration, @NonNull TextView tvRoutePlanTactics) {
    this.rootView = rootView;
    this.llRoutePlan = llRoutePlan;
    this.tvRoutePlanDistance = tvRoutePlanDistance;
    this.tvRoutePlanDuration = tvRoutePlanDuration;
    this.tvRoutePlanTactics = tvRoutePlanTactics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemRoutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_item_route_plan, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly. Adding happens after inflation, so the value passed to bind is still the item
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemRoutePlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout throws a
      // ClassCastException here, before any id is checked.
      LinearLayout llRoutePlan = (LinearLayout) rootView;

      id = R.id.tv_route_plan_distance;
      TextView tvRoutePlanDistance = rootView.findViewById(id);
      if (tvRoutePlanDistance == null) {
        break missingId;
      }

      id = R.id.tv_route_plan_duration;
      TextView tvRoutePlanDuration = rootView.findViewById(id);
      if (tvRoutePlanDuration == null) {
        break missingId;
      }

      id = R.id.tv_route_plan_tactics;
      TextView tvRoutePlanTactics = rootView.findViewById(id);
      if (tvRoutePlanTactics == null) {
        break missingId;
      }

      return new HhnyCmItemRoutePlanBinding((LinearLayout) rootView, llRoutePlan,
          tvRoutePlanDistance, tvRoutePlanDuration, tvRoutePlanTactics);
    }
    // id still holds the last id tried. If distance and duration resolve but tactics does not, the
    // message names tv_route_plan_tactics in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
