/*
 * Wraps the hhny_cm_item_comment_user_label layout in a typed holder exposing its RelativeLayout
 * root and the ImageView with id iv_user_label. Both inflate overloads end in bind, so every
 * instance passes the same existence check before the private constructor runs. A missing view
 * never yields a half-filled holder: bind throws with the view's resource name instead.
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

public final class HhnyCmItemCommentUserLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserLabel;

  private HhnyCmItemCommentUserLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUserLabel) {
    this.rootView = rootView;
    this.ivUserLabel = ivUserLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemCommentUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemCommentUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs, rather
    // than the parent; parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.hhny_cm_item_comment_user_label, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return HhnyCmItemCommentUserLabelBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemCommentUserLabelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_user_label;
      ImageView ivUserLabel = rootView.findViewById(id);
      if (ivUserLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new HhnyCmItemCommentUserLabelBinding((RelativeLayout) rootView, ivUserLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
