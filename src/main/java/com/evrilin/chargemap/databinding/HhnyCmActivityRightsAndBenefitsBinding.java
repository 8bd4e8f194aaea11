/*
 * Holds typed references to the views of the hhny_cm_activity_rights_and_benefits layout, so
 * callers reach them as fields instead of searching by id. Either inflate overload builds the view
 * tree and passes it to bind. bind can also be called on a tree that already exists. It looks up
 * each required child and creates the instance only if every one is found. A missing child ends in
 * a NullPointerException that names its resource id, and no binding is returned.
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
import androidx.viewpager.widget.ViewPager;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.indicator.MagicIndicator;

public final class HhnyCmActivityRightsAndBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRights;

  @NonNull
  public final MagicIndicator indicatorRights;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgBottom;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final TextView tvRightsExplain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EmptyResultView viewNoNet;

  @NonNull
  public final ViewPager vpRights;

  /**
   * Private, so instances only come from bind, which checks every view first.
   */
  private HhnyCmActivityRightsAndBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRights, @NonNull MagicIndicator indicatorRights,
      @NonNull ImageView ivBack, @NonNull ImageView ivBgBottom, @NonNull ImageView ivBgTop,
      @NonNull TextView tvRightsExplain, @NonNull TextView tvTitle,
      @NonNull EmptyResultView viewNoNet, @NonNull ViewPager vpRights) {
    this.rootView = rootView;
    this.clRights = clRights;
    this.indicatorRights = indicatorRights;
    this.ivBack = ivBack;
    this.ivBgBottom = ivBgBottom;
    this.ivBgTop = ivBgTop;
    this.tvRightsExplain = tvRightsExplain;
    this.tvTitle = tvTitle;
    this.viewNoNet = viewNoNet;
    this.vpRights = vpRights;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityRightsAndBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityRightsAndBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // view is the layout's own root, which bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.hhny_cm_activity_rights_and_benefits, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityRightsAndBenefitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clRights = (ConstraintLayout) rootView;

      id = R.id.indicator_rights;
      // findViewById searches the root and its descendants. Each cast assumes the found view has
      // the declared type and throws ClassCastException otherwise.
      MagicIndicator indicatorRights = (MagicIndicator) rootView.findViewById(id);
      if (indicatorRights == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_bottom;
      ImageView ivBgBottom = (ImageView) rootView.findViewById(id);
      if (ivBgBottom == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = (ImageView) rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.tv_rights_explain;
      TextView tvRightsExplain = (TextView) rootView.findViewById(id);
      if (tvRightsExplain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_no_net;
      EmptyResultView viewNoNet = (EmptyResultView) rootView.findViewById(id);
      if (viewNoNet == null) {
        break missingId;
      }

      id = R.id.vp_rights;
      ViewPager vpRights = (ViewPager) rootView.findViewById(id);
      if (vpRights == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field is non-null.
      return new HhnyCmActivityRightsAndBenefitsBinding((ConstraintLayout) rootView, clRights,
          indicatorRights, ivBack, ivBgBottom, ivBgTop, tvRightsExplain, tvTitle, viewNoNet,
          vpRights);
    }
    // The lookups run in a fixed order, so the message names the first absent view. For example,
    // if iv_back and tv_title are both missing, it names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
