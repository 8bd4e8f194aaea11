/*
 * Binds the stop-discount notice background popup, a RelativeLayout holding one TextView for the
 * notice. The inflate overloads inflate detached, attach to the parent only on request, and call
 * bind. bind requires tv_notice and throws a NullPointerException naming it when absent.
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

public final class HhnyCmPopupwindowStopDiscountNoticeBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNotice;

  private HhnyCmPopupwindowStopDiscountNoticeBgBinding(@NonNull RelativeLayout rootView,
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
  public static HhnyCmPopupwindowStopDiscountNoticeBgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupwindowStopDiscountNoticeBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and adding to it is left to the flag check below.
    View root = inflater.inflate(R.layout.hhny_cm_popupwindow_stop_discount_notice_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupwindowStopDiscountNoticeBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child. No other id is looked up, so missing-view errors here always
      // name tv_notice.
      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      return new HhnyCmPopupwindowStopDiscountNoticeBgBinding((RelativeLayout) rootView, tvNotice);
    }
    // Runs only after the break above, turning the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
