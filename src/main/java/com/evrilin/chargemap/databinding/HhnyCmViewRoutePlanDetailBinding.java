/*
 * Wraps the hhny_cm_view_route_plan_detail layout, whose LinearLayout root is exposed both through
 * getRoot and as bottomSheetStationDetail, plus one RecyclerView found by ID. Inflation goes
 * through bind, which throws naming the ID if that list is absent.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewRoutePlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, not to a child of it.
   */
  @NonNull
  public final LinearLayout bottomSheetStationDetail;

  @NonNull
  public final RecyclerView rvRoutePlanWay;

  private HhnyCmViewRoutePlanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetStationDetail, @NonNull RecyclerView rvRoutePlanWay) {
    this.rootView = rootView;
    this.bottomSheetStationDetail = bottomSheetStationDetail;
    this.rvRoutePlanWay = rvRoutePlanWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewRoutePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewRoutePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a true attachToParent adds it to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.hhny_cm_view_route_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewRoutePlanDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root with a cast and no lookup, so it never triggers the error path; a root
      // of another type throws ClassCastException here, before id is set.
      LinearLayout bottomSheetStationDetail = (LinearLayout) rootView;

      id = R.id.rv_route_plan_way;
      RecyclerView rvRoutePlanWay = rootView.findViewById(id);
      if (rvRoutePlanWay == null) {
        break missingId;
      }

      return new HhnyCmViewRoutePlanDetailBinding((LinearLayout) rootView, bottomSheetStationDetail,
          rvRoutePlanWay);
    }
    // Only the rv_route_plan_way lookup can break to this point, so the message always names that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
