/*
 * Binds the hhny_station_activity_guide layout: a background view, a Lottie animation view and two
 * included sub-layouts, each wrapped in its own binding. inflate builds the tree and passes it to
 * bind. bind finds each child by ID in a fixed order and throws a NullPointerException naming the
 * first absent one.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrilin.station.R;

public final class HhnyStationActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLottie;

  @NonNull
  public final HhnyStationViewGuideDialogBinding includeStationDialog;

  @NonNull
  public final HhnyStationViewGuideBinding includeStationGuide;

  @NonNull
  public final LottieAnimationView lottieViewStationGuide;

  private HhnyStationActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLottie,
      @NonNull HhnyStationViewGuideDialogBinding includeStationDialog,
      @NonNull HhnyStationViewGuideBinding includeStationGuide,
      @NonNull LottieAnimationView lottieViewStationGuide) {
    this.rootView = rootView;
    this.bgLottie = bgLottie;
    this.includeStationDialog = includeStationDialog;
    this.includeStationGuide = includeStationGuide;
    this.lottieViewStationGuide = lottieViewStationGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but attaches by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_station_activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the view that failed, and the
    // message below reports that one.
    missingId: {
      id = R.id.bg_lottie;
      View bgLottie = rootView.findViewById(id);
      if (bgLottie == null) {
        break missingId;
      }

      id = R.id.include_station_dialog;
      View includeStationDialog = rootView.findViewById(id);
      if (includeStationDialog == null) {
        break missingId;
      }
      // The included view goes to its own binding's bind, which resolves that sub-layout's
      // children and may throw before the later lookups here run.
      HhnyStationViewGuideDialogBinding bindingIncludeStationDialog = HhnyStationViewGuideDialogBinding.bind(includeStationDialog);

      id = R.id.include_station_guide;
      View includeStationGuide = rootView.findViewById(id);
      if (includeStationGuide == null) {
        break missingId;
      }
      // The guide sub-layout is handled the same way, and its binding is stored in place of the
      // raw view.
      HhnyStationViewGuideBinding bindingIncludeStationGuide = HhnyStationViewGuideBinding.bind(includeStationGuide);

      id = R.id.lottieView_station_guide;
      LottieAnimationView lottieViewStationGuide = rootView.findViewById(id);
      if (lottieViewStationGuide == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new HhnyStationActivityGuideBinding((ConstraintLayout) rootView, bgLottie,
          bindingIncludeStationDialog, bindingIncludeStationGuide, lottieViewStationGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
