/*
 * Wraps an inflated seekbar layout and exposes its two labels and its SeekBar as typed fields.
 * Callers get an instance from either inflate overload, which inflates the layout and passes the
 * root to bind, or by calling bind on a view they already hold. bind resolves every child by ID
 * and fails with a NullPointerException that names the first ID it cannot find.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewSeekbarCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seekbarMaxTv;

  @NonNull
  public final TextView seekbarMinTv;

  @NonNull
  public final SeekBar seekbarProcess;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded, so no field is ever null.
   */
  private HhnyCmViewSeekbarCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView seekbarMaxTv, @NonNull TextView seekbarMinTv,
      @NonNull SeekBar seekbarProcess) {
    this.rootView = rootView;
    this.seekbarMaxTv = seekbarMaxTv;
    this.seekbarMinTv = seekbarMinTv;
    this.seekbarProcess = seekbarProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewSeekbarCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewSeekbarCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and addView then
    // attaches the view only when asked; passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.hhny_cm_view_seekbar_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewSeekbarCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so that when the block is left early id names the
      // view that was not found.
      id = R.id.seekbar_max_tv;
      TextView seekbarMaxTv = rootView.findViewById(id);
      if (seekbarMaxTv == null) {
        break missingId;
      }

      id = R.id.seekbar_min_tv;
      TextView seekbarMinTv = rootView.findViewById(id);
      if (seekbarMinTv == null) {
        break missingId;
      }

      id = R.id.seekbar_process;
      SeekBar seekbarProcess = rootView.findViewById(id);
      if (seekbarProcess == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new HhnyCmViewSeekbarCustomBinding((LinearLayout) rootView, seekbarMaxTv,
          seekbarMinTv, seekbarProcess);
    }
    // getResourceName turns the stored integer ID into a readable package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
