/*
 * Holds a typed reference to the single list view inside the hhny_cm_view_popup_label layout,
 * whose root must be a ConstraintLayout. Both inflate overloads funnel into bind, which looks the
 * list up by ID and either builds the holder or throws naming the missing ID.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewPopupLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCommentGoodLabel;

  private HhnyCmViewPopupLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCommentGoodLabel) {
    this.rootView = rootView;
    this.rvCommentGoodLabel = rvCommentGoodLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewPopupLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewPopupLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters; attaching is
    // done separately below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_view_popup_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewPopupLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.rv_comment_good_label;
      RecyclerView rvCommentGoodLabel = rootView.findViewById(id);
      if (rvCommentGoodLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new HhnyCmViewPopupLabelBinding((ConstraintLayout) rootView, rvCommentGoodLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
