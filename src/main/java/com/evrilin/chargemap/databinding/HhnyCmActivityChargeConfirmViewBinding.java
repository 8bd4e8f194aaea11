/*
 * Binds the views of the hhny_cm_activity_charge_confirm_view layout, whose root is a
 * LinearLayout, to typed final fields. inflate builds the tree and hands its root to bind. bind
 * finds each required id under that root, casts it, and either returns a fully populated binding
 * or throws naming the first missing id. The binding holds references only, and reading or
 * changing the views is up to the caller.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;
import com.evrilin.library.widget.textview.AdaptiveTextView;

public final class HhnyCmActivityChargeConfirmViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outer element must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, this is assigned once from a non-null lookup in bind and never changes
   * afterwards.
   */
  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final BannerConstraintLayout bannerLayout;

  @NonNull
  public final ImageView ivStationLogo;

  @NonNull
  public final ImageView ivStationStatus;

  @NonNull
  public final LinearLayout llDetailContainer;

  @NonNull
  public final LinearLayout llStopCarContainer;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AdaptiveTextView tvConnectorInfo;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTime;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final ViewPager2 vpActivityBanner;

  /**
   * Reachable only through bind, after all seventeen arguments, root included, have been checked.
   * Arguments are matched by position, so their order must follow the call at the end of bind.
   */
  private HhnyCmActivityChargeConfirmViewBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator bannerIndicator, @NonNull BannerConstraintLayout bannerLayout,
      @NonNull ImageView ivStationLogo, @NonNull ImageView ivStationStatus,
      @NonNull LinearLayout llDetailContainer, @NonNull LinearLayout llStopCarContainer,
      @NonNull RelativeLayout rlPrice, @NonNull ScrollView scrollView,
      @NonNull AdaptiveTextView tvConnectorInfo, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTime, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvStationName,
      @NonNull ViewPager2 vpActivityBanner) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerLayout = bannerLayout;
    this.ivStationLogo = ivStationLogo;
    this.ivStationStatus = ivStationStatus;
    this.llDetailContainer = llDetailContainer;
    this.llStopCarContainer = llStopCarContainer;
    this.rlPrice = rlPrice;
    this.scrollView = scrollView;
    this.tvConnectorInfo = tvConnectorInfo;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceTime = tvPriceTime;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStationName = tvStationName;
    this.vpActivityBanner = vpActivityBanner;
  }

  /**
   * Gives back the root passed to bind, for attaching to a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The returned root then has no layout params
   * from a parent until one is assigned when it is added.
   */
  @NonNull
  public static HhnyCmActivityChargeConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static HhnyCmActivityChargeConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own LinearLayout root, which
    // bind expects. Passing parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.hhny_cm_activity_charge_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree from rootView, so nesting depth in the layout does not
   * matter. The first id that resolves to null stops the search, and later ids are not examined.
   */
  @NonNull
  public static HhnyCmActivityChargeConfirmViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    // A break leaves the block with id set to the failing lookup. For example, a layout lacking
    // rl_price exits after the rl_price check, so id equals R.id.rl_price when the exception is
    // built.
    missingId: {
      id = R.id.banner_indicator;
      MagicIndicator bannerIndicator = (MagicIndicator) rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      BannerConstraintLayout bannerLayout = (BannerConstraintLayout) rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_station_logo;
      ImageView ivStationLogo = (ImageView) rootView.findViewById(id);
      if (ivStationLogo == null) {
        break missingId;
      }

      id = R.id.iv_station_status;
      ImageView ivStationStatus = (ImageView) rootView.findViewById(id);
      if (ivStationStatus == null) {
        break missingId;
      }

      id = R.id.ll_detail_container;
      LinearLayout llDetailContainer = (LinearLayout) rootView.findViewById(id);
      if (llDetailContainer == null) {
        break missingId;
      }

      id = R.id.ll_stop_car_container;
      LinearLayout llStopCarContainer = (LinearLayout) rootView.findViewById(id);
      if (llStopCarContainer == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = (RelativeLayout) rootView.findViewById(id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_connector_info;
      // AdaptiveTextView is a library widget, so tv_connector_info in the layout must be declared
      // with that class or the cast throws ClassCastException.
      AdaptiveTextView tvConnectorInfo = (AdaptiveTextView) rootView.findViewById(id);
      if (tvConnectorInfo == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_time;
      TextView tvPriceTime = (TextView) rootView.findViewById(id);
      if (tvPriceTime == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = (TextView) rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = (TextView) rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = (TextView) rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.vp_activity_banner;
      // ViewPager2 is cast like the others, so a different pager class at vp_activity_banner would
      // fail here rather than later.
      ViewPager2 vpActivityBanner = (ViewPager2) rootView.findViewById(id);
      if (vpActivityBanner == null) {
        break missingId;
      }

      // Every lookup succeeded if control gets here. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new HhnyCmActivityChargeConfirmViewBinding((LinearLayout) rootView, bannerIndicator,
          bannerLayout, ivStationLogo, ivStationStatus, llDetailContainer, llStopCarContainer,
          rlPrice, scrollView, tvConnectorInfo, tvOriginalPrice, tvPrice, tvPriceTime, tvPriceTitle,
          tvPriceUnit, tvStationName, vpActivityBanner);
    }
    // Turns the failing id into its package:id/entry name for the message. An id unknown to these
    // resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
