/*
 * Binds the views of the hhny_cm_route_detail_address_item layout to typed fields, either by
 * inflating that layout or by taking an existing view tree. Both inflate overloads end in bind,
 * which looks up nine child views by id in a fixed order and passes them, with the root, to the
 * private constructor. The resulting object only holds these references and keeps no other state.
 * If any lookup returns null, the chain stops and a NullPointerException names that resource, so a
 * caller gets either a complete binding or an exception.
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

public final class HhnyCmRouteDetailAddressItemBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind casts it to ConstraintLayout, so
   * the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvArrive;

  @NonNull
  public final TextView tvRunDistance;

  @NonNull
  public final TextView tvSoc;

  @NonNull
  public final View viewCircle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private HhnyCmRouteDetailAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo,
      @NonNull TextView tvAddressName, @NonNull TextView tvArrive, @NonNull TextView tvRunDistance,
      @NonNull TextView tvSoc, @NonNull View viewCircle, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.tvAddressName = tvAddressName;
    this.tvArrive = tvArrive;
    this.tvRunDistance = tvRunDistance;
    this.tvSoc = tvSoc;
    this.viewCircle = viewCircle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmRouteDetailAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmRouteDetailAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the parent supply layout params to the
    // root, yet makes inflate return the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.hhny_cm_route_detail_address_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmRouteDetailAddressItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // Lookups run in a fixed order, so when several ids are absent only the first is reported:
    // with iv_logo and tv_soc both missing, the message names iv_logo.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_arrive;
      TextView tvArrive = rootView.findViewById(id);
      if (tvArrive == null) {
        break missingId;
      }

      id = R.id.tv_run_distance;
      TextView tvRunDistance = rootView.findViewById(id);
      if (tvRunDistance == null) {
        break missingId;
      }

      id = R.id.tv_soc;
      TextView tvSoc = rootView.findViewById(id);
      if (tvSoc == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // nine children were found.
      return new HhnyCmRouteDetailAddressItemBinding((ConstraintLayout) rootView, clContainer,
          ivLogo, tvAddressName, tvArrive, tvRunDistance, tvSoc, viewCircle, viewLine1, viewLine2);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
