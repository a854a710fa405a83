/*
 * Binds the views of the menuiteminfo layout to typed final fields. The root is a DrawerLayout
 * holding an app bar, a toolbar, bottom and side navigation, a horizontal image strip, food name,
 * description, price, per-unit and seller texts, a favourite star, minus and plus buttons around a
 * count, and an add-to-cart button. The inflate overloads create the layout and pass its root to
 * bind, and bind can also be given a root inflated elsewhere. bind looks up each required child in
 * a fixed order and constructs the binding only after every lookup succeeds, so each field of a
 * returned binding is non-null.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

/**
 * A generated binding.
 */
public final class MenuiteminfoBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot. bind casts it to DrawerLayout after the first three
     * lookups, so a root of another type fails with ClassCastException before any binding exists.
     */
    private final DrawerLayout rootView;
    /**
     * Private, so instances come only from bind, which passes only views it has already found; the
     * constructor stores the references without further checks.
     */
    private MenuiteminfoBinding(DrawerLayout rootView,
                                AppBarLayout appBarLayoutMenuitem,
                                BottomNavigationView bottomNavigationMenuitem,
                                MaterialButton buttonAddtocart,
                                DrawerLayout drawerLayoutMenuitem,
                                HorizontalScrollView horizontalScrollView2,
                                TextView idfoodDescr,
                                LinearLayout idfoodImages,
                                TextView idfoodName,
                                TextView idfoodPerunit,
                                TextView idfoodPrice,
                                NavigationView leftNavigationMenuitem,
                                TextView posCount,
                                MaterialButton posMinus,
                                MaterialButton posPlus,
                                TextView sellerName,
                                ImageView starFavouritefood,
                                MaterialToolbar topAppBarMenuitem) {
        this.rootView = rootView;
        this.appBarLayoutMenuitem = appBarLayoutMenuitem;
        this.bottomNavigationMenuitem = bottomNavigationMenuitem;
        this.buttonAddtocart = buttonAddtocart;
        this.drawerLayoutMenuitem = drawerLayoutMenuitem;
        this.horizontalScrollView2 = horizontalScrollView2;
        this.idfoodDescr = idfoodDescr;
        this.idfoodImages = idfoodImages;
        this.idfoodName = idfoodName;
        this.idfoodPerunit = idfoodPerunit;
        this.idfoodPrice = idfoodPrice;
        this.leftNavigationMenuitem = leftNavigationMenuitem;
        this.posCount = posCount;
        this.posMinus = posMinus;
        this.posPlus = posPlus;
        this.sellerName = sellerName;
        this.starFavouritefood = starFavouritefood;
        this.topAppBarMenuitem = topAppBarMenuitem;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public final AppBarLayout appBarLayoutMenuitem;

    public final BottomNavigationView bottomNavigationMenuitem;

    public final MaterialButton buttonAddtocart;

    /**
     * Not looked up by id: bind supplies the root itself here, so this field and getRoot return
     * the same object.
     */
    public final DrawerLayout drawerLayoutMenuitem;

    public final HorizontalScrollView horizontalScrollView2;

    public final TextView idfoodDescr;

    public final LinearLayout idfoodImages;

    public final TextView idfoodName;

    public final TextView idfoodPerunit;

    public final TextView idfoodPrice;

    public final NavigationView leftNavigationMenuitem;

    public final TextView posCount;

    public final MaterialButton posMinus;

    public final MaterialButton posPlus;

    public final TextView sellerName;

    public final ImageView starFavouritefood;

    public final MaterialToolbar topAppBarMenuitem;

    /**
     * With no parent, the root's own layout_ attributes have no parent to produce params from, and
     * the view stays detached.
     */
    @NonNull
    public static MenuiteminfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuiteminfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.menuiteminfo, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any null result jumps out of the labelled block, and the code after the block turns the
     * recorded id into an exception, so a caller never receives a partly filled binding.
     */
    @NonNull
    public static MenuiteminfoBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with id set to the missing view's id.
        int id;
        missingId: {
            // id is written before each lookup so that a break leaves it naming exactly the view
            // that was searched for and not found.
            id = R.id.appBarLayout_menuitem;
            // findChildViewById has a generic return type, so the result is cast to the declared
            // type at assignment. A view with this id but of another class throws
            // ClassCastException instead of taking the missing-view path.
            AppBarLayout appBarLayoutMenuitem = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayoutMenuitem == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_menuitem;
            BottomNavigationView bottomNavigationMenuitem = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationMenuitem == null) {
                break missingId;
            }

            id = R.id.button_addtocart;
            MaterialButton buttonAddtocart = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddtocart == null) {
                break missingId;
            }

            // The drawer is the root itself, cast without a lookup, so id is not updated here. A
            // failure at this step is a ClassCastException, not the missing-view exception.
            DrawerLayout drawerLayoutMenuitem = (DrawerLayout) rootView;

            id = R.id.horizontalScrollView2;
            HorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView2 == null) {
                break missingId;
            }

            id = R.id.idfood_descr;
            TextView idfoodDescr = ViewBindings.findChildViewById(rootView, id);
            if (idfoodDescr == null) {
                break missingId;
            }

            id = R.id.idfood_images;
            LinearLayout idfoodImages = ViewBindings.findChildViewById(rootView, id);
            if (idfoodImages == null) {
                break missingId;
            }

            id = R.id.idfood_name;
            TextView idfoodName = ViewBindings.findChildViewById(rootView, id);
            if (idfoodName == null) {
                break missingId;
            }

            id = R.id.idfood_perunit;
            TextView idfoodPerunit = ViewBindings.findChildViewById(rootView, id);
            if (idfoodPerunit == null) {
                break missingId;
            }

            id = R.id.idfood_price;
            TextView idfoodPrice = ViewBindings.findChildViewById(rootView, id);
            if (idfoodPrice == null) {
                break missingId;
            }

            id = R.id.left_navigation_menuitem;
            NavigationView leftNavigationMenuitem = ViewBindings.findChildViewById(rootView, id);
            if (leftNavigationMenuitem == null) {
                break missingId;
            }

            id = R.id.pos_count;
            TextView posCount = ViewBindings.findChildViewById(rootView, id);
            if (posCount == null) {
                break missingId;
            }

            id = R.id.pos_minus;
            MaterialButton posMinus = ViewBindings.findChildViewById(rootView, id);
            if (posMinus == null) {
                break missingId;
            }

            id = R.id.pos_plus;
            MaterialButton posPlus = ViewBindings.findChildViewById(rootView, id);
            if (posPlus == null) {
                break missingId;
            }

            id = R.id.seller_name;
            TextView sellerName = ViewBindings.findChildViewById(rootView, id);
            if (sellerName == null) {
                break missingId;
            }

            id = R.id.star_favouritefood;
            ImageView starFavouritefood = ViewBindings.findChildViewById(rootView, id);
            if (starFavouritefood == null) {
                break missingId;
            }

            // This is the last of the 16 lookups, so reaching the return means every looked-up
            // child is present.
            id = R.id.topAppBar_menuitem;
            MaterialToolbar topAppBarMenuitem = ViewBindings.findChildViewById(rootView, id);
            if (topAppBarMenuitem == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as drawerLayoutMenuitem.
            return new MenuiteminfoBinding((DrawerLayout) rootView, appBarLayoutMenuitem,
                    bottomNavigationMenuitem, buttonAddtocart, drawerLayoutMenuitem,
                    horizontalScrollView2, idfoodDescr, idfoodImages, idfoodName, idfoodPerunit,
                    idfoodPrice, leftNavigationMenuitem, posCount, posMinus, posPlus, sellerName,
                    starFavouritefood, topAppBarMenuitem);
        }
        // Reached only through a break. getResourceName gives the full package:id/name form, so a
        // missing pos_plus yields a message ending in id/pos_plus.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException that carries that resource name, so
        // the caller sees which layout id is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
