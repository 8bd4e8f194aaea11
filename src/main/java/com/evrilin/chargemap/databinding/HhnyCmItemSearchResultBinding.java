/*
 * Binds the search result row layout to typed fields: an icon, a divider view, two inner
 * LinearLayouts and six text views, with the root RelativeLayout exposed twice. The inflate
 * overloads inflate the row and forward the root to bind. bind resolves ten children by id in a
 * fixed order and stops at the first one missing. The whole row is therefore usable only when
 * every listed child, including the no-more-results text, exists in the layout.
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

import com.evrilin.chargemap.R;

public final class HhnyCmItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemSearchResultType;

  /**
   * Held as a plain View, so callers get only base View methods on this divider-like element,
   * whatever class the layout gives it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llChargeStationType;

  @NonNull
  public final LinearLayout llSearchResultDistance;

  /**
   * The root itself, reached through a cast in bind, not through an id lookup; rootView and this
   * field point at the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlItemSearchResult;

  @NonNull
  public final TextView tvItemChargeStationType;

  @NonNull
  public final TextView tvItemSearchResultDescribe;

  @NonNull
  public final TextView tvItemSearchResultDistance;

  @NonNull
  public final TextView tvItemSearchResultLine;

  @NonNull
  public final TextView tvItemSearchResultTitle;

  @NonNull
  public final TextView tvNoMoreResult;

  private HhnyCmItemSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemSearchResultType, @NonNull View line,
      @NonNull LinearLayout llChargeStationType, @NonNull LinearLayout llSearchResultDistance,
      @NonNull RelativeLayout rlItemSearchResult, @NonNull TextView tvItemChargeStationType,
      @NonNull TextView tvItemSearchResultDescribe, @NonNull TextView tvItemSearchResultDistance,
      @NonNull TextView tvItemSearchResultLine, @NonNull TextView tvItemSearchResultTitle,
      @NonNull TextView tvNoMoreResult) {
    this.rootView = rootView;
    this.ivItemSearchResultType = ivItemSearchResultType;
    this.line = line;
    this.llChargeStationType = llChargeStationType;
    this.llSearchResultDistance = llSearchResultDistance;
    this.rlItemSearchResult = rlItemSearchResult;
    this.tvItemChargeStationType = tvItemChargeStationType;
    this.tvItemSearchResultDescribe = tvItemSearchResultDescribe;
    this.tvItemSearchResultDistance = tvItemSearchResultDistance;
    this.tvItemSearchResultLine = tvItemSearchResultLine;
    this.tvItemSearchResultTitle = tvItemSearchResultTitle;
    this.tvNoMoreResult = tvNoMoreResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the row layout params from the parent and
    // returns the row root, which bind then searches.
    View root = inflater.inflate(R.layout.hhny_cm_item_search_result, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call, so the three-argument form
      // needs a real parent whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_item_search_result_type;
      // findViewById returns the type the variable expects. If the view found under this id has a
      // different class, the assignment throws a ClassCastException rather than reaching the null
      // check.
      ImageView ivItemSearchResultType = rootView.findViewById(id);
      if (ivItemSearchResultType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_charge_station_type;
      LinearLayout llChargeStationType = rootView.findViewById(id);
      if (llChargeStationType == null) {
        break missingId;
      }

      id = R.id.ll_search_result_distance;
      LinearLayout llSearchResultDistance = rootView.findViewById(id);
      if (llSearchResultDistance == null) {
        break missingId;
      }

      // This cast sits after four lookups. A missing icon, line or either LinearLayout is
      // therefore reported as a missing id before a wrong root type could surface as a
      // ClassCastException.
      RelativeLayout rlItemSearchResult = (RelativeLayout) rootView;

      id = R.id.tv_item_charge_station_type;
      TextView tvItemChargeStationType = rootView.findViewById(id);
      if (tvItemChargeStationType == null) {
        break missingId;
      }

      id = R.id.tv_item_search_result_describe;
      TextView tvItemSearchResultDescribe = rootView.findViewById(id);
      if (tvItemSearchResultDescribe == null) {
        break missingId;
      }

      id = R.id.tv_item_search_result_distance;
      TextView tvItemSearchResultDistance = rootView.findViewById(id);
      if (tvItemSearchResultDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_search_result_line;
      TextView tvItemSearchResultLine = rootView.findViewById(id);
      if (tvItemSearchResultLine == null) {
        break missingId;
      }

      id = R.id.tv_item_search_result_title;
      TextView tvItemSearchResultTitle = rootView.findViewById(id);
      if (tvItemSearchResultTitle == null) {
        break missingId;
      }

      // tv_no_more_result is required like the others. A layout that has the other nine children
      // but lacks it still makes the whole bind fail.
      id = R.id.tv_no_more_result;
      TextView tvNoMoreResult = rootView.findViewById(id);
      if (tvNoMoreResult == null) {
        break missingId;
      }

      return new HhnyCmItemSearchResultBinding((RelativeLayout) rootView, ivItemSearchResultType,
          line, llChargeStationType, llSearchResultDistance, rlItemSearchResult,
          tvItemChargeStationType, tvItemSearchResultDescribe, tvItemSearchResultDistance,
          tvItemSearchResultLine, tvItemSearchResultTitle, tvNoMoreResult);
    }
    // id holds whichever lookup broke out. If the first five children resolve but
    // tv_item_search_result_describe is absent, the message names that id, and the later four ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
