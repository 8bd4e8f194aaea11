/*
 * Binds the views of the base fragment layout into typed fields. inflate builds the layout and
 * passes its root to bind, which finds the content, tip and title bar views by id in that order.
 * At the first null, bind throws with the resource name of the id it could not find. The root view
 * is both the returned root and the hhnyBaseFragmentRoot field, so it has to be a
 * ConstraintLayout.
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

public final class HhnyBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hhnyBaseFragmentContent;

  @NonNull
  public final ConstraintLayout hhnyBaseFragmentRoot;

  @NonNull
  public final FrameLayout hhnyBaseFragmentTip;

  @NonNull
  public final HHTitleBar hhnyBaseFragmentTitleBar;

  private HhnyBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout hhnyBaseFragmentContent, @NonNull ConstraintLayout hhnyBaseFragmentRoot,
      @NonNull FrameLayout hhnyBaseFragmentTip, @NonNull HHTitleBar hhnyBaseFragmentTitleBar) {
    this.rootView = rootView;
    this.hhnyBaseFragmentContent = hhnyBaseFragmentContent;
    this.hhnyBaseFragmentRoot = hhnyBaseFragmentRoot;
    this.hhnyBaseFragmentTip = hhnyBaseFragmentTip;
    this.hhnyBaseFragmentTitleBar = hhnyBaseFragmentTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added by addView below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyBaseFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress, so the message after a break names the
    // missing view, for example the title bar id when that view is absent.
    missingId: {
      id = R.id.hhny_base_fragment_content;
      FrameLayout hhnyBaseFragmentContent = rootView.findViewById(id);
      if (hhnyBaseFragmentContent == null) {
        break missingId;
      }

      // The root is taken by casting the passed view rather than by lookup, so a root of any other
      // type throws ClassCastException.
      ConstraintLayout hhnyBaseFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.hhny_base_fragment_tip;
      FrameLayout hhnyBaseFragmentTip = rootView.findViewById(id);
      if (hhnyBaseFragmentTip == null) {
        break missingId;
      }

      id = R.id.hhny_base_fragment_title_bar;
      HHTitleBar hhnyBaseFragmentTitleBar = rootView.findViewById(id);
      if (hhnyBaseFragmentTitleBar == null) {
        break missingId;
      }

      return new HhnyBaseFragmentBinding((ConstraintLayout) rootView, hhnyBaseFragmentContent,
          hhnyBaseFragmentRoot, hhnyBaseFragmentTip, hhnyBaseFragmentTitleBar);
    }
    // Only a break from one of the three lookups leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
