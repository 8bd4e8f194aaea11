/*
 * Wraps the hhny_cm_item_lock_choose layout in a holder exposing its RelativeLayout root and the
 * TextView tv_lock_choose. Both inflate overloads create the tree and pass its root to bind, which
 * checks that the TextView exists before building the holder.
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

public final class HhnyCmItemLockChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLockChoose;

  private HhnyCmItemLockChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLockChoose) {
    this.rootView = rootView;
    this.tvLockChoose = tvLockChoose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemLockChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemLockChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, not parent, so bind receives this layout's root;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.hhny_cm_item_lock_choose, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return HhnyCmItemLockChooseBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemLockChooseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_lock_choose;
      TextView tvLockChoose = rootView.findViewById(id);
      if (tvLockChoose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new HhnyCmItemLockChooseBinding((RelativeLayout) rootView, tvLockChoose);
    }
    // Resolves the missing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
