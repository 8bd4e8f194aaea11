/*
 * Binds the hhny_station_activity_lock layout: a lock-guide button and image, a mask view, a guide
 * container and two included sub-layouts for a dialog and for parking, each wrapped in its own
 * binding. inflate creates the tree and passes it to bind. bind checks the children in a fixed
 * order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.text.SpannableTextView;
import com.evrilin.station.R;

public final class HhnyStationActivityLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView btnLockGuide;

  @NonNull
  public final HhnyStationViewLockDialogBinding includeLockDialog;

  @NonNull
  public final HhnyStationViewLockParkingBinding includeLockParking;

  @NonNull
  public final ImageView ivLockGuide;

  @NonNull
  public final View maskDialog;

  @NonNull
  public final ConstraintLayout viewLockGuide;

  private HhnyStationActivityLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView btnLockGuide,
      @NonNull HhnyStationViewLockDialogBinding includeLockDialog,
      @NonNull HhnyStationViewLockParkingBinding includeLockParking,
      @NonNull ImageView ivLockGuide, @NonNull View maskDialog,
      @NonNull ConstraintLayout viewLockGuide) {
    this.rootView = rootView;
    this.btnLockGuide = btnLockGuide;
    this.includeLockDialog = includeLockDialog;
    this.includeLockParking = includeLockParking;
    this.ivLockGuide = ivLockGuide;
    this.maskDialog = maskDialog;
    this.viewLockGuide = viewLockGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root stays this layout; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.hhny_station_activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationActivityLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each findViewById lets a break leave the failing ID behind; for example,
    // if mask_dialog is absent, the four earlier lookups pass and the error names mask_dialog.
    missingId: {
      id = R.id.btn_lock_guide;
      SpannableTextView btnLockGuide = rootView.findViewById(id);
      if (btnLockGuide == null) {
        break missingId;
      }

      id = R.id.include_lock_dialog;
      View includeLockDialog = rootView.findViewById(id);
      if (includeLockDialog == null) {
        break missingId;
      }
      // The dialog sub-layout is bound through its own bind, which checks its inner views and can
      // throw before the remaining lookups here.
      HhnyStationViewLockDialogBinding bindingIncludeLockDialog = HhnyStationViewLockDialogBinding.bind(includeLockDialog);

      id = R.id.include_lock_parking;
      View includeLockParking = rootView.findViewById(id);
      if (includeLockParking == null) {
        break missingId;
      }
      HhnyStationViewLockParkingBinding bindingIncludeLockParking = HhnyStationViewLockParkingBinding.bind(includeLockParking);

      id = R.id.iv_lock_guide;
      ImageView ivLockGuide = rootView.findViewById(id);
      if (ivLockGuide == null) {
        break missingId;
      }

      id = R.id.mask_dialog;
      View maskDialog = rootView.findViewById(id);
      if (maskDialog == null) {
        break missingId;
      }

      id = R.id.view_lock_guide;
      // findViewById is generic, so its result is typed as ConstraintLayout here; a view with this
      // ID of another class fails with ClassCastException.
      ConstraintLayout viewLockGuide = rootView.findViewById(id);
      if (viewLockGuide == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast requires a ConstraintLayout at
      // the top of the layout.
      return new HhnyStationActivityLockBinding((ConstraintLayout) rootView, btnLockGuide,
          bindingIncludeLockDialog, bindingIncludeLockParking, ivLockGuide, maskDialog,
          viewLockGuide);
    }
    // Converts the numeric ID left by the failed check into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
