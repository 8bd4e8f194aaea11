/*
 * Binds the views of the base activity layout into typed fields. inflate builds the layout and
 * hands its root to bind, which looks up the content, tip and title bar views by id. It stops at
 * the first one missing and throws with that id's resource name. The root must itself be a
 * ConstraintLayout, because bind casts it and stores it as both rootView and hhnyBaseActivityRoot.
 */
package com.evrilin.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.R;
import com.evrilin.library.mvvm.widget.HHTitleBar;

public final class HhnyBaseActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hhnyBaseActivityContent;

  @NonNull
  public final ConstraintLayout hhnyBaseActivityRoot;

  @NonNull
  public final FrameLayout hhnyBaseActivityTip;

  @NonNull
  public final HHTitleBar hhnyBaseActivityTitleBar;

  private HhnyBaseActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout hhnyBaseActivityContent, @NonNull ConstraintLayout hhnyBaseActivityRoot,
      @NonNull FrameLayout hhnyBaseActivityTip, @NonNull HHTitleBar hhnyBaseActivityTitleBar) {
    this.rootView = rootView;
    this.hhnyBaseActivityContent = hhnyBaseActivityContent;
    this.hhnyBaseActivityRoot = hhnyBaseActivityRoot;
    this.hhnyBaseActivityTip = hhnyBaseActivityTip;
    this.hhnyBaseActivityTitleBar = hhnyBaseActivityTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is done by addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hhny_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyBaseActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found; for
    // example, a missing tip view makes the exception name the tip id.
    missingId: {
      id = R.id.hhny_base_activity_content;
      FrameLayout hhnyBaseActivityContent = rootView.findViewById(id);
      if (hhnyBaseActivityContent == null) {
        break missingId;
      }

      // The root is not looked up by id: it is the passed view cast to ConstraintLayout, so a root
      // of any other type throws ClassCastException.
      ConstraintLayout hhnyBaseActivityRoot = (ConstraintLayout) rootView;

      id = R.id.hhny_base_activity_tip;
      FrameLayout hhnyBaseActivityTip = rootView.findViewById(id);
      if (hhnyBaseActivityTip == null) {
        break missingId;
      }

      id = R.id.hhny_base_activity_title_bar;
      HHTitleBar hhnyBaseActivityTitleBar = rootView.findViewById(id);
      if (hhnyBaseActivityTitleBar == null) {
        break missingId;
      }

      return new HhnyBaseActivityBinding((ConstraintLayout) rootView, hhnyBaseActivityContent,
          hhnyBaseActivityRoot, hhnyBaseActivityTip, hhnyBaseActivityTitleBar);
    }
    // Reached only through a break, that is, when one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
