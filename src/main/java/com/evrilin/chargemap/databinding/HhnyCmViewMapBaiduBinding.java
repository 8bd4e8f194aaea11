/*
 * Wraps a layout whose RelativeLayout root is the only view exposed; no children are looked up or
 * held. inflate builds the tree and passes it to bind, which rejects a null root and casts it.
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

public final class HhnyCmViewMapBaiduBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HhnyCmViewMapBaiduBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewMapBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewMapBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true, which then requires it
    // to be non-null.
    View root = inflater.inflate(R.layout.hhny_cm_view_map_baidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewMapBaiduBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing else is validated, so any RelativeLayout root succeeds, while another root type
    // throws ClassCastException.
    return new HhnyCmViewMapBaiduBinding((RelativeLayout) rootView);
  }
}
