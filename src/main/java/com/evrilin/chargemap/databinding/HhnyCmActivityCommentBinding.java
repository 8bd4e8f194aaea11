/*
 * Binds the hhny_cm_activity_comment layout, a LinearLayout root holding one required
 * CommentRefreshView. inflate creates the tree and bind looks up view_comment under it, returning
 * a binding or throwing if that view is absent.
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

public final class HhnyCmActivityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentRefreshView viewComment;

  private HhnyCmActivityCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CommentRefreshView viewComment) {
    this.rootView = rootView;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's LinearLayout root, and attaching
    // is done explicitly afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.view_comment;
      // The cast fails with ClassCastException if view_comment is declared in the layout as some
      // other class.
      CommentRefreshView viewComment = (CommentRefreshView) rootView.findViewById(id);
      if (viewComment == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new HhnyCmActivityCommentBinding((LinearLayout) rootView, viewComment);
    }
    // Reached only when view_comment is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
