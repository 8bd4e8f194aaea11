/*
 * Binds the charge wait-end dialog layout, whose root is a RelativeLayout, to nine typed children
 * and exposes that root twice: through getRoot and through the rlRoot field. Both inflate
 * overloads build the hierarchy and pass it to bind. bind resolves each child by ID in field order
 * and throws, naming the first ID not found, so a returned binding always has every field set.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogChargeWaitEndViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flConnect;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final ImageView ivChargingAnimLeft;

  @NonNull
  public final ImageView ivChargingAnimRight;

  /**
   * This holds the same object as rootView: bind takes it from the root rather than looking it up
   * by ID.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView waitEndChargeFailImage;

  @NonNull
  public final TextView waitEndChargeTextContent;

  @NonNull
  public final TextView waitEndChargeTextContentWait;

  @NonNull
  public final TextView waitEndChargeTextTitle;

  @NonNull
  public final ImageView waitEndClose;

  private HhnyCmDialogChargeWaitEndViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flConnect, @NonNull ImageView ivBottomLine,
      @NonNull ImageView ivChargingAnimLeft, @NonNull ImageView ivChargingAnimRight,
      @NonNull RelativeLayout rlRoot, @NonNull ImageView waitEndChargeFailImage,
      @NonNull TextView waitEndChargeTextContent,
      @NonNull TextView waitEndChargeTextContentWait, @NonNull TextView waitEndChargeTextTitle,
      @NonNull ImageView waitEndClose) {
    this.rootView = rootView;
    this.flConnect = flConnect;
    this.ivBottomLine = ivBottomLine;
    this.ivChargingAnimLeft = ivChargingAnimLeft;
    this.ivChargingAnimRight = ivChargingAnimRight;
    this.rlRoot = rlRoot;
    this.waitEndChargeFailImage = waitEndChargeFailImage;
    this.waitEndChargeTextContent = waitEndChargeTextContent;
    this.waitEndChargeTextContentWait = waitEndChargeTextContentWait;
    this.waitEndChargeTextTitle = waitEndChargeTextTitle;
    this.waitEndClose = waitEndClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogChargeWaitEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogChargeWaitEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to create LayoutParams; if it were attached here, the inflater would
    // return the parent and bind would cast that instead of the layout root.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_charge_wait_end_view, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogChargeWaitEndViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Each lookup overwrites id first, so a break always reports the view just tried; e.g. if the
    // first four children are found but wait_end_charge_fail_image is not, its name appears in the
    // message.
    missingId: {
      id = R.id.fl_connect;
      FrameLayout flConnect = rootView.findViewById(id);
      if (flConnect == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_charging_anim_left;
      ImageView ivChargingAnimLeft = rootView.findViewById(id);
      if (ivChargingAnimLeft == null) {
        break missingId;
      }

      id = R.id.iv_charging_anim_right;
      ImageView ivChargingAnimRight = rootView.findViewById(id);
      if (ivChargingAnimRight == null) {
        break missingId;
      }

      // rl_root is the root element itself, so this needs no lookup and cannot fail, though the
      // cast requires the root to be a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.wait_end_charge_fail_image;
      ImageView waitEndChargeFailImage = rootView.findViewById(id);
      if (waitEndChargeFailImage == null) {
        break missingId;
      }

      id = R.id.wait_end_charge_text_content;
      TextView waitEndChargeTextContent = rootView.findViewById(id);
      if (waitEndChargeTextContent == null) {
        break missingId;
      }

      id = R.id.wait_end_charge_text_content_wait;
      TextView waitEndChargeTextContentWait = rootView.findViewById(id);
      if (waitEndChargeTextContentWait == null) {
        break missingId;
      }

      id = R.id.wait_end_charge_text_title;
      TextView waitEndChargeTextTitle = rootView.findViewById(id);
      if (waitEndChargeTextTitle == null) {
        break missingId;
      }

      id = R.id.wait_end_close;
      ImageView waitEndClose = rootView.findViewById(id);
      if (waitEndClose == null) {
        break missingId;
      }

      // rootView and rlRoot are the same object here, so rootView and rlRoot in the new binding
      // refer to one view.
      return new HhnyCmDialogChargeWaitEndViewBinding((RelativeLayout) rootView, flConnect,
          ivBottomLine, ivChargingAnimLeft, ivChargingAnimRight, rlRoot, waitEndChargeFailImage,
          waitEndChargeTextContent, waitEndChargeTextContentWait, waitEndChargeTextTitle,
          waitEndClose);
    }
    // The failing ID is converted to its resource name for the message; an unknown ID makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
