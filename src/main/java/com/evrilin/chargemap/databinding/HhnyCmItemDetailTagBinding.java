/*
 * Wraps the hhny_cm_item_detail_tag layout in a holder exposing its FrameLayout root, the
 * ImageView iv_tag and the TextView tv_tag. inflate builds the view tree and hands its root to
 * bind, which looks up both children in a fixed order. It builds the holder only when both are
 * present, and otherwise throws naming the first absent id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemDetailTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTag;

  private HhnyCmItemDetailTagBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTag,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root, not the parent, so bind
    // searches the right tree; parent only supplies layout params.
    View root = inflater.inflate(R.layout.hhny_cm_item_detail_tag, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps the return value the tag layout's root even when it is
      // attached; parent must not be null on this path.
      parent.addView(root);
    }
    return HhnyCmItemDetailTagBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemDetailTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after an early break it holds the first missing id; if both
    // iv_tag and tv_tag are absent, the message names iv_tag.
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Both children are non-null at this point; the cast requires the layout root to be a
      // FrameLayout.
      return new HhnyCmItemDetailTagBinding((FrameLayout) rootView, ivTag, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
