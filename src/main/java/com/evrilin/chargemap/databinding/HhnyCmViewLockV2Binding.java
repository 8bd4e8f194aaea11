/*
 * Wraps a RelativeLayout-rooted layout containing a single required TextView, tv_lock. The flow
 * runs from inflate to bind: the inflater never attaches the view itself, and bind either finds
 * tv_lock anywhere in the tree or throws NullPointerException with that id's resource name.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewLockV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLock;

  private HhnyCmViewLockV2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.tvLock = tvLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewLockV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewLockV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The one-argument overload avoids
    // this by passing false.
    View root = inflater.inflate(R.layout.hhny_cm_view_lock_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewLockV2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still set to
    // R.id.tv_lock.
    missingId: {
      id = R.id.tv_lock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new HhnyCmViewLockV2Binding((RelativeLayout) rootView, tvLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
