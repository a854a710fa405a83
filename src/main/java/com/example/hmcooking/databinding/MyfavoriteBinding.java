/*
 * Binds the myfavorite layout to typed final fields; its root is a DrawerLayout holding an app
 * bar, a toolbar, bottom and side navigation views and a ListView. The inflate overloads create
 * the layout and pass its root to bind, and bind may also be given a root inflated elsewhere. bind
 * looks up five children by id in order, uses the root itself as the drawer, and returns a binding
 * only when none of the children is missing. A missing child ends in a NullPointerException whose
 * message carries that child's resource name.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A generated binding.
 */
public final class MyfavoriteBinding implements ViewBinding {
    /**
     * Same object as drawerLayoutFavourites, since bind supplies the root for both fields.
     */
    private final DrawerLayout rootView;
    /**
     * Private, so bind is the only way in, and bind passes only non-null views.
     */
    private MyfavoriteBinding(DrawerLayout rootView,
                              AppBarLayout appBarLayoutFavourites,
                              BottomNavigationView bottomNavigationFavourites,
                              DrawerLayout drawerLayoutFavourites,
                              NavigationView leftNavigationFavourites,
                              ListView listMenuFav,
                              MaterialToolbar topAppBarFavourites) {
        this.rootView = rootView;
        this.appBarLayoutFavourites = appBarLayoutFavourites;
        this.bottomNavigationFavourites = bottomNavigationFavourites;
        this.drawerLayoutFavourites = drawerLayoutFavourites;
        this.leftNavigationFavourites = leftNavigationFavourites;
        this.listMenuFav = listMenuFav;
        this.topAppBarFavourites = topAppBarFavourites;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public final AppBarLayout appBarLayoutFavourites;

    public final BottomNavigationView bottomNavigationFavourites;

    /**
     * Not a separate child: this field refers to the root DrawerLayout.
     */
    public final DrawerLayout drawerLayoutFavourites;

    public final NavigationView leftNavigationFavourites;

    public final ListView listMenuFav;

    public final MaterialToolbar topAppBarFavourites;

    @NonNull
    public static MyfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate with a null parent and no attach: the root is neither attached
        // nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyfavoriteBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.myfavorite, parent, false);
        // attachToParent requires a non-null parent, since addView is called on it; the inflate
        // call above never attaches by itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyfavoriteBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with id set to the missing view's id.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view just searched
            // for.
            id = R.id.appBarLayout_favourites;
            AppBarLayout appBarLayoutFavourites = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayoutFavourites == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_favourites;
            BottomNavigationView bottomNavigationFavourites = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationFavourites == null) {
                break missingId;
            }

            // No lookup and no change to id. A root that is not a DrawerLayout fails here with
            // ClassCastException, after the first two lookups have succeeded.
            DrawerLayout drawerLayoutFavourites = (DrawerLayout) rootView;

            id = R.id.left_navigation_favourites;
            NavigationView leftNavigationFavourites = ViewBindings.findChildViewById(rootView, id);
            if (leftNavigationFavourites == null) {
                break missingId;
            }

            id = R.id.listMenuFav;
            // The generic result is cast to ListView at assignment, so a view of another class
            // with this id throws ClassCastException rather than breaking out.
            ListView listMenuFav = ViewBindings.findChildViewById(rootView, id);
            if (listMenuFav == null) {
                break missingId;
            }

            id = R.id.topAppBar_favourites;
            MaterialToolbar topAppBarFavourites = ViewBindings.findChildViewById(rootView, id);
            if (topAppBarFavourites == null) {
                break missingId;
            }

            return new MyfavoriteBinding((DrawerLayout) rootView, appBarLayoutFavourites,
                    bottomNavigationFavourites, drawerLayoutFavourites, leftNavigationFavourites,
                    listMenuFav, topAppBarFavourites);
        }
        // For example, if the list is missing, id holds R.id.listMenuFav and the message ends with
        // id/listMenuFav.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
