/*
 * Typed view holder for the hhny_cm_dialog_price_charge_station layout: a FrameLayout container, a
 * close image and a RelativeLayout, all under a LinearLayout root. inflate creates the tree and
 * always hands it to bind. bind checks each child by ID and either builds the binding or throws
 * with the resource name of the first missing view.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDialogPriceChargeStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view with the ll_root ID is a RelativeLayout. A view of another type under that ID would
   * throw ClassCastException at the lookup in bind rather than being reported as missing.
   */
  @NonNull
  public final RelativeLayout llRoot;

  private HhnyCmDialogPriceChargeStationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llRoot) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogPriceChargeStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogPriceChargeStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, so the inflater always receives false. attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_price_charge_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogPriceChargeStationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks here with id still holding the failed ID. For example, a tree lacking
    // fl_fragment reports fl_fragment and skips the other two searches.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_root;
      RelativeLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after all three children have
      // been found.
      return new HhnyCmDialogPriceChargeStationBinding((LinearLayout) rootView, flFragment, ivClose,
          llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
