/*
 * Binds a layout whose root is a single TextView, so the binding holds that one view twice: once
 * as the root and once as its only public field.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargeserver.R;

public final class HhChargeserverViewMapBaiduBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView viewBaiduMap;

  private HhChargeserverViewMapBaiduBinding(@NonNull TextView rootView,
      @NonNull TextView viewBaiduMap) {
    this.rootView = rootView;
    this.viewBaiduMap = viewBaiduMap;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverViewMapBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhChargeserverViewMapBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_chargeserver_view_map_baidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverViewMapBaiduBinding bind(@NonNull View rootView) {
    // Needed because bind calls no method on rootView before the casts, and casting null succeeds
    // in Java; without this check a null argument would be stored and fail only later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the root itself is the view, and a root of any other type throws
    // ClassCastException.
    TextView viewBaiduMap = (TextView) rootView;

    return new HhChargeserverViewMapBaiduBinding((TextView) rootView, viewBaiduMap);
  }
}
