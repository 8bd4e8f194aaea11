/*
 * Binds the hhny_cm_layout_detail_comment_view layout, a LinearLayout root holding two
 * LinearLayouts, a divider-like View and a CommentRefreshView. inflate produces the root and bind
 * resolves the four children by id in declaration order. Any missing child aborts with a
 * NullPointerException naming its id, so a constructed binding always has all four.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.CommentRefreshView;

public final class HhnyCmLayoutDetailCommentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View commentMoreLine;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentMore;

  @NonNull
  public final CommentRefreshView viewComment;

  /**
   * Only bind calls this, so every argument is non-null.
   */
  private HhnyCmLayoutDetailCommentViewBinding(@NonNull LinearLayout rootView,
      @NonNull View commentMoreLine, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentMore, @NonNull CommentRefreshView viewComment) {
    this.rootView = rootView;
    this.commentMoreLine = commentMoreLine;
    this.llComment = llComment;
    this.llCommentMore = llCommentMore;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutDetailCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, so the returned view is always the layout
    // root.
    View root = inflater.inflate(R.layout.hhny_cm_layout_detail_comment_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutDetailCommentViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through break is the only route to the exception. Otherwise the block
    // returns.
    missingId: {
      id = R.id.comment_more_line;
      // Stored as a plain View with no cast, so its concrete class in the layout does not matter.
      View commentMoreLine = rootView.findViewById(id);
      if (commentMoreLine == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = (LinearLayout) rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_more;
      LinearLayout llCommentMore = (LinearLayout) rootView.findViewById(id);
      if (llCommentMore == null) {
        break missingId;
      }

      id = R.id.view_comment;
      // The view under view_comment must be a CommentRefreshView, or the cast fails before the
      // null check.
      CommentRefreshView viewComment = (CommentRefreshView) rootView.findViewById(id);
      if (viewComment == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new HhnyCmLayoutDetailCommentViewBinding((LinearLayout) rootView, commentMoreLine,
          llComment, llCommentMore, viewComment);
    }
    // getResourceName looks up the id in the root's resources to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
