/*
 * Wraps the views of the charge station list item layout in typed fields so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each required child by ID in a fixed order and passes the results to the private
 * constructor. Construction only goes through bind, so every public field holds a non-null view.
 * The first child that cannot be found stops construction with a NullPointerException naming its
 * resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, and the
 * layout root fills two of them.
 */
public final class HhnyCmItemChargeStationListViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same object here and in clChargeStationList.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clChargeStationList;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references in the
   * layout, so one call shows or hides that set together.
   */
  @NonNull
  public final Group groupAc;

  /**
   * Counterpart of groupAc, toggled the same way for the views it references.
   */
  @NonNull
  public final Group groupDc;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivPriceActivity;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llChargingStationTag;

  @NonNull
  public final TextView tvAcNumber;

  @NonNull
  public final TextView tvAcTitle;

  @NonNull
  public final TextView tvChargingStationName;

  @NonNull
  public final TextView tvDcNumber;

  @NonNull
  public final TextView tvDcTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvListMaintenance;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvRecentChargingInfo;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final View viewCuttingLine;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances only come from bind, which has already checked each view for null.
   * The constructor stores its arguments without any checks of its own.
   */
  private HhnyCmItemChargeStationListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChargeStationList, @NonNull Group groupAc, @NonNull Group groupDc,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNavigation, @NonNull ImageView ivPriceActivity,
      @NonNull ImageView ivTag, @NonNull LinearLayout llChargingStationTag,
      @NonNull TextView tvAcNumber, @NonNull TextView tvAcTitle,
      @NonNull TextView tvChargingStationName, @NonNull TextView tvDcNumber,
      @NonNull TextView tvDcTitle, @NonNull TextView tvDistance,
      @NonNull TextView tvListMaintenance, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvRecentChargingInfo, @NonNull TextView tvServiceTime,
      @NonNull View viewCuttingLine, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clChargeStationList = clChargeStationList;
    this.groupAc = groupAc;
    this.groupDc = groupDc;
    this.ivLogo = ivLogo;
    this.ivNavigation = ivNavigation;
    this.ivPriceActivity = ivPriceActivity;
    this.ivTag = ivTag;
    this.llChargingStationTag = llChargingStationTag;
    this.tvAcNumber = tvAcNumber;
    this.tvAcTitle = tvAcTitle;
    this.tvChargingStationName = tvChargingStationName;
    this.tvDcNumber = tvDcNumber;
    this.tvDcTitle = tvDcTitle;
    this.tvDistance = tvDistance;
    this.tvListMaintenance = tvListMaintenance;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvRecentChargingInfo = tvRecentChargingInfo;
    this.tvServiceTime = tvServiceTime;
    this.viewCuttingLine = viewCuttingLine;
    this.viewLine = viewLine;
  }

  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class before storing
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HhnyCmItemChargeStationListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout params are generated for that
   * container. Attachment is done separately by addView, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static HhnyCmItemChargeStationListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. With true it would return the parent rather
    // than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.hhny_cm_item_charge_station_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It is cast to ConstraintLayout, so any other view
   * type throws ClassCastException before a lookup runs. findViewById searches the whole subtree,
   * so a match nested deep in child layouts still counts.
   */
  @NonNull
  public static HhnyCmItemChargeStationListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id always holds the resource of the latest lookup, so after a break it names the view that
    // came back null. For example, if iv_tag is absent, the five lookups before it succeed and the
    // message names iv_tag.
    missingId: {
      // The root itself fills this field, so it has no lookup and no missing-ID case.
      ConstraintLayout clChargeStationList = (ConstraintLayout) rootView;

      // Lookups run in constructor-parameter order. Only the first missing view is reported, even
      // if later ones are absent too.
      id = R.id.group_ac;
      Group groupAc = rootView.findViewById(id);
      if (groupAc == null) {
        break missingId;
      }

      id = R.id.group_dc;
      Group groupDc = rootView.findViewById(id);
      if (groupDc == null) {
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

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll_charging_station_tag;
      LinearLayout llChargingStationTag = rootView.findViewById(id);
      if (llChargingStationTag == null) {
        break missingId;
      }

      id = R.id.tv_ac_number;
      TextView tvAcNumber = rootView.findViewById(id);
      if (tvAcNumber == null) {
        break missingId;
      }

      id = R.id.tv_ac_title;
      TextView tvAcTitle = rootView.findViewById(id);
      if (tvAcTitle == null) {
        break missingId;
      }

      id = R.id.tv_charging_station_name;
      TextView tvChargingStationName = rootView.findViewById(id);
      if (tvChargingStationName == null) {
        break missingId;
      }

      id = R.id.tv_dc_number;
      TextView tvDcNumber = rootView.findViewById(id);
      if (tvDcNumber == null) {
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

      id = R.id.tv_list_maintenance;
      TextView tvListMaintenance = rootView.findViewById(id);
      if (tvListMaintenance == null) {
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

      id = R.id.tv_recent_charging_info;
      TextView tvRecentChargingInfo = rootView.findViewById(id);
      if (tvRecentChargingInfo == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.view_cutting_line;
      View viewCuttingLine = rootView.findViewById(id);
      if (viewCuttingLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null views. The root is cast again here
      // exactly as it was for clChargeStationList.
      return new HhnyCmItemChargeStationListViewBinding((ConstraintLayout) rootView,
          clChargeStationList, groupAc, groupDc, ivLogo, ivNavigation, ivPriceActivity, ivTag,
          llChargingStationTag, tvAcNumber, tvAcTitle, tvChargingStationName, tvDcNumber,
          tvDcTitle, tvDistance, tvListMaintenance, tvOriginalPrice, tvPrice, tvPriceUnit,
          tvRecentChargingInfo, tvServiceTime, viewCuttingLine, viewLine);
    }
    // getResourceName turns the numeric ID back into its package:type/name form. It throws
    // Resources.NotFoundException if no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended, so the failure points at the missing view instead of at a
    // later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
