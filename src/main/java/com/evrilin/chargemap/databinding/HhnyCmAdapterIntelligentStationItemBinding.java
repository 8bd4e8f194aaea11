/*
 * Binds a LinearLayout item that shows a logo image above or beside a title label. inflate builds
 * the tree and passes it to bind. bind uses the root as the item container and finds the logo and
 * the title by id. It stops at the first one that is absent and reports it by resource name.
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

public final class HhnyCmAdapterIntelligentStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitle;

  private HhnyCmAdapterIntelligentStationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterIntelligentStationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterIntelligentStationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes layout parameters. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_intelligent_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterIntelligentStationItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out so its id can be reported.
    int id;
    missingId: {
      // The logo is checked before the title. With both missing, the reported id is iv_logo.
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The container is the root cast, not a lookup, so llContainer and getRoot() are one object.
      // A non-LinearLayout root throws a ClassCastException here, between the two lookups.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HhnyCmAdapterIntelligentStationItemBinding((LinearLayout) rootView, ivLogo,
          llContainer, tvTitle);
    }
    // id still holds whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
