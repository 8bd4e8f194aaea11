/*
 * Binds the lock list screen's layout to typed fields. inflate creates the tree, and bind wraps
 * the RelativeLayout root together with its parking_view child. The root is held twice, as
 * rootView behind getRoot and as the public clRoot, and both refer to the same object.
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
import com.evrilin.chargemap.view.ChargeParkingView;

public final class HhnyCmActivityLockListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ChargeParkingView parkingView;

  private HhnyCmActivityLockListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clRoot, @NonNull ChargeParkingView parkingView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.parkingView = parkingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityLockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityLockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned. When attachToParent is true it is
    // added to parent afterward, which must then be non-null.
    View root = inflater.inflate(R.layout.hhny_cm_activity_lock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityLockListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // clRoot is the root itself, so it needs no lookup and cannot be missing. Only the cast can
      // fail here, with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      // parking_view is the only lookup, so it is the only id the error message below can name.
      id = R.id.parking_view;
      ChargeParkingView parkingView = rootView.findViewById(id);
      if (parkingView == null) {
        break missingId;
      }

      return new HhnyCmActivityLockListBinding((RelativeLayout) rootView, clRoot, parkingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
