/*
 * Provides typed access to the evaluate-view layout, whose ConstraintLayout root carries a
 * RecyclerView and a TextView. Inflation and an existing view both pass through bind, which casts
 * the root, resolves the two children by id and throws with the missing id's name if either is
 * absent. The root is stored twice, as rootView for getRoot and as clEvaluateView.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmEvaluateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so it is always the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clEvaluateView;

  @NonNull
  public final RecyclerView rvEvaluate;

  @NonNull
  public final TextView tvEvaluate;

  private HhnyCmEvaluateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEvaluateView, @NonNull RecyclerView rvEvaluate,
      @NonNull TextView tvEvaluate) {
    this.rootView = rootView;
    this.clEvaluateView = clEvaluateView;
    this.rvEvaluate = rvEvaluate;
    this.tvEvaluate = tvEvaluate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmEvaluateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmEvaluateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attachment, if asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.hhny_cm_evaluate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmEvaluateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast runs before id is first assigned, so a root of the wrong type throws a
      // ClassCastException from here and never reaches the missing-id message.
      ConstraintLayout clEvaluateView = (ConstraintLayout) rootView;

      id = R.id.rv_evaluate;
      RecyclerView rvEvaluate = rootView.findViewById(id);
      if (rvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = rootView.findViewById(id);
      if (tvEvaluate == null) {
        break missingId;
      }

      return new HhnyCmEvaluateViewBinding((ConstraintLayout) rootView, clEvaluateView, rvEvaluate,
          tvEvaluate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
