/*
 * Binds the sellerinfo layout, rooted at a DrawerLayout, to nineteen typed view references. They
 * include an app bar and toolbar, bottom and side navigation, a list view, a table, a nested
 * scroll view, a fragment container, several image views and a name text view. inflate inflates
 * the layout and passes its root to bind. bind finds eighteen of the views among the root's
 * descendants and takes the drawer reference from the root itself. A binding is built only after
 * every lookup succeeds; the first missing ID aborts with an exception naming it.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class SellerinfoBinding implements ViewBinding {
  /**
   * Same object as drawerLayoutSellerinfo, since both are filled from the root passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutSellerinfo;

  @NonNull
  public final BottomNavigationView bottomNavigationSellerinfo;

  @NonNull
  public final ListView doclistview;

  @NonNull
  public final LinearLayout docsSeller;

  /**
   * Not looked up by ID. bind assigns it the root view, so it exposes the same object as getRoot
   * under a public name.
   */
  @NonNull
  public final DrawerLayout drawerLayoutSellerinfo;

  @NonNull
  public final ConstraintLayout headerSeller;

  @NonNull
  public final NavigationView leftNavigationSellerinfo;

  @NonNull
  public final LinearLayout mapSeller;

  @NonNull
  public final NestedScrollView sellerInfoFoods;

  @NonNull
  public final ImageView sellerInstagram;

  @NonNull
  public final ImageView sellerPhone;

  @NonNull
  public final ImageView sellerTelegram;

  @NonNull
  public final ImageView sellerWhatsapp;

  /**
   * Only the container view is bound here; whatever fragment it hosts is not part of this binding.
   */
  @NonNull
  public final FragmentContainerView sellermap;

  @NonNull
  public final TextView sellername;

  @NonNull
  public final ImageView sellerphoto;

  @NonNull
  public final ImageView sellerphotomask;

  @NonNull
  public final TableLayout tableFood;

  @NonNull
  public final MaterialToolbar topAppBarSellerinfo;

  /**
   * Parameters follow the same order as the field declarations. Several share a type, such as the
   * two LinearLayouts and the six ImageViews, so swapping two of them would still compile. Keep
   * the argument order in bind aligned with this list.
   */
  private SellerinfoBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayoutSellerinfo,
      @NonNull BottomNavigationView bottomNavigationSellerinfo, @NonNull ListView doclistview,
      @NonNull LinearLayout docsSeller, @NonNull DrawerLayout drawerLayoutSellerinfo,
      @NonNull ConstraintLayout headerSeller, @NonNull NavigationView leftNavigationSellerinfo,
      @NonNull LinearLayout mapSeller, @NonNull NestedScrollView sellerInfoFoods,
      @NonNull ImageView sellerInstagram, @NonNull ImageView sellerPhone,
      @NonNull ImageView sellerTelegram, @NonNull ImageView sellerWhatsapp,
      @NonNull FragmentContainerView sellermap, @NonNull TextView sellername,
      @NonNull ImageView sellerphoto, @NonNull ImageView sellerphotomask,
      @NonNull TableLayout tableFood, @NonNull MaterialToolbar topAppBarSellerinfo) {
    this.rootView = rootView;
    this.appBarLayoutSellerinfo = appBarLayoutSellerinfo;
    this.bottomNavigationSellerinfo = bottomNavigationSellerinfo;
    this.doclistview = doclistview;
    this.docsSeller = docsSeller;
    this.drawerLayoutSellerinfo = drawerLayoutSellerinfo;
    this.headerSeller = headerSeller;
    this.leftNavigationSellerinfo = leftNavigationSellerinfo;
    this.mapSeller = mapSeller;
    this.sellerInfoFoods = sellerInfoFoods;
    this.sellerInstagram = sellerInstagram;
    this.sellerPhone = sellerPhone;
    this.sellerTelegram = sellerTelegram;
    this.sellerWhatsapp = sellerWhatsapp;
    this.sellermap = sellermap;
    this.sellername = sellername;
    this.sellerphoto = sellerphoto;
    this.sellerphotomask = sellerphotomask;
    this.tableFood = tableFood;
    this.topAppBarSellerinfo = topAppBarSellerinfo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. attach is false, so the explicit addView
    // below is the one place the root gets attached.
    View root = inflater.inflate(R.layout.sellerinfo, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment precedes its lookup, so after any break, id is the ID that was not found,
    // which the code after the block reports.
    missingId: {
      // Lookups run in alphabetical order of resource name, so only the first absent view in that
      // order is reported. For example, if both header_seller and table_food were missing, the
      // message names only header_seller.
      id = R.id.appBarLayout_sellerinfo;
      AppBarLayout appBarLayoutSellerinfo = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutSellerinfo == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_sellerinfo;
      BottomNavigationView bottomNavigationSellerinfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSellerinfo == null) {
        break missingId;
      }

      id = R.id.doclistview;
      ListView doclistview = ViewBindings.findChildViewById(rootView, id);
      if (doclistview == null) {
        break missingId;
      }

      id = R.id.docs_seller;
      LinearLayout docsSeller = ViewBindings.findChildViewById(rootView, id);
      if (docsSeller == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than searched for among the children,
      // and no null check applies to it. A root of another type throws ClassCastException here,
      // before the remaining lookups run.
      DrawerLayout drawerLayoutSellerinfo = (DrawerLayout) rootView;

      id = R.id.header_seller;
      ConstraintLayout headerSeller = ViewBindings.findChildViewById(rootView, id);
      if (headerSeller == null) {
        break missingId;
      }

      id = R.id.left_navigation_sellerinfo;
      NavigationView leftNavigationSellerinfo = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationSellerinfo == null) {
        break missingId;
      }

      id = R.id.map_seller;
      LinearLayout mapSeller = ViewBindings.findChildViewById(rootView, id);
      if (mapSeller == null) {
        break missingId;
      }

      id = R.id.seller_info_foods;
      NestedScrollView sellerInfoFoods = ViewBindings.findChildViewById(rootView, id);
      if (sellerInfoFoods == null) {
        break missingId;
      }

      id = R.id.seller_instagram;
      ImageView sellerInstagram = ViewBindings.findChildViewById(rootView, id);
      if (sellerInstagram == null) {
        break missingId;
      }

      id = R.id.seller_phone;
      ImageView sellerPhone = ViewBindings.findChildViewById(rootView, id);
      if (sellerPhone == null) {
        break missingId;
      }

      id = R.id.seller_telegram;
      ImageView sellerTelegram = ViewBindings.findChildViewById(rootView, id);
      if (sellerTelegram == null) {
        break missingId;
      }

      id = R.id.seller_whatsapp;
      ImageView sellerWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (sellerWhatsapp == null) {
        break missingId;
      }

      id = R.id.sellermap;
      FragmentContainerView sellermap = ViewBindings.findChildViewById(rootView, id);
      if (sellermap == null) {
        break missingId;
      }

      id = R.id.sellername;
      TextView sellername = ViewBindings.findChildViewById(rootView, id);
      if (sellername == null) {
        break missingId;
      }

      id = R.id.sellerphoto;
      ImageView sellerphoto = ViewBindings.findChildViewById(rootView, id);
      if (sellerphoto == null) {
        break missingId;
      }

      id = R.id.sellerphotomask;
      ImageView sellerphotomask = ViewBindings.findChildViewById(rootView, id);
      if (sellerphotomask == null) {
        break missingId;
      }

      id = R.id.table_food;
      TableLayout tableFood = ViewBindings.findChildViewById(rootView, id);
      if (tableFood == null) {
        break missingId;
      }

      id = R.id.topAppBar_sellerinfo;
      MaterialToolbar topAppBarSellerinfo = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarSellerinfo == null) {
        break missingId;
      }

      // rootView is cast to DrawerLayout again for the root field, so it and
      // drawerLayoutSellerinfo refer to the same view.
      return new SellerinfoBinding((DrawerLayout) rootView, appBarLayoutSellerinfo,
          bottomNavigationSellerinfo, doclistview, docsSeller, drawerLayoutSellerinfo, headerSeller,
          leftNavigationSellerinfo, mapSeller, sellerInfoFoods, sellerInstagram, sellerPhone,
          sellerTelegram, sellerWhatsapp, sellermap, sellername, sellerphoto, sellerphotomask,
          tableFood, topAppBarSellerinfo);
    }
    // Runs only after a break. The resource name of the stored id goes into the
    // NullPointerException message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
