/*
 * Binds the mymessages layout to typed final fields; its root is a DrawerLayout holding an app
 * bar, a toolbar, bottom and side navigation views and a ListView. The inflate overloads create
 * the layout and pass its root to bind, and bind may also be given an existing root. bind looks up
 * five children in a fixed order, takes the root itself as the drawer, and builds the binding only
 * when every lookup succeeds. On the first missing child it throws a NullPointerException carrying
 * that child's resource name.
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
public final class MymessagesBinding implements ViewBinding {
    /**
     * Same object as drawerLayoutMessages, since bind passes the root for both fields.
     */
    private final DrawerLayout rootView;
    /**
     * Private, so bind is the only caller, and it supplies only views it has found.
     */
    private MymessagesBinding(DrawerLayout rootView,
                              AppBarLayout appBarLayoutMessages,
                              BottomNavigationView bottomNavigationMessages,
                              DrawerLayout drawerLayoutMessages,
                              NavigationView leftNavigationMessages,
                              ListView listMessages,
                              MaterialToolbar topAppBarMessages) {
        this.rootView = rootView;
        this.appBarLayoutMessages = appBarLayoutMessages;
        this.bottomNavigationMessages = bottomNavigationMessages;
        this.drawerLayoutMessages = drawerLayoutMessages;
        this.leftNavigationMessages = leftNavigationMessages;
        this.listMessages = listMessages;
        this.topAppBarMessages = topAppBarMessages;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public final AppBarLayout appBarLayoutMessages;

    public final BottomNavigationView bottomNavigationMessages;

    /**
     * Not looked up by id: bind assigns the root DrawerLayout to this field.
     */
    public final DrawerLayout drawerLayoutMessages;

    public final NavigationView leftNavigationMessages;

    public final ListView listMessages;

    public final MaterialToolbar topAppBarMessages;

    @NonNull
    public static MymessagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate with a null parent and no attach: the root stays detached and
        // gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MymessagesBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent shape the layout params without adding
        // the view. Adding happens only below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.mymessages, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MymessagesBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with id set to the missing view's id.
        int id;
        missingId: {
            // id is written before each lookup so that a break leaves it naming the view that was
            // not found.
            id = R.id.appBarLayout_messages;
            AppBarLayout appBarLayoutMessages = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayoutMessages == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_messages;
            BottomNavigationView bottomNavigationMessages = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationMessages == null) {
                break missingId;
            }

            // The drawer is the root itself, so id does not change here. A root of another type
            // throws ClassCastException rather than the missing-view exception.
            DrawerLayout drawerLayoutMessages = (DrawerLayout) rootView;

            id = R.id.left_navigation_messages;
            NavigationView leftNavigationMessages = ViewBindings.findChildViewById(rootView, id);
            if (leftNavigationMessages == null) {
                break missingId;
            }

            id = R.id.listMessages;
            ListView listMessages = ViewBindings.findChildViewById(rootView, id);
            if (listMessages == null) {
                break missingId;
            }

            id = R.id.topAppBar_messages;
            MaterialToolbar topAppBarMessages = ViewBindings.findChildViewById(rootView, id);
            if (topAppBarMessages == null) {
                break missingId;
            }

            return new MymessagesBinding((DrawerLayout) rootView, appBarLayoutMessages,
                    bottomNavigationMessages, drawerLayoutMessages, leftNavigationMessages,
                    listMessages, topAppBarMessages);
        }
        // For example, if the list is absent, the two earlier lookups and the drawer cast pass, id
        // holds R.id.listMessages, and the message ends with id/listMessages.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
