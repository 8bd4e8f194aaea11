/*
 * Binds the hhny_base_alert_dialog_content layout. That layout's root is itself the single
 * TextView, so bind does no lookups and stores the same view as both the root and alertContent.
 * inflate builds the view without attaching it and adds it to the parent only when asked.
 */
package com.evrilin.library.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.R;

public final class HhnyBaseAlertDialogContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView alertContent;

  private HhnyBaseAlertDialogContentBinding(@NonNull TextView rootView,
      @NonNull TextView alertContent) {
    this.rootView = rootView;
    this.alertContent = alertContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyBaseAlertDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyBaseAlertDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_base_alert_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyBaseAlertDialogContentBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds in Java, so without it a null
    // would pass silently into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView alertContent = (TextView) rootView;

    return new HhnyBaseAlertDialogContentBinding((TextView) rootView, alertContent);
  }
}
