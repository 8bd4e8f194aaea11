/*
 * Binds the title bar layout: back, call, order list and video icons, the menu container, and an
 * embedded banner made of a pager, an indicator and a container. Either inflate method builds the
 * tree from the layout resource and passes it to bind. bind resolves the eight required children
 * in a fixed order and raises a NullPointerException naming the first one it cannot find. The root
 * is a RelativeLayout, so getRoot returns that type rather than a generic View.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evrilin.chargeserver.R;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;

public final class HhChargeserverTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final BannerConstraintLayout bannerRoot;

  @NonNull
  public final ImageView titleIvBack;

  @NonNull
  public final ImageView titleIvCall;

  @NonNull
  public final ImageView titleIvOrderList;

  @NonNull
  public final ImageView titleIvVideo;

  @NonNull
  public final LinearLayout titleMenus;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private HhChargeserverTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 banner, @NonNull MagicIndicator bannerIndicator,
      @NonNull BannerConstraintLayout bannerRoot, @NonNull ImageView titleIvBack,
      @NonNull ImageView titleIvCall, @NonNull ImageView titleIvOrderList,
      @NonNull ImageView titleIvVideo, @NonNull LinearLayout titleMenus) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.bannerRoot = bannerRoot;
    this.titleIvBack = titleIvBack;
    this.titleIvCall = titleIvCall;
    this.titleIvOrderList = titleIvOrderList;
    this.titleIvVideo = titleIvVideo;
    this.titleMenus = titleMenus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, which needs a non-null
   * parent despite the Nullable annotation.
   */
  @NonNull
  public static HhChargeserverTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_chargeserver_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, so when several views are missing only the first one in this
   * order is reported.
   */
  @NonNull
  public static HhChargeserverTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three banner ids are the same ones the pop banner binding uses, but each lookup here
      // only searches rootView and its descendants.
      id = R.id.banner;
      ViewPager2 banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      MagicIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_root;
      BannerConstraintLayout bannerRoot = rootView.findViewById(id);
      if (bannerRoot == null) {
        break missingId;
      }

      id = R.id.title_iv_back;
      ImageView titleIvBack = rootView.findViewById(id);
      if (titleIvBack == null) {
        break missingId;
      }

      id = R.id.title_iv_call;
      ImageView titleIvCall = rootView.findViewById(id);
      if (titleIvCall == null) {
        break missingId;
      }

      id = R.id.title_iv_order_list;
      ImageView titleIvOrderList = rootView.findViewById(id);
      if (titleIvOrderList == null) {
        break missingId;
      }

      id = R.id.title_iv_video;
      ImageView titleIvVideo = rootView.findViewById(id);
      if (titleIvVideo == null) {
        break missingId;
      }

      id = R.id.title_menus;
      LinearLayout titleMenus = rootView.findViewById(id);
      if (titleMenus == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new HhChargeserverTitleBarBinding((RelativeLayout) rootView, banner, bannerIndicator,
          bannerRoot, titleIvBack, titleIvCall, titleIvOrderList, titleIvVideo, titleMenus);
    }
    // Reached only through a break; the resource name of the first missing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
