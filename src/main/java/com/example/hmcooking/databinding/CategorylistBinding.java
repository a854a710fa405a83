/*
 * Binds the category screen, a DrawerLayout root with an app bar and toolbar, a bottom navigation
 * bar, a side NavigationView, a NestedScrollView and a LinearLayout for the slide-menu section,
 * and a TableLayout for the categories. Either inflate overload inflates R.layout.categorylist and
 * ends in bind, and bind may also be called on a view that is already inflated. bind resolves six
 * ids in a fixed order, takes the drawer from the root itself, and throws a NullPointerException
 * with the first missing id's resource name if any lookup fails. The resulting public final fields
 * give callers direct access to each part of the screen.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class CategorylistBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutCategory;

  @NonNull
  public final BottomNavigationView bottomNavigationCategory;

  /**
   * Same object as rootView; it comes from casting the root, since a lookup of descendants cannot
   * match the root's own id.
   */
  @NonNull
  public final DrawerLayout drawerLayoutCategory;

  @NonNull
  public final NavigationView leftNavigationCategory;

  /**
   * Required on its own: bind checks this id and section_slide_menu separately, so both must be
   * present in the layout.
   */
  @NonNull
  public final NestedScrollView sectionScrollSlideMenu;

  @NonNull
  public final LinearLayout sectionSlideMenu;

  /**
   * The table is looked up like any other child, so a layout without table_category makes bind
   * throw rather than leave the field null.
   */
  @NonNull
  public final TableLayout tableCategory;

  @NonNull
  public final MaterialToolbar topAppBarCategory;

  private CategorylistBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayoutCategory,
      @NonNull BottomNavigationView bottomNavigationCategory,
      @NonNull DrawerLayout drawerLayoutCategory,
      @NonNull NavigationView leftNavigationCategory,
      @NonNull NestedScrollView sectionScrollSlideMenu,
      @NonNull LinearLayout sectionSlideMenu, @NonNull TableLayout tableCategory,
      @NonNull MaterialToolbar topAppBarCategory) {
    this.rootView = rootView;
    this.appBarLayoutCategory = appBarLayoutCategory;
    this.bottomNavigationCategory = bottomNavigationCategory;
    this.drawerLayoutCategory = drawerLayoutCategory;
    this.leftNavigationCategory = leftNavigationCategory;
    this.sectionScrollSlideMenu = sectionScrollSlideMenu;
    this.sectionSlideMenu = sectionSlideMenu;
    this.tableCategory = tableCategory;
    this.topAppBarCategory = topAppBarCategory;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent for layout params but never attached by the inflater, so
   * root is the DrawerLayout itself; attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static CategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.categorylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorylistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first; if appBarLayout_category and
    // bottom_navigation_category resolve but left_navigation_category does not, the block is left
    // with id equal to R.id.left_navigation_category and the remaining ids are never searched.
    missingId: {
      id = R.id.appBarLayout_category;
      AppBarLayout appBarLayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutCategory == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_category;
      BottomNavigationView bottomNavigationCategory = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCategory == null) {
        break missingId;
      }

      // The cast sets no id, so a failure is never blamed on the root; it throws
      // ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayoutCategory = (DrawerLayout) rootView;

      id = R.id.left_navigation_category;
      NavigationView leftNavigationCategory = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationCategory == null) {
        break missingId;
      }

      id = R.id.section_scroll_slide_menu;
      NestedScrollView sectionScrollSlideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sectionScrollSlideMenu == null) {
        break missingId;
      }

      id = R.id.section_slide_menu;
      LinearLayout sectionSlideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sectionSlideMenu == null) {
        break missingId;
      }

      id = R.id.table_category;
      // A view found under this id that is not a TableLayout fails with ClassCastException on
      // assignment, not through the missing-id path.
      TableLayout tableCategory = ViewBindings.findChildViewById(rootView, id);
      if (tableCategory == null) {
        break missingId;
      }

      id = R.id.topAppBar_category;
      MaterialToolbar topAppBarCategory = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarCategory == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root returned by getRoot and once as the
      // public drawerLayoutCategory field.
      return new CategorylistBinding((DrawerLayout) rootView, appBarLayoutCategory,
          bottomNavigationCategory, drawerLayoutCategory, leftNavigationCategory,
          sectionScrollSlideMenu, sectionSlideMenu, tableCategory, topAppBarCategory);
    }
    // Turns the failing id into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
