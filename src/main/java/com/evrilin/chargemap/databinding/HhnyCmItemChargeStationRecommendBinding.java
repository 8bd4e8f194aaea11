/*
 * Wraps the views of the charge station recommend item layout in typed fields. Either inflate
 * overload creates the layout and passes its root to bind. bind finds 26 required children by ID
 * in a fixed order and hands them, with the root, to the private constructor. A failed lookup
 * stops construction with a NullPointerException naming the first missing resource, so a built
 * binding never holds a null view.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * The root has no public field of its own here; callers reach it only through getRoot.
 */
public final class HhnyCmItemChargeStationRecommendBinding implements ViewBinding {
  /**
   * Set by bind after casting the inflated root to ConstraintLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by lookup rather than taken from the root, so bind fails if the layout lacks the cl_data
   * ID.
   */
  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clEndData;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivPriceActivity;

  /**
   * Held as a RecyclerView. Because findViewById is generic, the type is checked at the assignment
   * in bind, and a different view class under rv_label would throw ClassCastException there.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvAcAll;

  @NonNull
  public final TextView tvAcFree;

  @NonNull
  public final TextView tvAcTitle;

  @NonNull
  public final TextView tvCardMaintenance;

  @NonNull
  public final TextView tvDcAll;

  @NonNull
  public final TextView tvDcFree;

  @NonNull
  public final TextView tvDcTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStationTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final View viewSpace;

  /**
   * Private so that only bind, after its null checks, can create instances. Arguments are stored
   * as given, in the same order as the fields.
   */
  private HhnyCmItemChargeStationRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clEndData,
      @NonNull ImageView ivImage, @NonNull ImageView ivLogo, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivPriceActivity, @NonNull RecyclerView rvLabel,
      @NonNull TextView tvAcAll, @NonNull TextView tvAcFree, @NonNull TextView tvAcTitle,
      @NonNull TextView tvCardMaintenance, @NonNull TextView tvDcAll, @NonNull TextView tvDcFree,
      @NonNull TextView tvDcTitle, @NonNull TextView tvDistance, @NonNull TextView tvLine,
      @NonNull TextView tvLine2, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvStationTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTimes, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clData = clData;
    this.clEndData = clEndData;
    this.ivImage = ivImage;
    this.ivLogo = ivLogo;
    this.ivNavigation = ivNavigation;
    this.ivPriceActivity = ivPriceActivity;
    this.rvLabel = rvLabel;
    this.tvAcAll = tvAcAll;
    this.tvAcFree = tvAcFree;
    this.tvAcTitle = tvAcTitle;
    this.tvCardMaintenance = tvCardMaintenance;
    this.tvDcAll = tvDcAll;
    this.tvDcFree = tvDcFree;
    this.tvDcTitle = tvDcTitle;
    this.tvDistance = tvDistance;
    this.tvLine = tvLine;
    this.tvLine2 = tvLine2;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStationTitle = tvStationTitle;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout. It is the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the root gets no container layout
   * params and stays detached.
   */
  @NonNull
  public static HhnyCmItemChargeStationRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static HhnyCmItemChargeStationRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. With true here, inflate would return the parent, and
    // bind would cast and search the parent instead of the item root.
    View root = inflater.inflate(R.layout.hhny_cm_item_charge_station_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, because it is cast to ConstraintLayout when the binding
   * is built. Every lookup searches the full subtree below it.
   */
  @NonNull
  public static HhnyCmItemChargeStationRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still identifies the view that was
    // missing. For example, a layout without tv_line2 passes the first 16 lookups and reports
    // tv_line2.
    missingId: {
      // Checks run in constructor-parameter order. A second missing view later in the list is
      // never reported, because the first break ends the block.
      id = R.id.cl_data;
      ConstraintLayout clData = rootView.findViewById(id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_end_data;
      ConstraintLayout clEndData = rootView.findViewById(id);
      if (clEndData == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = rootView.findViewById(id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_price_activity;
      ImageView ivPriceActivity = rootView.findViewById(id);
      if (ivPriceActivity == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.tv_ac_all;
      TextView tvAcAll = rootView.findViewById(id);
      if (tvAcAll == null) {
        break missingId;
      }

      id = R.id.tv_ac_free;
      TextView tvAcFree = rootView.findViewById(id);
      if (tvAcFree == null) {
        break missingId;
      }

      id = R.id.tv_ac_title;
      TextView tvAcTitle = rootView.findViewById(id);
      if (tvAcTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_maintenance;
      TextView tvCardMaintenance = rootView.findViewById(id);
      if (tvCardMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_dc_all;
      TextView tvDcAll = rootView.findViewById(id);
      if (tvDcAll == null) {
        break missingId;
      }

      id = R.id.tv_dc_free;
      TextView tvDcFree = rootView.findViewById(id);
      if (tvDcFree == null) {
        break missingId;
      }

      id = R.id.tv_dc_title;
      TextView tvDcTitle = rootView.findViewById(id);
      if (tvDcTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_station_title;
      TextView tvStationTitle = rootView.findViewById(id);
      if (tvStationTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root cast here throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new HhnyCmItemChargeStationRecommendBinding((ConstraintLayout) rootView, clData,
          clEndData, ivImage, ivLogo, ivNavigation, ivPriceActivity, rvLabel, tvAcAll, tvAcFree,
          tvAcTitle, tvCardMaintenance, tvDcAll, tvDcFree, tvDcTitle, tvDistance, tvLine, tvLine2,
          tvOriginalPrice, tvPrice, tvPriceUnit, tvStationTitle, tvTime, tvTimes, tvTitle1, tvTitle2,
          viewSpace);
    }
    // Converts the numeric ID to its resource name for the message. An ID with no matching
    // resource makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not as a null
    // field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
