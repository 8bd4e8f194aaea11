/*
 * Wraps the hhny_cm_view_route_plan layout, whose root is a FrameLayout, and exposes its route
 * plan view, scroll container, route detail list and charge text fields as final fields. The
 * inflate overloads create the view tree and hand it to bind, which resolves each child by ID in a
 * fixed order and stops at the first one absent. The root appears twice: as the private rootView
 * returned by getRoot and as the public llBottomSheetRoutePlanView field.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.RoutePlanView;

public final class HhnyCmViewRoutePlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clEqInfo;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Same object as rootView; bind takes it from the root itself rather than from a lookup.
   */
  @NonNull
  public final FrameLayout llBottomSheetRoutePlanView;

  @NonNull
  public final LinearLayout llEqContent;

  @NonNull
  public final LinearLayout llRouteDetailContainer;

  @NonNull
  public final NestedScrollView nestSc;

  @NonNull
  public final RecyclerView rvRouteDetail;

  @NonNull
  public final TextView tvChargeCounts;

  @NonNull
  public final TextView tvChargeTime;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvRouteDetailTitle;

  @NonNull
  public final RoutePlanView viewBottomSheetRoutePlan;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private HhnyCmViewRoutePlanBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clEqInfo, @NonNull ImageView ivRightArrow,
      @NonNull FrameLayout llBottomSheetRoutePlanView, @NonNull LinearLayout llEqContent,
      @NonNull LinearLayout llRouteDetailContainer, @NonNull NestedScrollView nestSc,
      @NonNull RecyclerView rvRouteDetail, @NonNull TextView tvChargeCounts,
      @NonNull TextView tvChargeTime, @NonNull TextView tvEq, @NonNull TextView tvRouteDetailTitle,
      @NonNull RoutePlanView viewBottomSheetRoutePlan) {
    this.rootView = rootView;
    this.clEqInfo = clEqInfo;
    this.ivRightArrow = ivRightArrow;
    this.llBottomSheetRoutePlanView = llBottomSheetRoutePlanView;
    this.llEqContent = llEqContent;
    this.llRouteDetailContainer = llRouteDetailContainer;
    this.nestSc = nestSc;
    this.rvRouteDetail = rvRouteDetail;
    this.tvChargeCounts = tvChargeCounts;
    this.tvChargeTime = tvChargeTime;
    this.tvEq = tvEq;
    this.tvRouteDetailTitle = tvRouteDetailTitle;
    this.viewBottomSheetRoutePlan = viewBottomSheetRoutePlan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewRoutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout parameters
    // while attachment is decided separately; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.hhny_cm_view_route_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewRoutePlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first
    // missing view; for example, if only tv_eq is absent, the first six lookups succeed, id holds
    // R.id.tv_eq and the error message ends with that ID's resource name.
    missingId: {
      id = R.id.cl_eq_info;
      ConstraintLayout clEqInfo = rootView.findViewById(id);
      if (clEqInfo == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // No lookup is made and id is left unchanged because this is the root itself; the cast fails
      // with a ClassCastException if the root is not a FrameLayout.
      FrameLayout llBottomSheetRoutePlanView = (FrameLayout) rootView;

      id = R.id.ll_eq_content;
      LinearLayout llEqContent = rootView.findViewById(id);
      if (llEqContent == null) {
        break missingId;
      }

      id = R.id.ll_route_detail_container;
      LinearLayout llRouteDetailContainer = rootView.findViewById(id);
      if (llRouteDetailContainer == null) {
        break missingId;
      }

      id = R.id.nest_sc;
      NestedScrollView nestSc = rootView.findViewById(id);
      if (nestSc == null) {
        break missingId;
      }

      id = R.id.rv_route_detail;
      RecyclerView rvRouteDetail = rootView.findViewById(id);
      if (rvRouteDetail == null) {
        break missingId;
      }

      id = R.id.tv_charge_counts;
      TextView tvChargeCounts = rootView.findViewById(id);
      if (tvChargeCounts == null) {
        break missingId;
      }

      id = R.id.tv_charge_time;
      TextView tvChargeTime = rootView.findViewById(id);
      if (tvChargeTime == null) {
        break missingId;
      }

      id = R.id.tv_eq;
      TextView tvEq = rootView.findViewById(id);
      if (tvEq == null) {
        break missingId;
      }

      id = R.id.tv_route_detail_title;
      TextView tvRouteDetailTitle = rootView.findViewById(id);
      if (tvRouteDetailTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_sheet_route_plan;
      // The lookup is assigned to the app's RoutePlanView type, so the layout must use that class
      // for this ID or the assignment fails with a ClassCastException.
      RoutePlanView viewBottomSheetRoutePlan = rootView.findViewById(id);
      if (viewBottomSheetRoutePlan == null) {
        break missingId;
      }

      return new HhnyCmViewRoutePlanBinding((FrameLayout) rootView, clEqInfo, ivRightArrow,
          llBottomSheetRoutePlanView, llEqContent, llRouteDetailContainer, nestSc, rvRouteDetail,
          tvChargeCounts, tvChargeTime, tvEq, tvRouteDetailTitle, viewBottomSheetRoutePlan);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // ID; the exception replaces any partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
