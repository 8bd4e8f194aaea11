/*
 * Wraps the charge station detail layout, whose root is a ConstraintLayout, and exposes its bottom
 * bar, scroll container, tips row and action text views as fields. inflate loads the layout
 * resource and hands the result to bind, which finds each child by ID and throws on the first
 * missing one, so every field of a built instance is non-null.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.MarqueeTextView;

public final class HhnyCmViewNewChargeStationDetailBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llChargeStationRoot;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvScanCharge;

  @NonNull
  public final MarqueeTextView tvTips;

  /**
   * Private; only bind creates instances, after checking that each view exists.
   */
  private HhnyCmViewNewChargeStationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llChargeStationRoot,
      @NonNull LinearLayout llTips, @NonNull NestedScrollView nestScrollView,
      @NonNull TextView tvHelpCenter, @NonNull TextView tvLock, @NonNull TextView tvScanCharge,
      @NonNull MarqueeTextView tvTips) {
    this.rootView = rootView;
    this.llBottomView = llBottomView;
    this.llChargeStationRoot = llChargeStationRoot;
    this.llTips = llTips;
    this.nestScrollView = nestScrollView;
    this.tvHelpCenter = tvHelpCenter;
    this.tvLock = tvLock;
    this.tvScanCharge = tvScanCharge;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static HhnyCmViewNewChargeStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  @NonNull
  public static HhnyCmViewNewChargeStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than the parent;
    // attachment, when asked for, happens on the next step.
    View root = inflater.inflate(R.layout.hhny_cm_view_new_charge_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eight children in a fixed order and reports the ID of the first one not found, so a
   * layout lacking both tv_lock and tv_tips names tv_lock. A root that is not a ConstraintLayout
   * fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static HhnyCmViewNewChargeStationDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_charge_station_root;
      LinearLayout llChargeStationRoot = rootView.findViewById(id);
      if (llChargeStationRoot == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = rootView.findViewById(id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = rootView.findViewById(id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_scan_charge;
      TextView tvScanCharge = rootView.findViewById(id);
      if (tvScanCharge == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      MarqueeTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new HhnyCmViewNewChargeStationDetailBinding((ConstraintLayout) rootView, llBottomView,
          llChargeStationRoot, llTips, nestScrollView, tvHelpCenter, tvLock, tvScanCharge, tvTips);
    }
    // id still holds the ID of the failed lookup here, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
