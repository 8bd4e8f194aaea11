/*
 * Binds the feedback screen's layout to typed view references. inflate builds the view tree from
 * the layout resource and hands it to bind. bind looks up each required child by id and wraps them
 * all, with the root, in one holder whose fields are all final. A caller can either inflate
 * through this class or pass an already inflated root to bind; in both cases getRoot returns the
 * top view, which the caller sets as content or adds to a container. If any child is absent, bind
 * throws a NullPointerException that names that id's resource, so no field is ever left null.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ChoicePhotoView;
import com.evrilin.chargemap.view.ScrollEditText;

/**
 * Holds the root plus fifteen children found inside it. Every field is final and is set once in
 * the private constructor, so a binding keeps pointing at the tree it was built from.
 */
public final class HhnyCmActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAttitude;

  @NonNull
  public final ScrollEditText etAddEvaluate;

  @NonNull
  public final FrameLayout flCommit;

  @NonNull
  public final ImageView ivNoSatisfaction;

  @NonNull
  public final ImageView ivSatisfaction;

  @NonNull
  public final LinearLayout llNoSatisfaction;

  @NonNull
  public final LinearLayout llSatisfaction;

  @NonNull
  public final RelativeLayout rlAddEvaluatePhotos;

  @NonNull
  public final RecyclerView rvSecondTag;

  @NonNull
  public final TextView tvAddEvaluateInputNum;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNoSatisfaction;

  @NonNull
  public final TextView tvSatisfaction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ChoicePhotoView viewAddEvaluateChoicePhoto;

  private HhnyCmActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAttitude, @NonNull ScrollEditText etAddEvaluate,
      @NonNull FrameLayout flCommit, @NonNull ImageView ivNoSatisfaction,
      @NonNull ImageView ivSatisfaction, @NonNull LinearLayout llNoSatisfaction,
      @NonNull LinearLayout llSatisfaction, @NonNull RelativeLayout rlAddEvaluatePhotos,
      @NonNull RecyclerView rvSecondTag, @NonNull TextView tvAddEvaluateInputNum,
      @NonNull TextView tvCommit, @NonNull TextView tvNoSatisfaction,
      @NonNull TextView tvSatisfaction, @NonNull TextView tvTitle,
      @NonNull ChoicePhotoView viewAddEvaluateChoicePhoto) {
    this.rootView = rootView;
    this.clAttitude = clAttitude;
    this.etAddEvaluate = etAddEvaluate;
    this.flCommit = flCommit;
    this.ivNoSatisfaction = ivNoSatisfaction;
    this.ivSatisfaction = ivSatisfaction;
    this.llNoSatisfaction = llNoSatisfaction;
    this.llSatisfaction = llSatisfaction;
    this.rlAddEvaluatePhotos = rlAddEvaluatePhotos;
    this.rvSecondTag = rvSecondTag;
    this.tvAddEvaluateInputNum = tvAddEvaluateInputNum;
    this.tvCommit = tvCommit;
    this.tvNoSatisfaction = tvNoSatisfaction;
    this.tvSatisfaction = tvSatisfaction;
    this.tvTitle = tvTitle;
    this.viewAddEvaluateChoicePhoto = viewAddEvaluateChoicePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent.
    // With a non-null parent, the inflater still uses that parent to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.hhny_cm_activity_feedback, parent, false);
    // Attaching is done by hand here. When attachToParent is true, parent must be non-null, or
    // addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so a break leaves the block with id naming the
    // view that was missing. Views are checked in this fixed order, so only the first missing one
    // is reported. Example: if et_add_evaluate is absent, id is R.id.et_add_evaluate when the
    // break runs, and no later id is tried.
    missingId: {
      id = R.id.cl_attitude;
      ConstraintLayout clAttitude = rootView.findViewById(id);
      if (clAttitude == null) {
        break missingId;
      }

      id = R.id.et_add_evaluate;
      ScrollEditText etAddEvaluate = rootView.findViewById(id);
      if (etAddEvaluate == null) {
        break missingId;
      }

      id = R.id.fl_commit;
      FrameLayout flCommit = rootView.findViewById(id);
      if (flCommit == null) {
        break missingId;
      }

      id = R.id.iv_no_satisfaction;
      ImageView ivNoSatisfaction = rootView.findViewById(id);
      if (ivNoSatisfaction == null) {
        break missingId;
      }

      id = R.id.iv_satisfaction;
      ImageView ivSatisfaction = rootView.findViewById(id);
      if (ivSatisfaction == null) {
        break missingId;
      }

      id = R.id.ll_no_satisfaction;
      LinearLayout llNoSatisfaction = rootView.findViewById(id);
      if (llNoSatisfaction == null) {
        break missingId;
      }

      id = R.id.ll_satisfaction;
      LinearLayout llSatisfaction = rootView.findViewById(id);
      if (llSatisfaction == null) {
        break missingId;
      }

      id = R.id.rl_add_evaluate_photos;
      RelativeLayout rlAddEvaluatePhotos = rootView.findViewById(id);
      if (rlAddEvaluatePhotos == null) {
        break missingId;
      }

      id = R.id.rv_second_tag;
      RecyclerView rvSecondTag = rootView.findViewById(id);
      if (rvSecondTag == null) {
        break missingId;
      }

      id = R.id.tv_add_evaluate_input_num;
      TextView tvAddEvaluateInputNum = rootView.findViewById(id);
      if (tvAddEvaluateInputNum == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_no_satisfaction;
      TextView tvNoSatisfaction = rootView.findViewById(id);
      if (tvNoSatisfaction == null) {
        break missingId;
      }

      id = R.id.tv_satisfaction;
      TextView tvSatisfaction = rootView.findViewById(id);
      if (tvSatisfaction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_add_evaluate_choice_photo;
      ChoicePhotoView viewAddEvaluateChoicePhoto = rootView.findViewById(id);
      if (viewAddEvaluateChoicePhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. A different root type makes
      // bind throw ClassCastException here, after all lookups have passed.
      return new HhnyCmActivityFeedbackBinding((RelativeLayout) rootView, clAttitude,
          etAddEvaluate, flCommit, ivNoSatisfaction, ivSatisfaction, llNoSatisfaction,
          llSatisfaction, rlAddEvaluatePhotos, rvSecondTag, tvAddEvaluateInputNum, tvCommit,
          tvNoSatisfaction, tvSatisfaction, tvTitle, viewAddEvaluateChoicePhoto);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
