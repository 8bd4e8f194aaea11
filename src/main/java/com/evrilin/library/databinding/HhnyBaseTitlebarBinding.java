/*
 * Binds the title bar layout's left, right and title containers and its divider line. inflate adds
 * the layout's views into the given parent and binds against that parent, so getRoot returns the
 * parent rather than a newly built view. bind checks the four ids in order and throws with the
 * name of the first one it cannot find.
 */
package com.evrilin.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.R;

public final class HhnyBaseTitlebarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerTitleBarLeft;

  @NonNull
  public final LinearLayout containerTitleBarRight;

  @NonNull
  public final LinearLayout containerTitleBarTitle;

  @NonNull
  public final View lineTitleBar;

  private HhnyBaseTitlebarBinding(@NonNull View rootView,
      @NonNull LinearLayout containerTitleBarLeft, @NonNull LinearLayout containerTitleBarRight,
      @NonNull LinearLayout containerTitleBarTitle, @NonNull View lineTitleBar) {
    this.rootView = rootView;
    this.containerTitleBarLeft = containerTitleBarLeft;
    this.containerTitleBarRight = containerTitleBarRight;
    this.containerTitleBarTitle = containerTitleBarTitle;
    this.lineTitleBar = lineTitleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException labelled "parent", because the
    // layout has nowhere to be added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches the views to parent, and bind is then given parent, so each
    // lookup searches the parent's whole subtree.
    inflater.inflate(R.layout.hhny_base_titlebar, parent);
    return bind(parent);
  }

  @NonNull
  public static HhnyBaseTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so the exception reports the view that was missing.
    missingId: {
      id = R.id.container_title_bar_left;
      LinearLayout containerTitleBarLeft = rootView.findViewById(id);
      if (containerTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.container_title_bar_right;
      LinearLayout containerTitleBarRight = rootView.findViewById(id);
      if (containerTitleBarRight == null) {
        break missingId;
      }

      id = R.id.container_title_bar_title;
      LinearLayout containerTitleBarTitle = rootView.findViewById(id);
      if (containerTitleBarTitle == null) {
        break missingId;
      }

      id = R.id.line_title_bar;
      // lineTitleBar is typed as a plain View, so a view of any class with this id passes the
      // check.
      View lineTitleBar = rootView.findViewById(id);
      if (lineTitleBar == null) {
        break missingId;
      }

      return new HhnyBaseTitlebarBinding(rootView, containerTitleBarLeft, containerTitleBarRight,
          containerTitleBarTitle, lineTitleBar);
    }
    // Reached only when one of the four lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
