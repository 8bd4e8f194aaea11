/*
 * Binds the hhny_cm_layout_prepaid_input_content layout, a LinearLayout root holding one EditText.
 * inflate passes the inflated root to bind. bind returns a binding when et_input exists and
 * otherwise throws NullPointerException naming that id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmLayoutPrepaidInputContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  private HhnyCmLayoutPrepaidInputContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutPrepaidInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutPrepaidInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached. The optional attach follows, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.hhny_cm_layout_prepaid_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutPrepaidInputContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      // A view under et_input that is not an EditText fails this cast with ClassCastException.
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // Also requires the root to be a LinearLayout.
      return new HhnyCmLayoutPrepaidInputContentBinding((LinearLayout) rootView, etInput);
    }
    // The only id that can reach here is et_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
