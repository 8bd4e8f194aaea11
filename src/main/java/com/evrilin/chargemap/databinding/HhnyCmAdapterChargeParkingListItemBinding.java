/*
 * Binds a list-item layout with a `MyCircleProgress`, a `Group`, an `ImageView`, six `TextView`s
 * and a plain `View` to typed fields. `bind` resolves the ten id-based views in order and throws
 * on the first one missing. It also exposes the root itself a second time as `clContainer`. Both
 * `inflate` overloads create the tree from `R.layout.hhny_cm_adapter_charge_parking_list_item` and
 * delegate to `bind`.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.MyCircleProgress;

public final class HhnyCmAdapterChargeParkingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyCircleProgress circleProgress;

  /**
   * Same object as `rootView` and `getRoot()`. Changing one changes the other, so code that treats
   * them as separate containers would be mistaken.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Group groupWarn;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvParkingNumber;

  @NonNull
  public final TextView tvPileNumber;

  @NonNull
  public final TextView tvPowerRange;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final View viewLine;

  private HhnyCmAdapterChargeParkingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyCircleProgress circleProgress, @NonNull ConstraintLayout clContainer,
      @NonNull Group groupWarn, @NonNull ImageView ivWarn, @NonNull TextView tvLock,
      @NonNull TextView tvParkingNumber, @NonNull TextView tvPileNumber,
      @NonNull TextView tvPowerRange, @NonNull TextView tvTag, @NonNull TextView tvWarn,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.clContainer = clContainer;
    this.groupWarn = groupWarn;
    this.ivWarn = ivWarn;
    this.tvLock = tvLock;
    this.tvParkingNumber = tvParkingNumber;
    this.tvPileNumber = tvPileNumber;
    this.tvPowerRange = tvPowerRange;
    this.tvTag = tvTag;
    this.tvWarn = tvWarn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterChargeParkingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterChargeParkingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `parent` informs the root's layout params, but attaching is done only by the `addView`
    // below. A null `parent` with `attachToParent` true would fail there.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_charge_parking_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterChargeParkingListItemBinding bind(@NonNull View rootView) {
    int id;
    // The break exits with `id` set to the first view not found. For example, if `circle_progress`
    // and `tv_lock` exist but `group_warn` does not, `id` stays `R.id.group_warn` and the later
    // lookups are skipped.
    missingId: {
      id = R.id.circle_progress;
      MyCircleProgress circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      // The container is taken from the root by cast rather than by `findViewById`, so it has no
      // id check and can never trigger the missing-view exception. A non-`ConstraintLayout` root
      // throws `ClassCastException` here instead.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // A `Group` is found like any other view; the lookup succeeds only if an element with this
      // id exists in the inflated tree.
      id = R.id.group_warn;
      Group groupWarn = rootView.findViewById(id);
      if (groupWarn == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_parking_number;
      TextView tvParkingNumber = rootView.findViewById(id);
      if (tvParkingNumber == null) {
        break missingId;
      }

      id = R.id.tv_pile_number;
      TextView tvPileNumber = rootView.findViewById(id);
      if (tvPileNumber == null) {
        break missingId;
      }

      id = R.id.tv_power_range;
      TextView tvPowerRange = rootView.findViewById(id);
      if (tvPowerRange == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // `view_line` is typed as `View`, so any element type carrying this id satisfies the check.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // `rootView` appears twice in effect: once cast for the root field and once as
      // `clContainer`, computed earlier by the same cast.
      return new HhnyCmAdapterChargeParkingListItemBinding((ConstraintLayout) rootView,
          circleProgress, clContainer, groupWarn, ivWarn, tvLock, tvParkingNumber, tvPileNumber,
          tvPowerRange, tvTag, tvWarn, viewLine);
    }
    // Converts the id left by the break into its resource name so the message identifies the view,
    // e.g. `...:id/group_warn`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
