/*
 * Binds a layout whose root is itself a single TextView, so the binding has no child fields and
 * getRoot is the only view it offers. inflate funnels into bind as in the other bindings.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmCommonViewLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HhnyCmCommonViewLineBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmCommonViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmCommonViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_common_view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmCommonViewLineBinding bind(@NonNull View rootView) {
    // No children are looked up, so this check and the TextView cast below are the only ways bind
    // can fail; a null root throws with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HhnyCmCommonViewLineBinding((TextView) rootView);
  }
}
