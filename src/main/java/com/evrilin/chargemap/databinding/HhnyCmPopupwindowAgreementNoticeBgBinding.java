/*
 * Wraps the agreement notice background layout, whose root RelativeLayout is the only view this
 * binding exposes. It has no child fields, so bind just checks and casts the root.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmPopupwindowAgreementNoticeBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HhnyCmPopupwindowAgreementNoticeBgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmPopupwindowAgreementNoticeBgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupwindowAgreementNoticeBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and the parent only contributes layout params. Attaching happens below
    // when the flag is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_popupwindow_agreement_notice_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupwindowAgreementNoticeBgBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard in bind, since there are no child lookups that could
    // fail on a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new HhnyCmPopupwindowAgreementNoticeBgBinding((RelativeLayout) rootView);
  }
}
