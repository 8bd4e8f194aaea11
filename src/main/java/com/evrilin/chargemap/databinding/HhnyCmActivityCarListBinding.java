/*
 * Binds the car list layout to typed final fields: a ConstraintLayout root holding a text button,
 * its frame and a RecyclerView. inflate builds the layout and calls bind. bind looks up the three
 * views in order and, if any is absent, throws with the first missing id.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmActivityCarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCarList;

  @NonNull
  public final FrameLayout flCarListBtn;

  @NonNull
  public final RecyclerView rlvCarList;

  private HhnyCmActivityCarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCarList, @NonNull FrameLayout flCarListBtn,
      @NonNull RecyclerView rlvCarList) {
    this.rootView = rootView;
    this.btnCarList = btnCarList;
    this.flCarListBtn = flCarListBtn;
    this.rlvCarList = rlvCarList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the layout root is returned. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_cm_activity_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityCarListBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_car_list;
      TextView btnCarList = rootView.findViewById(id);
      if (btnCarList == null) {
        break missingId;
      }

      id = R.id.fl_car_list_btn;
      FrameLayout flCarListBtn = rootView.findViewById(id);
      if (flCarListBtn == null) {
        break missingId;
      }

      id = R.id.rlv_car_list;
      RecyclerView rlvCarList = rootView.findViewById(id);
      if (rlvCarList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new HhnyCmActivityCarListBinding((ConstraintLayout) rootView, btnCarList,
          flCarListBtn, rlvCarList);
    }
    // Gives the resource name of the lookup that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
