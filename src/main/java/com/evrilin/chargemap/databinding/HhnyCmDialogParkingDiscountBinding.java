/*
 * Typed view holder for the hhny_cm_dialog_parking_discount layout, whose root is a
 * ConstraintLayout holding a frame, a QR close image and a QR image. inflate creates the tree and
 * always delegates to bind. bind looks up the three children by ID and either builds the binding
 * or reports the first ID it could not find. The public fields are final, so callers read them but
 * cannot rebind them.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogParkingDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flQrImage;

  @NonNull
  public final ImageView ivQrClose;

  @NonNull
  public final ImageView ivQrImage;

  private HhnyCmDialogParkingDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flQrImage, @NonNull ImageView ivQrClose,
      @NonNull ImageView ivQrImage) {
    this.rootView = rootView;
    this.flQrImage = flQrImage;
    this.ivQrClose = ivQrClose;
    this.ivQrImage = ivQrImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogParkingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogParkingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, because the inflater is told not to attach. If
    // attachToParent is true, parent must not be null, or addView below throws.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_parking_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogParkingDiscountBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // When a lookup returns null, the block is left with id set to that view's ID. For example, a
    // tree lacking iv_qr_close reports iv_qr_close even if iv_qr_image is missing too.
    missingId: {
      id = R.id.fl_qr_image;
      FrameLayout flQrImage = rootView.findViewById(id);
      if (flQrImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_close;
      ImageView ivQrClose = rootView.findViewById(id);
      if (ivQrClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_image;
      ImageView ivQrImage = rootView.findViewById(id);
      if (ivQrImage == null) {
        break missingId;
      }

      // The root is taken as the ConstraintLayout itself rather than found by ID, so any other
      // root type throws ClassCastException here.
      return new HhnyCmDialogParkingDiscountBinding((ConstraintLayout) rootView, flQrImage,
          ivQrClose, ivQrImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
