/*
 * Binds the evaluate-tips dialog layout to five typed children under a LinearLayout root, among
 * them a plain View as well as text and image views. Inflation always finishes in bind, which
 * finds each child once by ID in field order. A returned binding has every field non-null;
 * otherwise bind throws naming the first ID it could not find.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogEvaluateTipsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The confirm control is bound as a TextView, matching the element declared for
   * btn_evaluate_sure in this layout.
   */
  @NonNull
  public final TextView btnEvaluateSure;

  @NonNull
  public final ImageView ivImg;

  /**
   * Typed as a bare View because only View behaviour is available from this element, so callers
   * that need a subclass must cast.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView tvEvaluateDialogContent;

  @NonNull
  public final TextView tvTitle;

  private HhnyCmDialogEvaluateTipsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEvaluateSure, @NonNull ImageView ivImg, @NonNull View lineTop,
      @NonNull TextView tvEvaluateDialogContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEvaluateSure = btnEvaluateSure;
    this.ivImg = ivImg;
    this.lineTop = lineTop;
    this.tvEvaluateDialogContent = tvEvaluateDialogContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogEvaluateTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attaching is impossible through this overload and the
    // caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogEvaluateTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; with attachToRoot true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_evaluate_tips_view, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogEvaluateTipsViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id tracks the lookup in progress, so on a break the message names that view; e.g. a missing
    // line_top after the first two succeed reports line_top.
    missingId: {
      id = R.id.btn_evaluate_sure;
      TextView btnEvaluateSure = rootView.findViewById(id);
      if (btnEvaluateSure == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_dialog_content;
      TextView tvEvaluateDialogContent = rootView.findViewById(id);
      if (tvEvaluateDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root element; a different root throws ClassCastException.
      return new HhnyCmDialogEvaluateTipsViewBinding((LinearLayout) rootView, btnEvaluateSure,
          ivImg, lineTop, tvEvaluateDialogContent, tvTitle);
    }
    // getResourceName turns the ID into readable text and throws Resources.NotFoundException if
    // the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
