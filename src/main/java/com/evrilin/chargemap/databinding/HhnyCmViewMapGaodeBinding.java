/*
 * Wraps a RelativeLayout-rooted layout holding a center-marker ImageView, a TextView and a
 * TextureMapView, all exposed as non-null fields. inflate creates the tree, optionally adds it to
 * parent, then calls bind. bind resolves the three ids in a fixed order and throws on the first
 * that is absent, so a returned binding never has a null field.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.evrilin.chargemap.R;

public final class HhnyCmViewMapGaodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCenterMarker;

  @NonNull
  public final TextView tvCheckNumber;

  @NonNull
  public final TextureMapView viewMap;

  private HhnyCmViewMapGaodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCenterMarker, @NonNull TextView tvCheckNumber,
      @NonNull TextureMapView viewMap) {
    this.rootView = rootView;
    this.ivCenterMarker = ivCenterMarker;
    this.tvCheckNumber = tvCheckNumber;
    this.viewMap = viewMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewMapGaodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewMapGaodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when requested. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.hhny_cm_view_map_gaode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewMapGaodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_center_marker, tv_check_number, then view_map, with id updated before each.
    // If both tv_check_number and view_map are missing, the loop stops at tv_check_number, and
    // only that name appears in the message.
    missingId: {
      id = R.id.iv_center_marker;
      ImageView ivCenterMarker = rootView.findViewById(id);
      if (ivCenterMarker == null) {
        break missingId;
      }

      id = R.id.tv_check_number;
      TextView tvCheckNumber = rootView.findViewById(id);
      if (tvCheckNumber == null) {
        break missingId;
      }

      id = R.id.view_map;
      // The assignment assumes the view with id view_map is a TextureMapView. A different type
      // there throws ClassCastException rather than taking the missing-id path.
      TextureMapView viewMap = rootView.findViewById(id);
      if (viewMap == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The cast requires the root to be a
      // RelativeLayout.
      return new HhnyCmViewMapGaodeBinding((RelativeLayout) rootView, ivCenterMarker, tvCheckNumber,
          viewMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
