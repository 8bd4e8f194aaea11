/*
 * Binds the hhny_cm_view_add_evaluate_choice_photo layout, whose LinearLayout root holds one
 * required RecyclerView, choice_recycler_image. The inflate overloads create the layout and hand
 * it to bind, which returns the binding or throws NullPointerException naming the id it could not
 * find.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewAddEvaluateChoicePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choiceRecyclerImage;

  private HhnyCmViewAddEvaluateChoicePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choiceRecyclerImage) {
    this.rootView = rootView;
    this.choiceRecyclerImage = choiceRecyclerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewAddEvaluateChoicePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewAddEvaluateChoicePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root for bind, while a non-null
    // parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.hhny_cm_view_add_evaluate_choice_photo, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewAddEvaluateChoicePhotoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.choice_recycler_image;
      RecyclerView choiceRecyclerImage = rootView.findViewById(id);
      if (choiceRecyclerImage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though the RecyclerView
      // was found.
      return new HhnyCmViewAddEvaluateChoicePhotoBinding((LinearLayout) rootView,
          choiceRecyclerImage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
