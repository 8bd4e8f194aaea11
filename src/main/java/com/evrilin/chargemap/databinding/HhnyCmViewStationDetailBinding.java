/*
 * Wraps the inflated station detail layout and exposes its views as typed fields, including four
 * nested bindings for the comment, header, station and terminal sub-layouts. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each required ID in a
 * fixed order, and the first one that is absent ends the lookup and is reported by resource name
 * in a NullPointerException. Sub-layouts are located by ID as plain views and then handed to their
 * own binding class, so the shown checks cover only their outer view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.LockView;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.MarqueeTextView;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;

public final class HhnyCmViewStationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerConstraintLayout bannerBook;

  @NonNull
  public final MagicIndicator bookIndicator;

  /**
   * Holds the binding built over the view with ID comment, not that view itself; header, station
   * and terminal work the same way, so their inner children are reached through these objects.
   */
  @NonNull
  public final HhnyCmLayoutDetailCommentViewBinding comment;

  @NonNull
  public final EmptyResultView emptyResultView;

  @NonNull
  public final HhnyCmLayoutStationDetailHeaderBinding header;

  @NonNull
  public final MagicIndicator indicatorDetail;

  @NonNull
  public final MagicIndicator indicatorHeader;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final NestedScrollView nsvEmpty;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final HhnyCmLayoutStationInfoBinding station;

  /**
   * Unlike in the bottom-view binding, this title is found by ID, so this layout must give it its
   * own ID below the root.
   */
  @NonNull
  public final LinearLayout stationDetailBottomTitle;

  @NonNull
  public final TextView stationDetailBtnCharge;

  @NonNull
  public final TextView stationDetailBtnNavigation;

  @NonNull
  public final TextView stationDetailTvComment;

  @NonNull
  public final HhnyCmLayoutTerminalInfoListBinding terminal;

  /**
   * Typed as MarqueeTextView, so a plain TextView carrying this ID would fail the assignment
   * inside bind.
   */
  @NonNull
  public final MarqueeTextView tvTips;

  @NonNull
  public final LockView viewLock;

  @NonNull
  public final ViewPager2 vpBook;

  /**
   * Private so that only bind builds an instance, and it does so only after all twenty-one lookups
   * succeed, so every field is non-null.
   */
  private HhnyCmViewStationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerConstraintLayout bannerBook, @NonNull MagicIndicator bookIndicator,
      @NonNull HhnyCmLayoutDetailCommentViewBinding comment,
      @NonNull EmptyResultView emptyResultView,
      @NonNull HhnyCmLayoutStationDetailHeaderBinding header,
      @NonNull MagicIndicator indicatorDetail, @NonNull MagicIndicator indicatorHeader,
      @NonNull ImageView ivBanner, @NonNull LinearLayout llBottomContainer,
      @NonNull LinearLayout llTips, @NonNull NestedScrollView nsvEmpty,
      @NonNull NestedScrollView nsvScroll, @NonNull HhnyCmLayoutStationInfoBinding station,
      @NonNull LinearLayout stationDetailBottomTitle,
      @NonNull TextView stationDetailBtnCharge, @NonNull TextView stationDetailBtnNavigation,
      @NonNull TextView stationDetailTvComment, @NonNull HhnyCmLayoutTerminalInfoListBinding terminal,
      @NonNull MarqueeTextView tvTips, @NonNull LockView viewLock, @NonNull ViewPager2 vpBook) {
    this.rootView = rootView;
    this.bannerBook = bannerBook;
    this.bookIndicator = bookIndicator;
    this.comment = comment;
    this.emptyResultView = emptyResultView;
    this.header = header;
    this.indicatorDetail = indicatorDetail;
    this.indicatorHeader = indicatorHeader;
    this.ivBanner = ivBanner;
    this.llBottomContainer = llBottomContainer;
    this.llTips = llTips;
    this.nsvEmpty = nsvEmpty;
    this.nsvScroll = nsvScroll;
    this.station = station;
    this.stationDetailBottomTitle = stationDetailBottomTitle;
    this.stationDetailBtnCharge = stationDetailBtnCharge;
    this.stationDetailBtnNavigation = stationDetailBtnNavigation;
    this.stationDetailTvComment = stationDetailTvComment;
    this.terminal = terminal;
    this.tvTips = tvTips;
    this.viewLock = viewLock;
    this.vpBook = vpBook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params, and addView attaches
    // only on request; passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.hhny_cm_view_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewStationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // IDs are checked in this sequence; if several are missing, only the first one reached here
      // is named in the exception.
      id = R.id.banner_book;
      BannerConstraintLayout bannerBook = rootView.findViewById(id);
      if (bannerBook == null) {
        break missingId;
      }

      id = R.id.book_indicator;
      MagicIndicator bookIndicator = rootView.findViewById(id);
      if (bookIndicator == null) {
        break missingId;
      }

      id = R.id.comment;
      // Fetched as a plain View because only the nested binding is kept, not the sub-layout's root
      // type.
      View comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }
      // The nested bind runs before the later IDs below are checked, so any failure it raises
      // propagates from here and hides a later missing ID in this layout.
      HhnyCmLayoutDetailCommentViewBinding binding_comment = HhnyCmLayoutDetailCommentViewBinding.bind(comment);

      id = R.id.empty_result_view;
      EmptyResultView emptyResultView = rootView.findViewById(id);
      if (emptyResultView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Same pattern as comment: the header view is wrapped by its own binding class before the
      // lookups continue.
      HhnyCmLayoutStationDetailHeaderBinding binding_header = HhnyCmLayoutStationDetailHeaderBinding.bind(header);

      id = R.id.indicator_detail;
      MagicIndicator indicatorDetail = rootView.findViewById(id);
      if (indicatorDetail == null) {
        break missingId;
      }

      id = R.id.indicator_header;
      MagicIndicator indicatorHeader = rootView.findViewById(id);
      if (indicatorHeader == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.nsv_empty;
      NestedScrollView nsvEmpty = rootView.findViewById(id);
      if (nsvEmpty == null) {
        break missingId;
      }

      id = R.id.nsv_scroll;
      NestedScrollView nsvScroll = rootView.findViewById(id);
      if (nsvScroll == null) {
        break missingId;
      }

      id = R.id.station;
      View station = rootView.findViewById(id);
      if (station == null) {
        break missingId;
      }
      // The station sub-layout is wrapped the same way, and its binding is passed to the
      // constructor in place of the raw view.
      HhnyCmLayoutStationInfoBinding binding_station = HhnyCmLayoutStationInfoBinding.bind(station);

      id = R.id.station_detail_bottom_title;
      LinearLayout stationDetailBottomTitle = rootView.findViewById(id);
      if (stationDetailBottomTitle == null) {
        break missingId;
      }

      id = R.id.station_detail_btn_charge;
      TextView stationDetailBtnCharge = rootView.findViewById(id);
      if (stationDetailBtnCharge == null) {
        break missingId;
      }

      id = R.id.station_detail_btn_navigation;
      TextView stationDetailBtnNavigation = rootView.findViewById(id);
      if (stationDetailBtnNavigation == null) {
        break missingId;
      }

      id = R.id.station_detail_tv_comment;
      TextView stationDetailTvComment = rootView.findViewById(id);
      if (stationDetailTvComment == null) {
        break missingId;
      }

      id = R.id.terminal;
      View terminal = rootView.findViewById(id);
      if (terminal == null) {
        break missingId;
      }
      // The terminal sub-layout is the last nested binding built; anything it throws escapes
      // before tv_tips is checked.
      HhnyCmLayoutTerminalInfoListBinding binding_terminal = HhnyCmLayoutTerminalInfoListBinding.bind(terminal);

      id = R.id.tv_tips;
      MarqueeTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_lock;
      LockView viewLock = rootView.findViewById(id);
      if (viewLock == null) {
        break missingId;
      }

      id = R.id.vp_book;
      ViewPager2 vpBook = rootView.findViewById(id);
      if (vpBook == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly: three MagicIndicators, several
      // TextViews and several LinearLayouts share types, so a swap would still compile; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      return new HhnyCmViewStationDetailBinding((RelativeLayout) rootView, bannerBook, bookIndicator,
          binding_comment, emptyResultView, binding_header, indicatorDetail, indicatorHeader,
          ivBanner, llBottomContainer, llTips, nsvEmpty, nsvScroll, binding_station,
          stationDetailBottomTitle, stationDetailBtnCharge, stationDetailBtnNavigation,
          stationDetailTvComment, binding_terminal, tvTips, viewLock, vpBook);
    }
    // id still holds the last ID assigned before the break, which is the one that was not found,
    // and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
