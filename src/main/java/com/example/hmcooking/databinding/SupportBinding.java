/*
 * Maps the support layout's views onto typed fields: a drawer root with a toolbar, bottom and side
 * navigation, a text input with its surrounding layout, and a button. inflate creates the tree and
 * calls bind. bind resolves each child by ID in a fixed order; the first missing one aborts with
 * an exception naming it, and otherwise a binding holding all of them is returned. The drawer
 * field is not looked up but is the root itself.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SupportBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutSupport;

  @NonNull
  public final BottomNavigationView bottomNavigationSupport;

  /**
   * Same object as the private root; bind fills both from rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayoutSupport;

  @NonNull
  public final NavigationView leftNavigationSupport;

  @NonNull
  public final MaterialButton sendMessageSupport;

  @NonNull
  public final TextInputEditText supportBody;

  @NonNull
  public final TextInputLayout supportBodyBlock;

  @NonNull
  public final MaterialToolbar topAppBarSupport;

  /**
   * Private and unchecked: bind guarantees non-null arguments before calling it.
   */
  private SupportBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayoutSupport,
      @NonNull BottomNavigationView bottomNavigationSupport,
      @NonNull DrawerLayout drawerLayoutSupport, @NonNull NavigationView leftNavigationSupport,
      @NonNull MaterialButton sendMessageSupport, @NonNull TextInputEditText supportBody,
      @NonNull TextInputLayout supportBodyBlock, @NonNull MaterialToolbar topAppBarSupport) {
    this.rootView = rootView;
    this.appBarLayoutSupport = appBarLayoutSupport;
    this.bottomNavigationSupport = bottomNavigationSupport;
    this.drawerLayoutSupport = drawerLayoutSupport;
    this.leftNavigationSupport = leftNavigationSupport;
    this.sendMessageSupport = sendMessageSupport;
    this.supportBody = supportBody;
    this.supportBodyBlock = supportBodyBlock;
    this.topAppBarSupport = topAppBarSupport;
  }

  /**
   * Returns the DrawerLayout type directly, so no cast is needed to use it as a drawer.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; a null parent then fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached so the layout root, not parent, comes back; parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout_support;
      AppBarLayout appBarLayoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutSupport == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_support;
      BottomNavigationView bottomNavigationSupport = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSupport == null) {
        break missingId;
      }

      // Cast without lookup; if the root is not a DrawerLayout this throws ClassCastException
      // rather than the missing-view error.
      DrawerLayout drawerLayoutSupport = (DrawerLayout) rootView;

      id = R.id.left_navigation_support;
      NavigationView leftNavigationSupport = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationSupport == null) {
        break missingId;
      }

      id = R.id.send_message_support;
      MaterialButton sendMessageSupport = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageSupport == null) {
        break missingId;
      }

      id = R.id.support_body;
      TextInputEditText supportBody = ViewBindings.findChildViewById(rootView, id);
      if (supportBody == null) {
        break missingId;
      }

      id = R.id.support_body_block;
      TextInputLayout supportBodyBlock = ViewBindings.findChildViewById(rootView, id);
      if (supportBodyBlock == null) {
        break missingId;
      }

      id = R.id.topAppBar_support;
      MaterialToolbar topAppBarSupport = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarSupport == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new SupportBinding((DrawerLayout) rootView, appBarLayoutSupport,
          bottomNavigationSupport, drawerLayoutSupport, leftNavigationSupport, sendMessageSupport,
          supportBody, supportBodyBlock, topAppBarSupport);
    }
    // Converts the int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
