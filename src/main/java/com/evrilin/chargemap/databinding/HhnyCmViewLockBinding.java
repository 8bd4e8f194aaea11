/*
 * Wraps a RelativeLayout-rooted layout that must contain one TextView, tv_station_detail_lock.
 * inflate creates the tree, adds it to parent only when attachToParent is true, then delegates to
 * bind. bind searches the tree for that id and either returns a fully populated binding or throws
 * NullPointerException naming the missing id.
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

public final class HhnyCmViewLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStationDetailLock;

  private HhnyCmViewLockBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStationDetailLock) {
    this.rootView = rootView;
    this.tvStationDetailLock = tvStationDetailLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null for the one-argument overload. It is only dereferenced when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_view_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the TextView may sit at any
      // depth.
      id = R.id.tv_station_detail_lock;
      TextView tvStationDetailLock = rootView.findViewById(id);
      if (tvStationDetailLock == null) {
        break missingId;
      }

      return new HhnyCmViewLockBinding((RelativeLayout) rootView, tvStationDetailLock);
    }
    // getResourceName yields the package:type/entry form, so the message identifies the id by name
    // rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
