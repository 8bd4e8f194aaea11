/*
 * Holds typed references to the views of the add-evaluate layout, so callers reach them without
 * repeated id lookups. Both inflate overloads inflate that layout and pass the result to bind.
 * bind looks up each required view by id in a fixed order and fails on the first one that is
 * absent. The finished object keeps the layout root plus seventeen public view fields, all set
 * once in the private constructor and never reassigned.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ChoicePhotoView;
import com.evrilin.chargemap.view.ScrollEditText;
import com.evrilin.chargemap.view.ratingbar.StarRatingBar;

public final class HhnyCmActivityAddEvaluateViewBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. rlAddComment refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAddEvaluate;

  @NonNull
  public final ScrollEditText etAddEvaluate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAddEvaluateBottom;

  @NonNull
  public final LinearLayout llComment;

  /**
   * Same object as the root view: bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlAddComment;

  @NonNull
  public final RelativeLayout rlAddEvaluatePhotos;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final RecyclerView rvAddEvaluateLabel;

  @NonNull
  public final StarRatingBar starRating;

  @NonNull
  public final TextView tvAddEvaluateInputNum;

  @NonNull
  public final TextView tvAddEvaluateNeedKnow;

  @NonNull
  public final TextView tvAddEvaluateStationName;

  @NonNull
  public final TextView tvStarDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ChoicePhotoView viewAddEvaluateChoicePhoto;

  /**
   * The constructor is private, so instances come only through bind, which has already checked
   * that every argument is non-null.
   */
  private HhnyCmActivityAddEvaluateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAddEvaluate, @NonNull ScrollEditText etAddEvaluate,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAddEvaluateBottom,
      @NonNull LinearLayout llComment, @NonNull RelativeLayout rlAddComment,
      @NonNull RelativeLayout rlAddEvaluatePhotos, @NonNull RelativeLayout rlDialogTitle,
      @NonNull RecyclerView rvAddEvaluateLabel, @NonNull StarRatingBar starRating,
      @NonNull TextView tvAddEvaluateInputNum, @NonNull TextView tvAddEvaluateNeedKnow,
      @NonNull TextView tvAddEvaluateStationName, @NonNull TextView tvStarDesc,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull ChoicePhotoView viewAddEvaluateChoicePhoto) {
    this.rootView = rootView;
    this.cbAddEvaluate = cbAddEvaluate;
    this.etAddEvaluate = etAddEvaluate;
    this.ivClose = ivClose;
    this.llAddEvaluateBottom = llAddEvaluateBottom;
    this.llComment = llComment;
    this.rlAddComment = rlAddComment;
    this.rlAddEvaluatePhotos = rlAddEvaluatePhotos;
    this.rlDialogTitle = rlDialogTitle;
    this.rvAddEvaluateLabel = rvAddEvaluateLabel;
    this.starRating = starRating;
    this.tvAddEvaluateInputNum = tvAddEvaluateInputNum;
    this.tvAddEvaluateNeedKnow = tvAddEvaluateNeedKnow;
    this.tvAddEvaluateStationName = tvAddEvaluateStationName;
    this.tvStarDesc = tvStarDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewAddEvaluateChoicePhoto = viewAddEvaluateChoicePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityAddEvaluateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes from the XML have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityAddEvaluateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the layout root itself rather than the
    // parent. A given parent still supplies the layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.hhny_cm_activity_add_evaluate_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityAddEvaluateViewBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names only the first
      // one in this sequence.
      id = R.id.cb_add_evaluate;
      CheckBox cbAddEvaluate = rootView.findViewById(id);
      if (cbAddEvaluate == null) {
        break missingId;
      }

      id = R.id.et_add_evaluate;
      ScrollEditText etAddEvaluate = rootView.findViewById(id);
      if (etAddEvaluate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_add_evaluate_bottom;
      LinearLayout llAddEvaluateBottom = rootView.findViewById(id);
      if (llAddEvaluateBottom == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      // This step has no lookup or null check because it reuses the root view itself. This cast,
      // and the one in the return, throw ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rlAddComment = (RelativeLayout) rootView;

      id = R.id.rl_add_evaluate_photos;
      RelativeLayout rlAddEvaluatePhotos = rootView.findViewById(id);
      if (rlAddEvaluatePhotos == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = rootView.findViewById(id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      id = R.id.rv_add_evaluate_label;
      RecyclerView rvAddEvaluateLabel = rootView.findViewById(id);
      if (rvAddEvaluateLabel == null) {
        break missingId;
      }

      id = R.id.star_rating;
      StarRatingBar starRating = rootView.findViewById(id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.tv_add_evaluate_input_num;
      TextView tvAddEvaluateInputNum = rootView.findViewById(id);
      if (tvAddEvaluateInputNum == null) {
        break missingId;
      }

      id = R.id.tv_add_evaluate_need_know;
      TextView tvAddEvaluateNeedKnow = rootView.findViewById(id);
      if (tvAddEvaluateNeedKnow == null) {
        break missingId;
      }

      id = R.id.tv_add_evaluate_station_name;
      TextView tvAddEvaluateStationName = rootView.findViewById(id);
      if (tvAddEvaluateStationName == null) {
        break missingId;
      }

      id = R.id.tv_star_desc;
      TextView tvStarDesc = rootView.findViewById(id);
      if (tvStarDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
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

      // Reached only when all sixteen lookups above found their view.
      return new HhnyCmActivityAddEvaluateViewBinding((RelativeLayout) rootView, cbAddEvaluate,
          etAddEvaluate, ivClose, llAddEvaluateBottom, llComment, rlAddComment, rlAddEvaluatePhotos,
          rlDialogTitle, rvAddEvaluateLabel, starRating, tvAddEvaluateInputNum,
          tvAddEvaluateNeedKnow, tvAddEvaluateStationName, tvStarDesc, tvSubTitle, tvTitle,
          viewAddEvaluateChoicePhoto);
    }
    // id still holds the lookup that failed. Its resource name turns the numeric id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
