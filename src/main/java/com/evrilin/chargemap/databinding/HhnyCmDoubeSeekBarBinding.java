/*
 * Binds a layout with two SeekBars, a LinearLayout container and a plain View under a
 * ConstraintLayout root. inflate builds the tree from R.layout.hhny_cm_doube_seek_bar, and bind
 * finds the four children by id in a fixed order, stopping at the first one that is absent.
 * Callers get final public fields and can rely on none of them being null once an instance exists.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmDoubeSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar leftSeekBar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SeekBar rightSeekBar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private HhnyCmDoubeSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar leftSeekBar, @NonNull LinearLayout llContainer,
      @NonNull SeekBar rightSeekBar, @NonNull View view) {
    this.rootView = rootView;
    this.leftSeekBar = leftSeekBar;
    this.llContainer = llContainer;
    this.rightSeekBar = rightSeekBar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDoubeSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDoubeSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_doube_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDoubeSeekBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Checks run left seek bar, container, right seek bar, view; if both seek bars are missing,
    // only left_seek_bar is named, because the block is left at the first failure.
    missingId: {
      id = R.id.left_seek_bar;
      SeekBar leftSeekBar = rootView.findViewById(id);
      if (leftSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.right_seek_bar;
      SeekBar rightSeekBar = rootView.findViewById(id);
      if (rightSeekBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the type getRoot returns.
      return new HhnyCmDoubeSeekBarBinding((ConstraintLayout) rootView, leftSeekBar, llContainer,
          rightSeekBar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
