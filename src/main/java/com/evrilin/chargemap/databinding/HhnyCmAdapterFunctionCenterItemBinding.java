/*
 * Binds a LinearLayout row that holds a logo image and a name label. inflate creates the tree from
 * the layout resource and hands it to bind. bind treats the root as the row container and finds
 * the two children by id. If a child is missing, it throws a NullPointerException carrying that
 * id's resource name.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmAdapterFunctionCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  private HhnyCmAdapterFunctionCenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llContainer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterFunctionCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterFunctionCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only supplying layout parameters, so attaching is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_function_center_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterFunctionCenterItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // llContainer is the root itself, not a child lookup, so it always equals getRoot(). A root
      // of another type throws a ClassCastException here, before tv_name is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new HhnyCmAdapterFunctionCenterItemBinding((LinearLayout) rootView, ivLogo,
          llContainer, tvName);
    }
    // id holds the lookup that failed. For example, when the logo is found but the label is not,
    // it holds tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
