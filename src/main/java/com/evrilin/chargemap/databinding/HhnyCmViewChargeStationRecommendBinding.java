/*
 * Binds a layout whose root is a NestedScrollView wrapping one required RecyclerView found under
 * rv_recommend. inflate creates the tree and hands its root to bind, which either returns the
 * binding or throws an exception naming the missing ID.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewChargeStationRecommendBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * Private, so only bind creates instances, always with a non-null rvRecommend.
   */
  private HhnyCmViewChargeStationRecommendBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewChargeStationRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewChargeStationRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams. Attaching below, rather than here, keeps the new
    // root as what bind receives; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_view_charge_station_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewChargeStationRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with a single lookup: a null result breaks to the error path, and id still
    // holds R.id.rv_recommend for the message.
    missingId: {
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView, even though rv_recommend
      // was found.
      return new HhnyCmViewChargeStationRecommendBinding((NestedScrollView) rootView, rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
