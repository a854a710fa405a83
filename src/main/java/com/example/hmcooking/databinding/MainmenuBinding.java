/*
 * Binds the main menu screen, whose root is a DrawerLayout from R.layout.mainmenu. It holds an app
 * bar with a toolbar, bottom and side navigation views, two list views and two text views. inflate
 * builds the layout and calls bind, which finds each child by id and passes them to the private
 * constructor. The drawer field is not looked up: it is the root itself, so it and getRoot refer
 * to the same object. A missing child makes bind throw naming that id.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class MainmenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMainmenu;

  @NonNull
  public final BottomNavigationView bottomNavigationMainmenu;

  /**
   * Holds the same object as rootView, since bind casts the root rather than searching for a
   * separate drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayoutMainmenu;

  @NonNull
  public final NavigationView leftNavigationMainmenu;

  @NonNull
  public final ListView listMenu;

  @NonNull
  public final ListView listMenuSearch;

  @NonNull
  public final TextView noItemsFound;

  @NonNull
  public final TextView notLocation;

  @NonNull
  public final MaterialToolbar topAppBarMainmenu;

  private MainmenuBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayoutMainmenu,
      @NonNull BottomNavigationView bottomNavigationMainmenu,
      @NonNull DrawerLayout drawerLayoutMainmenu, @NonNull NavigationView leftNavigationMainmenu,
      @NonNull ListView listMenu, @NonNull ListView listMenuSearch, @NonNull TextView noItemsFound,
      @NonNull TextView notLocation, @NonNull MaterialToolbar topAppBarMainmenu) {
    // Only bind calls this, after all seven id lookups succeeded, so every field holds a found
    // view; rootView and drawerLayoutMainmenu receive the same reference.
    this.rootView = rootView;
    this.appBarLayoutMainmenu = appBarLayoutMainmenu;
    this.bottomNavigationMainmenu = bottomNavigationMainmenu;
    this.drawerLayoutMainmenu = drawerLayoutMainmenu;
    this.leftNavigationMainmenu = leftNavigationMainmenu;
    this.listMenu = listMenu;
    this.listMenuSearch = listMenuSearch;
    this.noItemsFound = noItemsFound;
    this.notLocation = notLocation;
    this.topAppBarMainmenu = topAppBarMainmenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root, the same object exposed as drawerLayoutMainmenu.
    return rootView;
  }

  @NonNull
  public static MainmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does it when asked, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.mainmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still checks every id after the root may already be in the parent, so a layout missing
    // a view throws only after it was attached.
    return bind(root);
  }

  @NonNull
  public static MainmenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups stop at the first missing view. For example, if no_items_found and not_location were
    // both absent, the message would name only no_items_found because it is checked first.
    missingId: {
      id = R.id.appBarLayout_mainmenu;
      AppBarLayout appBarLayoutMainmenu = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutMainmenu == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_mainmenu;
      BottomNavigationView bottomNavigationMainmenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMainmenu == null) {
        break missingId;
      }

      // No id check is done here: the root must itself be a DrawerLayout. If it is not, this cast
      // throws ClassCastException once the first two lookups have passed, before the rest are
      // tried.
      DrawerLayout drawerLayoutMainmenu = (DrawerLayout) rootView;

      id = R.id.left_navigation_mainmenu;
      NavigationView leftNavigationMainmenu = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationMainmenu == null) {
        break missingId;
      }

      id = R.id.listMenu;
      ListView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.listMenuSearch;
      ListView listMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (listMenuSearch == null) {
        break missingId;
      }

      id = R.id.no_items_found;
      TextView noItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFound == null) {
        break missingId;
      }

      id = R.id.not_location;
      TextView notLocation = ViewBindings.findChildViewById(rootView, id);
      if (notLocation == null) {
        break missingId;
      }

      id = R.id.topAppBar_mainmenu;
      MaterialToolbar topAppBarMainmenu = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarMainmenu == null) {
        break missingId;
      }

      // Repeats the cast done for drawerLayoutMainmenu above, so both constructor arguments are
      // the same view.
      return new MainmenuBinding((DrawerLayout) rootView, appBarLayoutMainmenu,
          bottomNavigationMainmenu, drawerLayoutMainmenu, leftNavigationMainmenu, listMenu,
          listMenuSearch, noItemsFound, notLocation, topAppBarMainmenu);
    }
    // Only a break leads here; getResourceName turns the numeric id stored before the failed
    // lookup into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
