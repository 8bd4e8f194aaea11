/*
 * Binds the guide dialog layout, rooted at a ConstraintLayout, to typed references for a
 * background, a button, two images, a mask view and two text views. inflate builds the tree and
 * calls bind. bind resolves the seven ids in order and only then constructs the binding, throwing
 * with the name of the first id it does not find.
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

public final class HhnyStationViewGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView bgDialog;

  @NonNull
  public final SpannableTextView btnDialog;

  @NonNull
  public final ImageView ivDialogBgTop;

  @NonNull
  public final ImageView ivDialogCar;

  /**
   * Typed as plain View, so any view class placed under mask_dialog satisfies the lookup in bind.
   */
  @NonNull
  public final View maskDialog;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final SpannableTextView tvDialogTime;

  /**
   * Only bind calls this, once all seven lookups are non-null.
   */
  private HhnyStationViewGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView bgDialog, @NonNull SpannableTextView btnDialog,
      @NonNull ImageView ivDialogBgTop, @NonNull ImageView ivDialogCar, @NonNull View maskDialog,
      @NonNull TextView tvDialogContent, @NonNull SpannableTextView tvDialogTime) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.btnDialog = btnDialog;
    this.ivDialogBgTop = ivDialogBgTop;
    this.ivDialogCar = ivDialogCar;
    this.maskDialog = maskDialog;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTime = tvDialogTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationViewGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationViewGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned and can go to bind; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.hhny_station_view_guide_dialog, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationViewGuideDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id naming that view; later views are not looked up at
    // all.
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

      id = R.id.iv_dialog_car;
      ImageView ivDialogCar = rootView.findViewById(id);
      if (ivDialogCar == null) {
        break missingId;
      }

      id = R.id.mask_dialog;
      View maskDialog = rootView.findViewById(id);
      if (maskDialog == null) {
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

      // The cast makes bind fail with ClassCastException when the root is not a ConstraintLayout.
      return new HhnyStationViewGuideDialogBinding((ConstraintLayout) rootView, bgDialog, btnDialog,
          ivDialogBgTop, ivDialogCar, maskDialog, tvDialogContent, tvDialogTime);
    }
    // Converts the id of the first absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
