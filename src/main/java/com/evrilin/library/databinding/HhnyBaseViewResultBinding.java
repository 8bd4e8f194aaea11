/*
 * Binds the result view's button, image, description and title into typed fields. As in the title
 * bar binding, inflate adds the layout into a required parent and binds against that parent, which
 * then serves as getRoot. bind looks up the four ids in order and throws with the name of the
 * first one missing.
 */
package com.evrilin.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.R;

public final class HhnyBaseViewResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnResult;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTitle;

  private HhnyBaseViewResultBinding(@NonNull View rootView, @NonNull TextView btnResult,
      @NonNull ImageView ivResult, @NonNull TextView tvResultDesc,
      @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.btnResult = btnResult;
    this.ivResult = ivResult;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyBaseViewResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the result views are children of parent, and bind(parent) finds them by id.
    inflater.inflate(R.layout.hhny_base_view_result, parent);
    return bind(parent);
  }

  @NonNull
  public static HhnyBaseViewResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // btnResult is bound as a TextView, so the view with this id need only be a TextView or a
      // subclass such as Button.
      id = R.id.btn_result;
      TextView btnResult = rootView.findViewById(id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result_desc;
      TextView tvResultDesc = rootView.findViewById(id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = rootView.findViewById(id);
      if (tvResultTitle == null) {
        break missingId;
      }

      return new HhnyBaseViewResultBinding(rootView, btnResult, ivResult, tvResultDesc,
          tvResultTitle);
    }
    // Reached only through a break, with id still holding the failed lookup's id; for example, it
    // names tv_result_desc when the description view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
