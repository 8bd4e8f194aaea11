/*
 * Binds the charge-screen list child layout, a LinearLayout holding a single TextView, so the root
 * and that text field can be used without lookups. The inflate overloads create the hierarchy and
 * hand it to bind, which either returns both references or throws when screen_child_text is
 * absent.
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

public final class HhnyCmDialogChargeScreenListChildViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView screenChildText;

  private HhnyCmDialogChargeScreenListChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenChildText) {
    this.rootView = rootView;
    this.screenChildText = screenChildText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogChargeScreenListChildViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogChargeScreenListChildViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply LayoutParams while the returned view
    // stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_charge_screen_list_child_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogChargeScreenListChildViewBinding bind(@NonNull View rootView) {
    // With only one view to find, a direct check replaces the labeled block the other bindings use
    // to report the first missing ID.
    int id = R.id.screen_child_text;
    TextView screenChildText = rootView.findViewById(id);
    if (screenChildText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // getResourceName gives the readable ID name for the message; an unknown ID would make it
      // throw Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
    return new HhnyCmDialogChargeScreenListChildViewBinding((LinearLayout) rootView, screenChildText
        );
  }
}
