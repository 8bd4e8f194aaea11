/*
 * Wraps the wait-end dialog layout and keeps direct references to its root and ten child views, so
 * callers need no lookups of their own. Callers use one of the inflate overloads or call bind on a
 * view that is already inflated. Each inflate path ends in bind, which resolves every view by id
 * before it calls the private constructor, so every field of an instance is non-null. The root
 * must be a RelativeLayout, and rlRoot is that same root object, not a separate child.
 */
package com.evrilin.charge.databinding;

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

import com.evrilin.charge.R;

public final class HhnyChargeDialogChargeWaitEndViewBinding implements ViewBinding {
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
   * The root view itself, cast in bind; it is not found by id.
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

  private HhnyChargeDialogChargeWaitEndViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flConnect, @NonNull ImageView ivBottomLine,
      @NonNull ImageView ivChargingAnimLeft, @NonNull ImageView ivChargingAnimRight,
      @NonNull RelativeLayout rlRoot, @NonNull ImageView waitEndChargeFailImage,
      @NonNull TextView waitEndChargeTextContent, @NonNull TextView waitEndChargeTextContentWait,
      @NonNull TextView waitEndChargeTextTitle, @NonNull ImageView waitEndClose) {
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
  public static HhnyChargeDialogChargeWaitEndViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyChargeDialogChargeWaitEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to that container, but
    // attach is always false here. Attaching is done explicitly below, so the root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.hhny_charge_dialog_charge_wait_end_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyChargeDialogChargeWaitEndViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before it searches. The first lookup that returns null
    // breaks out of this block with id still holding the missing one, and control falls through to
    // the exception below. Lookups run in the order shown, so only the first absent view is
    // reported.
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

      // rl_root is not searched for; the root itself is taken as rlRoot. A root that is not a
      // RelativeLayout fails here with a ClassCastException instead of the missing-view error.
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

      return new HhnyChargeDialogChargeWaitEndViewBinding((RelativeLayout) rootView, flConnect,
          ivBottomLine, ivChargingAnimLeft, ivChargingAnimRight, rlRoot, waitEndChargeFailImage,
          waitEndChargeTextContent, waitEndChargeTextContentWait, waitEndChargeTextTitle,
          waitEndClose);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name, so
    // the message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
