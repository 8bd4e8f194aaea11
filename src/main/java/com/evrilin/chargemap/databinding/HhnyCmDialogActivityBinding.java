/*
 * Gives typed access to the four children of the hhny_cm_dialog_activity layout: a
 * BannerConstraintLayout, a MagicIndicator, an ImageView and a ViewPager2. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds each child under that root in a
 * fixed order and only then calls the private constructor, so every public field is non-null once
 * an instance exists.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;

public final class HhnyCmDialogActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerConstraintLayout activityDialogLayout;

  @NonNull
  public final MagicIndicator indicatorDialog;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ViewPager2 vpActivityDialog;

  /**
   * Reached only from bind after all four lookups succeed; the fields are final and are set only
   * here.
   */
  private HhnyCmDialogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerConstraintLayout activityDialogLayout,
      @NonNull MagicIndicator indicatorDialog, @NonNull ImageView ivCloseDialog,
      @NonNull ViewPager2 vpActivityDialog) {
    this.rootView = rootView;
    this.activityDialogLayout = activityDialogLayout;
    this.indicatorDialog = indicatorDialog;
    this.ivCloseDialog = ivCloseDialog;
    this.vpActivityDialog = vpActivityDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating. Passing attachToParent true with a null parent
   * therefore throws from addView, and a later failure in bind leaves the root already added.
   */
  @NonNull
  public static HhnyCmDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activity_dialog_layout;
      // The generic findViewById takes BannerConstraintLayout from the variable type, so a view
      // with this id but an unrelated class fails with ClassCastException instead of taking the
      // missing-id path.
      BannerConstraintLayout activityDialogLayout = rootView.findViewById(id);
      if (activityDialogLayout == null) {
        break missingId;
      }

      id = R.id.indicator_dialog;
      MagicIndicator indicatorDialog = rootView.findViewById(id);
      if (indicatorDialog == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.vp_activity_dialog;
      ViewPager2 vpActivityDialog = rootView.findViewById(id);
      if (vpActivityDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HhnyCmDialogActivityBinding((ConstraintLayout) rootView, activityDialogLayout,
          indicatorDialog, ivCloseDialog, vpActivityDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
