/*
 * Exposes a RelativeLayout-rooted layout holding a FallView and a WaveView as non-null fields.
 * inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind looks each
 * child up by id in a fixed order and throws on the first one absent, so any binding it returns
 * has every field set.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.fallwaveview.FallView;
import com.evrilin.chargemap.view.fallwaveview.WaveView;

public final class HhnyCmViewFallWaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FallView fallView;

  @NonNull
  public final WaveView waveView;

  private HhnyCmViewFallWaveBinding(@NonNull RelativeLayout rootView,
      @NonNull FallView fallView, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.fallView = fallView;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewFallWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewFallWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then adding manually, lets parent provide layout params. The
    // tree is attached only when asked, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.hhny_cm_view_fall_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewFallWaveBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // For example, a tree with fall_view but no wave_view leaves id = R.id.wave_view, and the
    // exception names that resource.
    missingId: {
      id = R.id.fall_view;
      FallView fallView = rootView.findViewById(id);
      if (fallView == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException even when both children were found.
      return new HhnyCmViewFallWaveBinding((RelativeLayout) rootView, fallView, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
