/*
 * Wraps a layout whose root view is itself a TextView, so tvEvaluateTag and getRoot() return the
 * same object. Both inflate overloads build the view tree and pass it to bind, which only checks
 * for null and casts the root; it does no findViewById lookup.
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

public final class HhnyCmViewEvaluateTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEvaluateTag;

  /**
   * When built through bind, both arguments are the same instance. Callers can use either
   * reference to change the label.
   */
  private HhnyCmViewEvaluateTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvEvaluateTag) {
    this.rootView = rootView;
    this.tvEvaluateTag = tvEvaluateTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewEvaluateTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewEvaluateTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below, not by the inflater, so parent only
    // supplies layout params here. Passing true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.hhny_cm_view_evaluate_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewEvaluateTagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the label, so no child search is needed. A root that is not a TextView
    // fails here with ClassCastException.
    TextView tvEvaluateTag = (TextView) rootView;

    return new HhnyCmViewEvaluateTagItemBinding((TextView) rootView, tvEvaluateTag);
  }
}
