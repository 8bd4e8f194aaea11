/*
 * Wraps the single label TextView of a comment label item inside a RelativeLayout. inflate creates
 * the layout and passes its root to bind. bind looks the label up by ID and either constructs the
 * binding or throws a NullPointerException naming the missing resource.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemCommentLabelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Guaranteed non-null, since bind only constructs the binding after finding this view.
   */
  @NonNull
  public final TextView itemTvCommentLabel;

  private HhnyCmItemCommentLabelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvCommentLabel) {
    this.rootView = rootView;
    this.itemTvCommentLabel = itemTvCommentLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemCommentLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemCommentLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, addView is called on it,
    // so it must be non-null.
    View root = inflater.inflate(R.layout.hhny_cm_item_comment_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemCommentLabelViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The search covers the whole subtree under rootView, so the label may sit at any depth in
      // the item layout.
      id = R.id.item_tv_comment_label;
      TextView itemTvCommentLabel = rootView.findViewById(id);
      if (itemTvCommentLabel == null) {
        break missingId;
      }

      return new HhnyCmItemCommentLabelViewBinding((RelativeLayout) rootView, itemTvCommentLabel);
    }
    // With one lookup, id can only be item_tv_comment_label here. getResourceName turns it into
    // its readable name, or throws Resources.NotFoundException if no such resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
