/*
 * Wraps the hhny_cm_item_dialog_banner layout in a holder exposing its ConstraintLayout root and
 * the ImageView iv_banner_dialog. The inflate overloads create the tree and pass its root to bind,
 * the single place where the child is looked up and checked.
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

import com.evrilin.chargemap.R;

public final class HhnyCmItemDialogBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerDialog;

  private HhnyCmItemDialogBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerDialog) {
    this.rootView = rootView;
    this.ivBannerDialog = ivBannerDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, so bind always receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.hhny_cm_item_dialog_banner, parent, false);
    if (attachToParent) {
      // Attaching manually requires a non-null parent.
      parent.addView(root);
    }
    return HhnyCmItemDialogBannerBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemDialogBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_banner_dialog;
      ImageView ivBannerDialog = rootView.findViewById(id);
      if (ivBannerDialog == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new HhnyCmItemDialogBannerBinding((ConstraintLayout) rootView, ivBannerDialog);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // id/iv_banner_dialog; an id unknown to the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
