/*
 * Binds the station detail row, which shows a title, content, sub-content, an icon and an arrow
 * inside a root ConstraintLayout. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up five children in a fixed order and returns a holder only if all five are
 * found. The content view is typed as the library's AdaptiveTextView, not a plain TextView.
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
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.library.widget.textview.AdaptiveTextView;

public final class HhnyCmItemStationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The view under tv_content must be an AdaptiveTextView or a subclass of it. Otherwise the
   * assignment in bind throws a ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final AdaptiveTextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  private HhnyCmItemStationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull AdaptiveTextView tvContent, @NonNull TextView tvSubContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and returns
    // the row root. The separate addView below does the attaching.
    View root = inflater.inflate(R.layout.hhny_cm_item_station_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemStationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A root of any other class throws a ClassCastException here, before any child id is
      // checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AdaptiveTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HhnyCmItemStationDetailBinding((ConstraintLayout) rootView, clContainer, ivArrow,
          ivIcon, tvContent, tvSubContent, tvTitle);
    }
    // id holds the lookup that failed. With iv_arrow and iv_icon present but tv_content absent,
    // the message names tv_content, and tv_sub_content and tv_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
