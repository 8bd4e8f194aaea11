/*
 * Binds a ConstraintLayout list item with a logo, a name label and a second image named for
 * moving. inflate builds the tree and passes it to bind. bind casts the root as the container,
 * then finds the three children by id in a fixed order. On the first missing one it throws a
 * NullPointerException naming that id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmAdapterPayOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMoveIc;

  @NonNull
  public final TextView tvName;

  private HhnyCmAdapterPayOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMoveIc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.ivMoveIc = ivMoveIc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterPayOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterPayOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent giving layout parameters only. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_pay_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterPayOrderItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out so its id can be reported.
    int id;
    missingId: {
      // clContainer is the root itself, so it and getRoot() are the same view. A root that is not
      // a ConstraintLayout throws a ClassCastException before any child is looked up.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // The checks run logo, then move icon, then name. If only the name is missing, both images
      // are found first and the message names tv_name.
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_move_ic;
      ImageView ivMoveIc = rootView.findViewById(id);
      if (ivMoveIc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All four values are non-null at this point, matching the NonNull fields.
      return new HhnyCmAdapterPayOrderItemBinding((ConstraintLayout) rootView, clContainer, ivLogo,
          ivMoveIc, tvName);
    }
    // id holds the resource id of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
