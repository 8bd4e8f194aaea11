/*
 * Binds a screen layout whose RelativeLayout root holds a CoordinatorLayout, a plain mask view and
 * four app views for activity content, the map, its guide and its navigation. inflate builds the
 * tree and passes it to bind. bind resolves the six children by id in a fixed order, then casts
 * the root. The first absent child ends the binding with a NullPointerException that names its id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ActivityView;
import com.evrilin.chargemap.view.HomeMapGuideView;
import com.evrilin.chargemap.view.HomeMapNavView;
import com.evrilin.chargemap.view.HomeMapViewV2;

public final class HhnyCmAtivityHomeMapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityView activityView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Held as a plain View, so any view class under top_mask satisfies the lookup.
   */
  @NonNull
  public final View topMask;

  @NonNull
  public final HomeMapViewV2 viewHomeMap;

  @NonNull
  public final HomeMapGuideView viewHomeMapGuide;

  @NonNull
  public final HomeMapNavView viewHomeMapNav;

  private HhnyCmAtivityHomeMapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityView activityView, @NonNull CoordinatorLayout coordinator,
      @NonNull View topMask, @NonNull HomeMapViewV2 viewHomeMap,
      @NonNull HomeMapGuideView viewHomeMapGuide, @NonNull HomeMapNavView viewHomeMapNav) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.coordinator = coordinator;
    this.topMask = topMask;
    this.viewHomeMap = viewHomeMap;
    this.viewHomeMapGuide = viewHomeMapGuide;
    this.viewHomeMapNav = viewHomeMapNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAtivityHomeMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAtivityHomeMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters. attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.hhny_cm_ativity_home_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAtivityHomeMapViewBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out so its id can be reported.
    int id;
    missingId: {
      // The order is activity_view, coordinator, top_mask, view_home_map, view_home_map_guide,
      // view_home_map_nav. If the guide and the nav are both missing, the message names
      // view_home_map_guide.
      id = R.id.activity_view;
      // findViewById returns a generic type, so a view with this id that is not an ActivityView
      // throws a ClassCastException here instead of the missing-id error.
      ActivityView activityView = rootView.findViewById(id);
      if (activityView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = rootView.findViewById(id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.view_home_map;
      // The map view must be a HomeMapViewV2 under view_home_map. Another view class there fails
      // on this assignment.
      HomeMapViewV2 viewHomeMap = rootView.findViewById(id);
      if (viewHomeMap == null) {
        break missingId;
      }

      id = R.id.view_home_map_guide;
      HomeMapGuideView viewHomeMapGuide = rootView.findViewById(id);
      if (viewHomeMapGuide == null) {
        break missingId;
      }

      id = R.id.view_home_map_nav;
      HomeMapNavView viewHomeMapNav = rootView.findViewById(id);
      if (viewHomeMapNav == null) {
        break missingId;
      }

      // The root cast comes last, so a non-RelativeLayout root is detected only after all six
      // children were found.
      return new HhnyCmAtivityHomeMapViewBinding((RelativeLayout) rootView, activityView,
          coordinator, topMask, viewHomeMap, viewHomeMapGuide, viewHomeMapNav);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
