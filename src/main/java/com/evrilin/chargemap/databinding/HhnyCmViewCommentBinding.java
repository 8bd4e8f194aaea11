/*
 * Gives typed access to the comment screen layout. Under a RelativeLayout root it holds a
 * SmartRefreshLayout, three RecyclerViews, a NestedScrollView, the total score TextView, three
 * EmptyResultViews and a RadarChart. inflate builds the tree from hhny_cm_view_comment and passes
 * it to bind. bind finds each child by id in a fixed order and stops at the first one missing. The
 * returned object keeps no state besides these final references.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.charting.charts.RadarChart;
import com.evrilin.common.view.EmptyResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so a
 * binding never holds a null view.
 */
public final class HhnyCmViewCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This aliases rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RecyclerView rvCommentDetail;

  @NonNull
  public final RecyclerView rvCommentLabelGrid;

  @NonNull
  public final RecyclerView rvCommentLabelHorizontal;

  /**
   * This is a NestedScrollView found under id rv_comment_scroll, not a RecyclerView, so only
   * NestedScrollView methods apply to it.
   */
  @NonNull
  public final NestedScrollView rvCommentScroll;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final EmptyResultView viewCommentEmptyResultNoData;

  @NonNull
  public final EmptyResultView viewCommentEmptyResultNoNet;

  /**
   * It is found under its own id, view_comment_list_empty_result_no_net, separate from
   * viewCommentEmptyResultNoNet above.
   */
  @NonNull
  public final EmptyResultView viewCommentListEmptyResultNoNet;

  @NonNull
  public final RadarChart viewRadarChart;

  /**
   * The arguments are positional and several share a type, such as three RecyclerViews and three
   * EmptyResultViews. Their order must match the field assignments below.
   */
  private HhnyCmViewCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlComment,
      @NonNull RecyclerView rvCommentDetail, @NonNull RecyclerView rvCommentLabelGrid,
      @NonNull RecyclerView rvCommentLabelHorizontal, @NonNull NestedScrollView rvCommentScroll,
      @NonNull TextView tvTotalScore, @NonNull EmptyResultView viewCommentEmptyResultNoData,
      @NonNull EmptyResultView viewCommentEmptyResultNoNet,
      @NonNull EmptyResultView viewCommentListEmptyResultNoNet, @NonNull RadarChart viewRadarChart) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlComment = rlComment;
    this.rvCommentDetail = rvCommentDetail;
    this.rvCommentLabelGrid = rvCommentLabelGrid;
    this.rvCommentLabelHorizontal = rvCommentLabelHorizontal;
    this.rvCommentScroll = rvCommentScroll;
    this.tvTotalScore = tvTotalScore;
    this.viewCommentEmptyResultNoData = viewCommentEmptyResultNoData;
    this.viewCommentEmptyResultNoNet = viewCommentEmptyResultNoNet;
    this.viewCommentListEmptyResultNoNet = viewCommentListEmptyResultNoNet;
    this.viewRadarChart = viewRadarChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. It is added below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_view_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // Lookups follow the field order. For example, if rv_comment_label_grid and tv_total_score are
    // both missing, the exception names only rv_comment_label_grid, because the block exits at the
    // first null.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the
      // refreshLayout lookup has succeeded.
      RelativeLayout rlComment = (RelativeLayout) rootView;

      id = R.id.rv_comment_detail;
      RecyclerView rvCommentDetail = rootView.findViewById(id);
      if (rvCommentDetail == null) {
        break missingId;
      }

      id = R.id.rv_comment_label_grid;
      RecyclerView rvCommentLabelGrid = rootView.findViewById(id);
      if (rvCommentLabelGrid == null) {
        break missingId;
      }

      id = R.id.rv_comment_label_horizontal;
      RecyclerView rvCommentLabelHorizontal = rootView.findViewById(id);
      if (rvCommentLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.rv_comment_scroll;
      NestedScrollView rvCommentScroll = rootView.findViewById(id);
      if (rvCommentScroll == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.view_comment_empty_result_no_data;
      // findViewById returns a generic type that is cast when assigned. A view with this id but
      // another type throws ClassCastException, not the missing-view exception.
      EmptyResultView viewCommentEmptyResultNoData = rootView.findViewById(id);
      if (viewCommentEmptyResultNoData == null) {
        break missingId;
      }

      id = R.id.view_comment_empty_result_no_net;
      EmptyResultView viewCommentEmptyResultNoNet = rootView.findViewById(id);
      if (viewCommentEmptyResultNoNet == null) {
        break missingId;
      }

      id = R.id.view_comment_list_empty_result_no_net;
      EmptyResultView viewCommentListEmptyResultNoNet = rootView.findViewById(id);
      if (viewCommentListEmptyResultNoNet == null) {
        break missingId;
      }

      id = R.id.view_radar_chart;
      // RadarChart is the last lookup, so a missing chart is reported only when every earlier view
      // was found.
      RadarChart viewRadarChart = rootView.findViewById(id);
      if (viewRadarChart == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and rlComment refer to one view.
      return new HhnyCmViewCommentBinding((RelativeLayout) rootView, refreshLayout, rlComment,
          rvCommentDetail, rvCommentLabelGrid, rvCommentLabelHorizontal, rvCommentScroll,
          tvTotalScore, viewCommentEmptyResultNoData, viewCommentEmptyResultNoNet,
          viewCommentListEmptyResultNoNet, viewRadarChart);
    }
    // This is reached only through a break. id still holds the failed lookup's id, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
