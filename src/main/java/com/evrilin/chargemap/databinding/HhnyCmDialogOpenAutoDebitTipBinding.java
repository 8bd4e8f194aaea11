/*
 * Binds the two text actions of the hhny_cm_dialog_open_auto_debit_tip layout, tvOpenAutoDebit and
 * tvSkip, to final fields on a LinearLayout root. inflate produces the tree and hands it to bind.
 * bind looks up both views and either returns the binding or throws a NullPointerException naming
 * the first missing ID.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogOpenAutoDebitTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOpenAutoDebit;

  @NonNull
  public final TextView tvSkip;

  private HhnyCmDialogOpenAutoDebitTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOpenAutoDebit, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvOpenAutoDebit = tvOpenAutoDebit;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogOpenAutoDebitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogOpenAutoDebitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is instead controlled by attachToParent
    // below. That flag needs a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_open_auto_debit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogOpenAutoDebitTipBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_open_auto_debit;
      TextView tvOpenAutoDebit = rootView.findViewById(id);
      if (tvOpenAutoDebit == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // Both children are checked before the root is cast, so a root that is not a LinearLayout is
      // only detected here, as a ClassCastException.
      return new HhnyCmDialogOpenAutoDebitTipBinding((LinearLayout) rootView, tvOpenAutoDebit,
          tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
