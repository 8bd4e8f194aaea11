/*
 * Wraps a layout whose root is one TextView and gives typed access to it. Either inflate overload
 * builds the tree and passes it to bind, which checks it and casts it into a binding.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmAdapterFeedbackSecondTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTagName;

  private HhnyCmAdapterFeedbackSecondTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterFeedbackSecondTagItemBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterFeedbackSecondTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // attaching the view, so attaching happens only through the branch below.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_feedback_second_tag_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterFeedbackSecondTagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the label itself, so tvTagName and getRoot() return the same object. A root that
    // is not a TextView fails here with a ClassCastException.
    TextView tvTagName = (TextView) rootView;

    return new HhnyCmAdapterFeedbackSecondTagItemBinding((TextView) rootView, tvTagName);
  }
}
