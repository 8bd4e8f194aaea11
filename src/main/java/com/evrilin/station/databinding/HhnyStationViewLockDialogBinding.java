/*
 * Binds the lock dialog layout, rooted at a ConstraintLayout, to typed references for a
 * background, a button, two images and two text views. inflate builds the tree and calls bind.
 * bind resolves the six ids in order and throws with the name of the first absent one. It uses the
 * same ids as the guide dialog binding for the views they share, with no mask_dialog, and with
 * iv_dialog_lock in place of iv_dialog_car.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.text.SpannableTextView;
import com.evrilin.station.R;

public final class HhnyStationViewLockDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView bgDialog;

  @NonNull
  public final SpannableTextView btnDialog;

  @NonNull
  public final ImageView ivDialogBgTop;

  @NonNull
  public final ImageView ivDialogLock;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final SpannableTextView tvDialogTime;

  /**
   * Only bind calls this, after all six lookups are non-null.
   */
  private HhnyStationViewLockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView bgDialog, @NonNull SpannableTextView btnDialog,
      @NonNull ImageView ivDialogBgTop, @NonNull ImageView ivDialogLock,
      @NonNull TextView tvDialogContent, @NonNull SpannableTextView tvDialogTime) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.btnDialog = btnDialog;
    this.ivDialogBgTop = ivDialogBgTop;
    this.ivDialogLock = ivDialogLock;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTime = tvDialogTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationViewLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and its root layout attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationViewLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root that bind expects.
    View root = inflater.inflate(R.layout.hhny_station_view_lock_dialog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationViewLockDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id naming that view, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.bg_dialog;
      SpannableTextView bgDialog = rootView.findViewById(id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.btn_dialog;
      SpannableTextView btnDialog = rootView.findViewById(id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg_top;
      ImageView ivDialogBgTop = rootView.findViewById(id);
      if (ivDialogBgTop == null) {
        break missingId;
      }

      // This lookup is what separates this dialog from the guide dialog, whose layout has
      // iv_dialog_car at this place instead.
      id = R.id.iv_dialog_lock;
      ImageView ivDialogLock = rootView.findViewById(id);
      if (ivDialogLock == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_time;
      SpannableTextView tvDialogTime = rootView.findViewById(id);
      if (tvDialogTime == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HhnyStationViewLockDialogBinding((ConstraintLayout) rootView, bgDialog, btnDialog,
          ivDialogBgTop, ivDialogLock, tvDialogContent, tvDialogTime);
    }
    // The exception message carries the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
