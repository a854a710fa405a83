/*
 * Binds the cart screen's layout, a DrawerLayout root holding an app bar with its toolbar, a
 * bottom navigation bar, a side NavigationView, and a ListView of cart items inside a
 * LinearLayout. The inflate overloads inflate R.layout.cart and delegate to bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The fields are public and final, so callers read the views straight from one bound
 * instance.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public final class CartBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutCart;

  @NonNull
  public final BottomNavigationView bottomNavigationCart;

  @NonNull
  public final ListView cartItems;

  @NonNull
  public final LinearLayout cartStructure;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a lookup, because
   * findChildViewById searches only the root's descendants and would never match the root's own
   * id.
   */
  @NonNull
  public final DrawerLayout drawerLayoutCart;

  @NonNull
  public final NavigationView leftNavigationCart;

  @NonNull
  public final MaterialToolbar topAppBarCart;

  private CartBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayoutCart,
      @NonNull BottomNavigationView bottomNavigationCart, @NonNull ListView cartItems,
      @NonNull LinearLayout cartStructure, @NonNull DrawerLayout drawerLayoutCart,
      @NonNull NavigationView leftNavigationCart, @NonNull MaterialToolbar topAppBarCart) {
    this.rootView = rootView;
    this.appBarLayoutCart = appBarLayoutCart;
    this.bottomNavigationCart = bottomNavigationCart;
    this.cartItems = cartItems;
    this.cartStructure = cartStructure;
    this.drawerLayoutCart = drawerLayoutCart;
    this.leftNavigationCart = leftNavigationCart;
    this.topAppBarCart = topAppBarCart;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, while a non-null parent still
    // supplies matching layout params; attaching happens in the next step and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; for example, if appBarLayout_cart and
    // bottom_navigation_cart are found but cart_items is not, id is left as R.id.cart_items and
    // the later ids are never searched.
    missingId: {
      id = R.id.appBarLayout_cart;
      AppBarLayout appBarLayoutCart = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutCart == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_cart;
      BottomNavigationView bottomNavigationCart = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCart == null) {
        break missingId;
      }

      id = R.id.cart_items;
      ListView cartItems = ViewBindings.findChildViewById(rootView, id);
      if (cartItems == null) {
        break missingId;
      }

      id = R.id.cart_structure;
      LinearLayout cartStructure = ViewBindings.findChildViewById(rootView, id);
      if (cartStructure == null) {
        break missingId;
      }

      // No id is set here, so a failure is never reported against the root.
      DrawerLayout drawerLayoutCart = (DrawerLayout) rootView;

      id = R.id.left_navigation_cart;
      NavigationView leftNavigationCart = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationCart == null) {
        break missingId;
      }

      id = R.id.topAppBar_cart;
      MaterialToolbar topAppBarCart = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarCart == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root returned by getRoot and once as the
      // public drawerLayoutCart field; the cast throws ClassCastException if the layout root is
      // not a DrawerLayout.
      return new CartBinding((DrawerLayout) rootView, appBarLayoutCart, bottomNavigationCart,
          cartItems, cartStructure, drawerLayoutCart, leftNavigationCart, topAppBarCart);
    }
    // The message carries the full resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
