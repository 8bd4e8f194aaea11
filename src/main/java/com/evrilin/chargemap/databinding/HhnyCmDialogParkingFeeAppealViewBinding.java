/*
 * Gives typed access to the hhny_cm_dialog_parking_fee_appeal_view layout: a close image, an
 * instruction-content text and a title text under a ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind resolves the children in a fixed order and constructs the binding
 * only when every lookup succeeds. On failure it throws a NullPointerException carrying the
 * resource name of the ID that failed.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogParkingFeeAppealViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAppealInstructionContent;

  @NonNull
  public final TextView tvTitle;

  private HhnyCmDialogParkingFeeAppealViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvAppealInstructionContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAppealInstructionContent = tvAppealInstructionContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogParkingFeeAppealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogParkingFeeAppealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only contributes layout parameters. Attaching
    // happens explicitly below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_parking_fee_appeal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogParkingFeeAppealViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The ID being tried is written to id before each lookup, so a break leaves exactly the failed
    // ID for the error path. If iv_close is absent, the other two views are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_appeal_instruction_content;
      TextView tvAppealInstructionContent = rootView.findViewById(id);
      if (tvAppealInstructionContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all three children have been found.
      return new HhnyCmDialogParkingFeeAppealViewBinding((ConstraintLayout) rootView, ivClose,
          tvAppealInstructionContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
