/*
 * Gives typed access to the ordertype layout, whose DrawerLayout root contains an AppBarLayout, a
 * MaterialToolbar, bottom and side navigation views, a ListView and a status TextView. Both
 * inflate overloads lead to bind, which looks up each child by id, throws on the first one
 * missing, and otherwise builds the instance, so every field is non-null. drawerLayoutOrders and
 * getRoot return the same object.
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

public final class OrdertypeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutOrders;

  @NonNull
  public final BottomNavigationView bottomNavigationOrders;

  @NonNull
  public final DrawerLayout drawerLayoutOrders;

  @NonNull
  public final NavigationView leftNavigationOrders;

  @NonNull
  public final ListView orderlist;

  @NonNull
  public final TextView ordertypeStatus;

  @NonNull
  public final MaterialToolbar topAppBarOrders;

  private OrdertypeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayoutOrders,
      @NonNull BottomNavigationView bottomNavigationOrders,
      @NonNull DrawerLayout drawerLayoutOrders, @NonNull NavigationView leftNavigationOrders,
      @NonNull ListView orderlist, @NonNull TextView ordertypeStatus,
      @NonNull MaterialToolbar topAppBarOrders) {
    this.rootView = rootView;
    this.appBarLayoutOrders = appBarLayoutOrders;
    this.bottomNavigationOrders = bottomNavigationOrders;
    this.drawerLayoutOrders = drawerLayoutOrders;
    this.leftNavigationOrders = leftNavigationOrders;
    this.orderlist = orderlist;
    this.ordertypeStatus = ordertypeStatus;
    this.topAppBarOrders = topAppBarOrders;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdertypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdertypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated DrawerLayout rather than parent, so
    // bind searches the right view. Parent only supplies layout params, and the attach below needs
    // it to be non-null.
    View root = inflater.inflate(R.layout.ordertype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdertypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error lines after this block, with id still naming the
    // missing view.
    missingId: {
      id = R.id.appBarLayout_orders;
      AppBarLayout appBarLayoutOrders = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutOrders == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_orders;
      BottomNavigationView bottomNavigationOrders = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationOrders == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than looked up, because
      // findChildViewById searches only below the view it is given and would never match the
      // root's own id. A root of another type throws ClassCastException here, before the remaining
      // lookups run.
      DrawerLayout drawerLayoutOrders = (DrawerLayout) rootView;

      id = R.id.left_navigation_orders;
      NavigationView leftNavigationOrders = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationOrders == null) {
        break missingId;
      }

      id = R.id.orderlist;
      ListView orderlist = ViewBindings.findChildViewById(rootView, id);
      if (orderlist == null) {
        break missingId;
      }

      id = R.id.ordertype_status;
      TextView ordertypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ordertypeStatus == null) {
        break missingId;
      }

      id = R.id.topAppBar_orders;
      MaterialToolbar topAppBarOrders = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarOrders == null) {
        break missingId;
      }

      // drawerLayoutOrders and the cast root passed first are the same object, so the two fields
      // refer to one DrawerLayout.
      return new OrdertypeBinding((DrawerLayout) rootView, appBarLayoutOrders,
          bottomNavigationOrders, drawerLayoutOrders, leftNavigationOrders, orderlist,
          ordertypeStatus, topAppBarOrders);
    }
    // For example, a layout without ordertype_status breaks at that lookup, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
