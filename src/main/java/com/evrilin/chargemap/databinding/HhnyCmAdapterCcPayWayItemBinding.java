/*
 * Binds one row of a list-item layout to three typed views: a `CheckedTextView`, a `TextView` and
 * a plain `View`. `inflate` creates the row from `R.layout.hhny_cm_adapter_cc_pay_way_item` and
 * hands it to `bind`. `bind` checks each id in turn and throws, naming the first absent one.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmAdapterCcPayWayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView ctvSwitch;

  @NonNull
  public final TextView tvRights;

  /**
   * Declared as plain `View`, so the element with this id may be of any view type without failing
   * the lookup.
   */
  @NonNull
  public final View viewLine;

  private HhnyCmAdapterCcPayWayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView ctvSwitch, @NonNull TextView tvRights, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ctvSwitch = ctvSwitch;
    this.tvRights = tvRights;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterCcPayWayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterCcPayWayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so `parent` only provides layout params. For list rows, passing
    // `attachToParent` false leaves attaching to the caller, while true requires a non-null
    // `parent`.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_cc_pay_way_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterCcPayWayItemBinding bind(@NonNull View rootView) {
    int id;
    // After a break, `id` equals whichever of `ctv_switch`, `tv_rights` or `view_line` was not
    // found. That value feeds the error message below.
    missingId: {
      id = R.id.ctv_switch;
      CheckedTextView ctvSwitch = rootView.findViewById(id);
      if (ctvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_rights;
      TextView tvRights = rootView.findViewById(id);
      if (tvRights == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout`, so the row layout's top element must have that
      // type.
      return new HhnyCmAdapterCcPayWayItemBinding((ConstraintLayout) rootView, ctvSwitch, tvRights,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
