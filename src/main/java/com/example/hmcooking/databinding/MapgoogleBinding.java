/*
 * Binds the map screen, whose DrawerLayout root from R.layout.mapgoogle holds an app bar with a
 * toolbar, bottom and side navigation views and a fragment container. inflate builds the layout
 * and calls bind, which finds each child by id in a fixed order and throws if one is missing. The
 * drawer is the root itself, not a looked-up child, so drawerLayoutMap and getRoot return the same
 * view.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class MapgoogleBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMap;

  @NonNull
  public final BottomNavigationView bottomNavigationMap;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayoutMap;

  @NonNull
  public final NavigationView leftNavigationMap;

  @NonNull
  public final FragmentContainerView mapGoogle;

  @NonNull
  public final MaterialToolbar topAppBarMap;

  private MapgoogleBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayoutMap,
      @NonNull BottomNavigationView bottomNavigationMap,
      @NonNull DrawerLayout drawerLayoutMap, @NonNull NavigationView leftNavigationMap,
      @NonNull FragmentContainerView mapGoogle, @NonNull MaterialToolbar topAppBarMap) {
    // Reached only from bind after five lookups returned non-null views; rootView and
    // drawerLayoutMap are given one reference.
    this.rootView = rootView;
    this.appBarLayoutMap = appBarLayoutMap;
    this.bottomNavigationMap = bottomNavigationMap;
    this.drawerLayoutMap = drawerLayoutMap;
    this.leftNavigationMap = leftNavigationMap;
    this.mapGoogle = mapGoogle;
    this.topAppBarMap = topAppBarMap;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapgoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapgoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mapgoogle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapgoogleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Each step saves its id before the lookup, so after a break id holds the first view in this
    // order that was not found.
    missingId: {
      id = R.id.appBarLayout_map;
      AppBarLayout appBarLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutMap == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_map;
      BottomNavigationView bottomNavigationMap = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMap == null) {
        break missingId;
      }

      // The root must itself be a DrawerLayout; otherwise this cast throws ClassCastException
      // after the first two lookups succeed.
      DrawerLayout drawerLayoutMap = (DrawerLayout) rootView;

      id = R.id.left_navigation_map;
      NavigationView leftNavigationMap = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationMap == null) {
        break missingId;
      }

      id = R.id.mapGoogle;
      FragmentContainerView mapGoogle = ViewBindings.findChildViewById(rootView, id);
      if (mapGoogle == null) {
        break missingId;
      }

      id = R.id.topAppBar_map;
      MaterialToolbar topAppBarMap = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarMap == null) {
        break missingId;
      }

      // rootView and drawerLayoutMap come from the same cast of the root, so the binding holds
      // that view twice.
      return new MapgoogleBinding((DrawerLayout) rootView, appBarLayoutMap, bottomNavigationMap,
          drawerLayoutMap, leftNavigationMap, mapGoogle, topAppBarMap);
    }
    // Reached only by a break: the id saved before the failed lookup is resolved to its resource
    // name and put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
