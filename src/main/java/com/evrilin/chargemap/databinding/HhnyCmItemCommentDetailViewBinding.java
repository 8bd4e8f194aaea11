/*
 * Wraps a single CommentDetailView inside a RelativeLayout item. inflate creates the layout and
 * passes its root to bind. bind finds the one required child by ID and fails with a
 * NullPointerException naming it when absent.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.CommentDetailView;

public final class HhnyCmItemCommentDetailViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null in a built binding, because bind throws before construction if the lookup fails.
   */
  @NonNull
  public final CommentDetailView viewCommentDetail;

  private HhnyCmItemCommentDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentDetailView viewCommentDetail) {
    this.rootView = rootView;
    this.viewCommentDetail = viewCommentDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemCommentDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemCommentDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the item root and not the
    // parent. Attachment, if requested, happens through addView with a parent that must then be
    // non-null.
    View root = inflater.inflate(R.layout.hhny_cm_item_comment_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemCommentDetailViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // findViewById is generic, so a view of another class under this ID throws
      // ClassCastException on assignment rather than returning null.
      id = R.id.view_comment_detail;
      CommentDetailView viewCommentDetail = rootView.findViewById(id);
      if (viewCommentDetail == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded. The root must be a RelativeLayout for this cast
      // to pass.
      return new HhnyCmItemCommentDetailViewBinding((RelativeLayout) rootView, viewCommentDetail);
    }
    // id still holds view_comment_detail, the only lookup, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
