/*
 * Binds the pop banner layout's pager, indicator, banner container and close icon to typed fields.
 * inflate creates the tree from the layout resource and hands it to bind, which finds the four
 * required children by id in order and throws on the first one missing. bind may also be called on
 * a tree that is already inflated.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evrilin.chargeserver.R;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;

public final class HhChargeserverPopBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final BannerConstraintLayout bannerRoot;

  @NonNull
  public final ImageView ivClose;

  private HhChargeserverPopBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 banner, @NonNull MagicIndicator bannerIndicator,
      @NonNull BannerConstraintLayout bannerRoot, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.bannerRoot = bannerRoot;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverPopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated detached and is added to parent only when attachToParent is true, so a
   * null parent combined with true fails at addView.
   */
  @NonNull
  public static HhChargeserverPopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_chargeserver_pop_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverPopBannerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to that view's id, so only the
    // first absent view is reported.
    missingId: {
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

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new HhChargeserverPopBannerBinding((LinearLayout) rootView, banner, bannerIndicator,
          bannerRoot, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
