/*
 * Wraps the station detail header layout so callers get typed references to its eighteen child
 * views instead of calling findViewById themselves. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every child by ID in a fixed order and builds an instance
 * only after all of them are found. The first absent child stops the lookup and ends in a
 * NullPointerException naming that child's resource, so a returned instance never holds a null
 * field. The root itself must be a ConstraintLayout, because bind casts it.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is set once from a view that bind has already checked for null.
 */
public final class HhnyCmLayoutStationDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNavigation;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDetailMaintenance;

  @NonNull
  public final ImageView ivHighQualityLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final LinearLayout llTitleLogo;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvChargeTimes;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPeaseScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private HhnyCmLayoutStationDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNavigation, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivAddress, @NonNull ImageView ivBg,
      @NonNull ImageView ivDetailMaintenance, @NonNull ImageView ivHighQualityLogo,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNavigation,
      @NonNull LinearLayout llTitleLogo, @NonNull RelativeLayout rlDistance,
      @NonNull RecyclerView rvTag, @NonNull TextView tvAddress, @NonNull TextView tvBrandName,
      @NonNull TextView tvChargeTimes, @NonNull TextView tvDistance, @NonNull TextView tvPeaseScore,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clNavigation = clNavigation;
    this.clTitle = clTitle;
    this.ivAddress = ivAddress;
    this.ivBg = ivBg;
    this.ivDetailMaintenance = ivDetailMaintenance;
    this.ivHighQualityLogo = ivHighQualityLogo;
    this.ivLogo = ivLogo;
    this.ivNavigation = ivNavigation;
    this.llTitleLogo = llTitleLogo;
    this.rlDistance = rlDistance;
    this.rvTag = rvTag;
    this.tvAddress = tvAddress;
    this.tvBrandName = tvBrandName;
    this.tvChargeTimes = tvChargeTimes;
    this.tvDistance = tvDistance;
    this.tvPeaseScore = tvPeaseScore;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutStationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build LayoutParams, and the root
    // is attached nowhere, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutStationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // LayoutParams for the root. LayoutInflater returns the parent rather than the inflated view
    // when it attaches, so attaching separately below keeps root as the header layout that bind
    // expects.
    View root = inflater.inflate(R.layout.hhny_cm_layout_station_detail_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // The root is already attached at this point when attachToParent was true, so a missing child
    // still throws after the header has been added to parent.
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutStationDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so when a break leaves the block, id names
    // exactly the view that failed. For example, if cl_navigation and cl_title are found but
    // iv_address is not, id holds R.id.iv_address at the break, and the later views are never
    // searched.
    missingId: {
      id = R.id.cl_navigation;
      ConstraintLayout clNavigation = rootView.findViewById(id);
      if (clNavigation == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_detail_maintenance;
      ImageView ivDetailMaintenance = rootView.findViewById(id);
      if (ivDetailMaintenance == null) {
        break missingId;
      }

      id = R.id.iv_high_quality_logo;
      ImageView ivHighQualityLogo = rootView.findViewById(id);
      if (ivHighQualityLogo == null) {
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

      id = R.id.ll_title_logo;
      LinearLayout llTitleLogo = rootView.findViewById(id);
      if (llTitleLogo == null) {
        break missingId;
      }

      id = R.id.rl_distance;
      RelativeLayout rlDistance = rootView.findViewById(id);
      if (rlDistance == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = rootView.findViewById(id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_charge_times;
      TextView tvChargeTimes = rootView.findViewById(id);
      if (tvChargeTimes == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_pease_score;
      TextView tvPeaseScore = rootView.findViewById(id);
      if (tvPeaseScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The cast throws
      // ClassCastException if the given root is not a ConstraintLayout, so bind cannot be used on
      // an arbitrary view that merely contains these IDs.
      return new HhnyCmLayoutStationDetailHeaderBinding((ConstraintLayout) rootView, clNavigation,
          clTitle, ivAddress, ivBg, ivDetailMaintenance, ivHighQualityLogo, ivLogo, ivNavigation,
          llTitleLogo, rlDistance, rvTag, tvAddress, tvBrandName, tvChargeTimes, tvDistance,
          tvPeaseScore, tvTitle, viewLine);
    }
    // Runs only after a break; getResourceName turns the numeric ID held in id into its full
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
