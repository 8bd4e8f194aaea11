/*
 * Binds the charge-parking list dialog layout, which has a LinearLayout root, to three typed
 * children: a ChargeParkingView, a close image and a RelativeLayout. Inflating always goes through
 * bind, which looks up each child by ID once and throws if any is missing. Callers get final,
 * non-null fields plus getRoot for placing the hierarchy.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ChargeParkingView;

public final class HhnyCmDialogChargeParkingListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChargeParkingView chargeParkingView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Unlike the wait-end binding, where rl_root is the root itself, here it is a child found by ID
   * inside the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private HhnyCmDialogChargeParkingListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ChargeParkingView chargeParkingView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.chargeParkingView = chargeParkingView;
    this.ivClose = ivClose;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogChargeParkingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogChargeParkingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies LayoutParams, and the inflater returns the
    // layout's own root for bind to search.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_charge_parking_list_view, parent, false);
    // Attaching needs a non-null parent; a null parent with a true flag throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogChargeParkingListViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id is reassigned before each lookup, so on a break it still names the view that was not
    // found, for example rl_root when the first two lookups succeed.
    missingId: {
      id = R.id.charge_parking_view;
      ChargeParkingView chargeParkingView = rootView.findViewById(id);
      if (chargeParkingView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root element makes this cast throw
      // ClassCastException.
      return new HhnyCmDialogChargeParkingListViewBinding((LinearLayout) rootView, chargeParkingView,
          ivClose, rlRoot);
    }
    // The numeric ID is turned into its resource name so the failure can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
