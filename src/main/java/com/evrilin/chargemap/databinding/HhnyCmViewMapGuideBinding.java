/*
 * Wraps a RelativeLayout-rooted layout whose ten required children (three ImageViews, three
 * RelativeLayouts and four TextViews) are exposed as non-null fields. inflate builds the tree,
 * optionally attaches it, and hands it to bind. bind looks up each id in turn with findViewById,
 * which searches the whole subtree, so nesting among these views does not matter. The first id not
 * found aborts binding with a NullPointerException naming it, and only a tree holding all ten
 * yields an instance.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewMapGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivGuidePlug1;

  @NonNull
  public final ImageView ivGuideScan;

  @NonNull
  public final RelativeLayout rlGuidePlug1;

  @NonNull
  public final RelativeLayout rlGuidePlug2;

  @NonNull
  public final RelativeLayout rlGuideScan;

  @NonNull
  public final TextView tvGuidePlugClose;

  @NonNull
  public final TextView tvGuidePlugNext;

  @NonNull
  public final TextView tvGuidePlugOpen;

  @NonNull
  public final TextView tvGuideScanNext;

  /**
   * The eleven parameters are positional and several share a type, for example three
   * RelativeLayouts and four TextViews. Swapping two of the same type compiles but binds the wrong
   * views, so order must match the fields.
   */
  private HhnyCmViewMapGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuide,
      @NonNull ImageView ivGuidePlug1, @NonNull ImageView ivGuideScan,
      @NonNull RelativeLayout rlGuidePlug1, @NonNull RelativeLayout rlGuidePlug2,
      @NonNull RelativeLayout rlGuideScan, @NonNull TextView tvGuidePlugClose,
      @NonNull TextView tvGuidePlugNext, @NonNull TextView tvGuidePlugOpen,
      @NonNull TextView tvGuideScanNext) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivGuidePlug1 = ivGuidePlug1;
    this.ivGuideScan = ivGuideScan;
    this.rlGuidePlug1 = rlGuidePlug1;
    this.rlGuidePlug2 = rlGuidePlug2;
    this.rlGuideScan = rlGuideScan;
    this.tvGuidePlugClose = tvGuidePlugClose;
    this.tvGuidePlugNext = tvGuidePlugNext;
    this.tvGuidePlugOpen = tvGuidePlugOpen;
    this.tvGuideScanNext = tvGuideScanNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewMapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hhny_cm_view_map_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewMapGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups and keeps its value when a break exits the
    // block. For example, if iv_guide and iv_guide_plug_1 are found but iv_guide_scan is not, id
    // holds R.id.iv_guide_scan and the later lookups never run.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_plug_1;
      ImageView ivGuidePlug1 = rootView.findViewById(id);
      if (ivGuidePlug1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_scan;
      ImageView ivGuideScan = rootView.findViewById(id);
      if (ivGuideScan == null) {
        break missingId;
      }

      id = R.id.rl_guide_plug_1;
      // These lookups fill the typed variable from findViewById's generic return. A view with this
      // id but a different class throws ClassCastException instead of being reported as missing.
      RelativeLayout rlGuidePlug1 = rootView.findViewById(id);
      if (rlGuidePlug1 == null) {
        break missingId;
      }

      id = R.id.rl_guide_plug_2;
      RelativeLayout rlGuidePlug2 = rootView.findViewById(id);
      if (rlGuidePlug2 == null) {
        break missingId;
      }

      id = R.id.rl_guide_scan;
      RelativeLayout rlGuideScan = rootView.findViewById(id);
      if (rlGuideScan == null) {
        break missingId;
      }

      id = R.id.tv_guide_plug_close;
      TextView tvGuidePlugClose = rootView.findViewById(id);
      if (tvGuidePlugClose == null) {
        break missingId;
      }

      id = R.id.tv_guide_plug_next;
      TextView tvGuidePlugNext = rootView.findViewById(id);
      if (tvGuidePlugNext == null) {
        break missingId;
      }

      id = R.id.tv_guide_plug_open;
      TextView tvGuidePlugOpen = rootView.findViewById(id);
      if (tvGuidePlugOpen == null) {
        break missingId;
      }

      id = R.id.tv_guide_scan_next;
      TextView tvGuideScanNext = rootView.findViewById(id);
      if (tvGuideScanNext == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A non-RelativeLayout root therefore
      // fails here rather than before the child checks.
      return new HhnyCmViewMapGuideBinding((RelativeLayout) rootView, ivGuide, ivGuidePlug1,
          ivGuideScan, rlGuidePlug1, rlGuidePlug2, rlGuideScan, tvGuidePlugClose, tvGuidePlugNext,
          tvGuidePlugOpen, tvGuideScanNext);
    }
    // Reached only via a break. The message carries the resource name of the first missing id, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
