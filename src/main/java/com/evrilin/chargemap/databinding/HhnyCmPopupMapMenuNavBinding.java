/*
 * Binds the map menu navigation popup layout, exposing its close icon, its function list and its
 * root as typed fields. Both inflate overloads inflate the layout detached and pass it to bind.
 * bind looks up the two child ids and throws a NullPointerException naming the first one not
 * found.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmPopupMapMenuNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFunctionContainer;

  @NonNull
  public final RecyclerView rvFunction;

  private HhnyCmPopupMapMenuNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llFunctionContainer, @NonNull RecyclerView rvFunction) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFunctionContainer = llFunctionContainer;
    this.rvFunction = rvFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmPopupMapMenuNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupMapMenuNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params while leaving attachment to the
    // flag check below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hhny_cm_popup_map_menu_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupMapMenuNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before rv_function, so if both are absent the error names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No id lookup here, because the function container is the root itself, so
      // llFunctionContainer and getRoot() return the same LinearLayout.
      LinearLayout llFunctionContainer = (LinearLayout) rootView;

      id = R.id.rv_function;
      RecyclerView rvFunction = rootView.findViewById(id);
      if (rvFunction == null) {
        break missingId;
      }

      return new HhnyCmPopupMapMenuNavBinding((LinearLayout) rootView, ivClose,
          llFunctionContainer, rvFunction);
    }
    // Reached only by a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
