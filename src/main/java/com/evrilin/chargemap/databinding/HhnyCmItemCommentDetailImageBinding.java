/*
 * Wraps the two image views of a comment detail image item. inflate creates the layout and passes
 * its root to bind. bind requires both views to exist and casts the root to RelativeLayout before
 * constructing the binding.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemCommentDetailImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once built, because bind refuses to construct the binding without it.
   */
  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivVideo;

  private HhnyCmItemCommentDetailImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImageBg, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivImageBg = ivImageBg;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemCommentDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here. It must be non-null when attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static HhnyCmItemCommentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_item_comment_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemCommentDetailImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id tracks the latest lookup, so a break reports the view that was missing. If iv_image_bg is
    // absent, iv_video is never looked up.
    missingId: {
      id = R.id.iv_image_bg;
      ImageView ivImageBg = rootView.findViewById(id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HhnyCmItemCommentDetailImageBinding((RelativeLayout) rootView, ivImageBg, ivVideo);
    }
    // getResourceName supplies the readable name for the message and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
