/*
 * Wraps the map navigation layout, whose root is a RelativeLayout, and holds direct references to
 * its banner, toolbar icons, message switcher and text views so callers avoid repeated lookups.
 * Callers get an instance from one of the two inflate methods, which load the layout resource and
 * then delegate to bind, or call bind directly on a view that is already inflated. bind looks up
 * each required child by ID in a fixed order and throws on the first one absent, so every field of
 * a constructed instance is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.RelativeSwitcherView;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;

/**
 * 导航工具view（首页功能）
 */
public final class HhnyCmViewMapNavBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final BannerConstraintLayout bannerLayout;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFindEntrance;

  @NonNull
  public final ImageView ivMapNavBack;

  @NonNull
  public final ImageView ivMapNavFilter;

  @NonNull
  public final ImageView ivMapNavList;

  @NonNull
  public final ImageView ivMapNavLocation;

  @NonNull
  public final ImageView ivMapNavMenu;

  @NonNull
  public final ImageView ivMapNavRoutePlan;

  @NonNull
  public final ImageView ivMapNavScancode;

  @NonNull
  public final ImageView ivMapNavSearch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout llMapNav;

  @NonNull
  public final LinearLayout llMapNavTop;

  @NonNull
  public final RelativeSwitcherView messageCenterInfoView;

  /**
   * Same object as the root view, since bind casts the root itself instead of looking up a child
   * by ID.
   */
  @NonNull
  public final RelativeLayout rlHomeMapView;

  @NonNull
  public final RelativeLayout rlMessageCenter;

  @NonNull
  public final TextView tvMapNavChargeNearby;

  @NonNull
  public final TextView tvMapNavDistance;

  @NonNull
  public final ViewPager2 vpActivityBanner;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private HhnyCmViewMapNavBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator bannerIndicator, @NonNull BannerConstraintLayout bannerLayout,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivFindEntrance,
      @NonNull ImageView ivMapNavBack, @NonNull ImageView ivMapNavFilter,
      @NonNull ImageView ivMapNavList, @NonNull ImageView ivMapNavLocation,
      @NonNull ImageView ivMapNavMenu, @NonNull ImageView ivMapNavRoutePlan,
      @NonNull ImageView ivMapNavScancode, @NonNull ImageView ivMapNavSearch,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout llMapNav,
      @NonNull LinearLayout llMapNavTop, @NonNull RelativeSwitcherView messageCenterInfoView,
      @NonNull RelativeLayout rlHomeMapView, @NonNull RelativeLayout rlMessageCenter,
      @NonNull TextView tvMapNavChargeNearby, @NonNull TextView tvMapNavDistance,
      @NonNull ViewPager2 vpActivityBanner) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerLayout = bannerLayout;
    this.ivFeedback = ivFeedback;
    this.ivFindEntrance = ivFindEntrance;
    this.ivMapNavBack = ivMapNavBack;
    this.ivMapNavFilter = ivMapNavFilter;
    this.ivMapNavList = ivMapNavList;
    this.ivMapNavLocation = ivMapNavLocation;
    this.ivMapNavMenu = ivMapNavMenu;
    this.ivMapNavRoutePlan = ivMapNavRoutePlan;
    this.ivMapNavScancode = ivMapNavScancode;
    this.ivMapNavSearch = ivMapNavSearch;
    this.llContainer = llContainer;
    this.llMapNav = llMapNav;
    this.llMapNavTop = llMapNavTop;
    this.messageCenterInfoView = messageCenterInfoView;
    this.rlHomeMapView = rlHomeMapView;
    this.rlMessageCenter = rlMessageCenter;
    this.tvMapNavChargeNearby = tvMapNavChargeNearby;
    this.tvMapNavDistance = tvMapNavDistance;
    this.vpActivityBanner = vpActivityBanner;
  }

  /**
   * Returns the layout's top view, which is what a caller adds to a hierarchy or sets as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static HhnyCmViewMapNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static HhnyCmViewMapNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout parameters for the root
    // and returns the inflated root, not the parent it would return if it attached the view
    // itself; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.hhny_cm_view_map_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child with findViewById, which searches the given view and its descendants.
   * Throws NullPointerException naming the first ID not found, and ClassCastException if rootView
   * or a found view is not of the expected type.
   */
  @NonNull
  public static HhnyCmViewMapNavBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step assigns it before searching so that, after
    // a break, it names exactly the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, and only a run in which
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.banner_indicator;
      MagicIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      BannerConstraintLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_find_entrance;
      ImageView ivFindEntrance = rootView.findViewById(id);
      if (ivFindEntrance == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_back;
      ImageView ivMapNavBack = rootView.findViewById(id);
      if (ivMapNavBack == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_filter;
      ImageView ivMapNavFilter = rootView.findViewById(id);
      if (ivMapNavFilter == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_list;
      ImageView ivMapNavList = rootView.findViewById(id);
      if (ivMapNavList == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_location;
      ImageView ivMapNavLocation = rootView.findViewById(id);
      if (ivMapNavLocation == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_menu;
      ImageView ivMapNavMenu = rootView.findViewById(id);
      if (ivMapNavMenu == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_route_plan;
      ImageView ivMapNavRoutePlan = rootView.findViewById(id);
      if (ivMapNavRoutePlan == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_scancode;
      ImageView ivMapNavScancode = rootView.findViewById(id);
      if (ivMapNavScancode == null) {
        break missingId;
      }

      id = R.id.iv_map_nav_search;
      ImageView ivMapNavSearch = rootView.findViewById(id);
      if (ivMapNavSearch == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_map_nav;
      RelativeLayout llMapNav = rootView.findViewById(id);
      if (llMapNav == null) {
        break missingId;
      }

      id = R.id.ll_map_nav_top;
      LinearLayout llMapNavTop = rootView.findViewById(id);
      if (llMapNavTop == null) {
        break missingId;
      }

      id = R.id.message_center_info_view;
      RelativeSwitcherView messageCenterInfoView = rootView.findViewById(id);
      if (messageCenterInfoView == null) {
        break missingId;
      }

      // The root itself serves as rlHomeMapView, so no lookup or null check is needed; a root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlHomeMapView = (RelativeLayout) rootView;

      id = R.id.rl_message_center;
      RelativeLayout rlMessageCenter = rootView.findViewById(id);
      if (rlMessageCenter == null) {
        break missingId;
      }

      id = R.id.tv_map_nav_charge_nearby;
      TextView tvMapNavChargeNearby = rootView.findViewById(id);
      if (tvMapNavChargeNearby == null) {
        break missingId;
      }

      id = R.id.tv_map_nav_distance;
      TextView tvMapNavDistance = rootView.findViewById(id);
      if (tvMapNavDistance == null) {
        break missingId;
      }

      id = R.id.vp_activity_banner;
      ViewPager2 vpActivityBanner = rootView.findViewById(id);
      if (vpActivityBanner == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the private rootView
      // field.
      return new HhnyCmViewMapNavBinding((RelativeLayout) rootView, bannerIndicator, bannerLayout,
          ivFeedback, ivFindEntrance, ivMapNavBack, ivMapNavFilter, ivMapNavList,
          ivMapNavLocation, ivMapNavMenu, ivMapNavRoutePlan, ivMapNavScancode, ivMapNavSearch,
          llContainer, llMapNav, llMapNavTop, messageCenterInfoView, rlHomeMapView, rlMessageCenter,
          tvMapNavChargeNearby, tvMapNavDistance, vpActivityBanner);
    }
    // Turns the numeric ID into its resource name for the message; for example, if
    // banner_indicator and banner_layout are found but iv_feedback is not, id still holds
    // R.id.iv_feedback and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
