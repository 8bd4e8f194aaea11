/*
 * Wraps the hhny_cm_activity_route_plan layout, whose root is a RelativeLayout and which exposes
 * no child views. inflate builds the tree, and bind only checks and casts the root.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmActivityRoutePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HhnyCmActivityRoutePlanBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityRoutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the layout's own root; attaching to the parent is
    // done by hand below.
    View root = inflater.inflate(R.layout.hhny_cm_activity_route_plan, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityRoutePlanBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the only failure caught before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new HhnyCmActivityRoutePlanBinding((RelativeLayout) rootView);
  }
}
