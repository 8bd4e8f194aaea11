/*
 * Wraps the hhny_cm_dialog_add_evaluate layout and exposes its CheckBox, FrameLayout, LinearLayout
 * and two TextViews as final fields. inflate inflates without attaching, adds the root to parent
 * only on request, then hands it to bind. bind looks up the five ids in the order the fields are
 * declared and builds the instance only when none is missing; otherwise it throws naming the first
 * absent id. The binding holds only references, so view state stays with the inflated hierarchy.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogAddEvaluateBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its concrete ConstraintLayout type, which narrows the
   * View return type of the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDialogAddEvaluate;

  @NonNull
  public final FrameLayout flDialogContainer;

  @NonNull
  public final LinearLayout llDialogAddEvaluateBottom;

  @NonNull
  public final TextView tvDialogAddEvaluateNeedKnow;

  @NonNull
  public final TextView tvDialogSubmit;

  private HhnyCmDialogAddEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDialogAddEvaluate, @NonNull FrameLayout flDialogContainer,
      @NonNull LinearLayout llDialogAddEvaluateBottom,
      @NonNull TextView tvDialogAddEvaluateNeedKnow, @NonNull TextView tvDialogSubmit) {
    this.rootView = rootView;
    this.cbDialogAddEvaluate = cbDialogAddEvaluate;
    this.flDialogContainer = flDialogContainer;
    this.llDialogAddEvaluateBottom = llDialogAddEvaluateBottom;
    this.tvDialogAddEvaluateNeedKnow = tvDialogAddEvaluateNeedKnow;
    this.tvDialogSubmit = tvDialogSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout_ attributes get no LayoutParams until the
   * caller attaches it to a container.
   */
  @NonNull
  public static HhnyCmDialogAddEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogAddEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_dialog_add_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogAddEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Example: in a layout that has every id except fl_dialog_container, the first lookup passes
    // and the second breaks here with id still equal to R.id.fl_dialog_container, so the remaining
    // three ids are never searched.
    missingId: {
      id = R.id.cb_dialog_add_evaluate;
      CheckBox cbDialogAddEvaluate = rootView.findViewById(id);
      if (cbDialogAddEvaluate == null) {
        break missingId;
      }

      id = R.id.fl_dialog_container;
      FrameLayout flDialogContainer = rootView.findViewById(id);
      if (flDialogContainer == null) {
        break missingId;
      }

      id = R.id.ll_dialog_add_evaluate_bottom;
      LinearLayout llDialogAddEvaluateBottom = rootView.findViewById(id);
      if (llDialogAddEvaluateBottom == null) {
        break missingId;
      }

      id = R.id.tv_dialog_add_evaluate_need_know;
      TextView tvDialogAddEvaluateNeedKnow = rootView.findViewById(id);
      if (tvDialogAddEvaluateNeedKnow == null) {
        break missingId;
      }

      id = R.id.tv_dialog_submit;
      TextView tvDialogSubmit = rootView.findViewById(id);
      if (tvDialogSubmit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping the two TextViews would still
      // compile, so this order must match the constructor exactly.
      return new HhnyCmDialogAddEvaluateBinding((ConstraintLayout) rootView, cbDialogAddEvaluate,
          flDialogContainer, llDialogAddEvaluateBottom, tvDialogAddEvaluateNeedKnow,
          tvDialogSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
