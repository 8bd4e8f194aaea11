/*
 * Binds a RelativeLayout notice layout holding a single text view. inflate builds the tree and
 * hands it to bind, which finds the label by id and casts the root. If the label is absent, it
 * throws a NullPointerException naming its id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmCcHoldFeeNoticeBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNotice;

  private HhnyCmCcHoldFeeNoticeBgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmCcHoldFeeNoticeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmCcHoldFeeNoticeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hhny_cm_cc_hold_fee_notice_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmCcHoldFeeNoticeBgBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it is still readable after the break below.
    int id;
    // The only way past this block without returning is the break for a missing tv_notice.
    missingId: {
      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The root is cast only after the label is found, so a non-RelativeLayout root throws a
      // ClassCastException here.
      return new HhnyCmCcHoldFeeNoticeBgBinding((RelativeLayout) rootView, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of tv_notice, the only id this
    // binding checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
