/*
 * Binds the mylocation layout to final fields; its root is a CoordinatorLayout holding an
 * ImageView, a FragmentContainerView and a MaterialButton. inflate produces the view tree and
 * passes it to bind, and bind can also take a root inflated elsewhere. bind checks the three
 * children in order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.button.MaterialButton;

/**
 * A generated binding.
 */
public final class MylocationBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    private MylocationBinding(CoordinatorLayout rootView,
                              ImageView backprofile,
                              FragmentContainerView mapSettingGoogle,
                              MaterialButton mylocationok) {
        this.rootView = rootView;
        this.backprofile = backprofile;
        this.mapSettingGoogle = mapSettingGoogle;
        this.mylocationok = mylocationok;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public final ImageView backprofile;

    /**
     * Only the container view itself is bound; the binding holds no reference to any fragment
     * placed in it.
     */
    public final FragmentContainerView mapSettingGoogle;

    public final MaterialButton mylocationok;

    @NonNull
    public static MylocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MylocationBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.mylocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MylocationBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with id set to the missing view's id.
        int id;
        missingId: {
            id = R.id.backprofile;
            ImageView backprofile = ViewBindings.findChildViewById(rootView, id);
            if (backprofile == null) {
                break missingId;
            }

            // findChildViewById's generic result is cast to FragmentContainerView at assignment,
            // so a different view class with this id raises ClassCastException.
            id = R.id.mapSettingGoogle;
            FragmentContainerView mapSettingGoogle = ViewBindings.findChildViewById(rootView, id);
            if (mapSettingGoogle == null) {
                break missingId;
            }

            id = R.id.mylocationok;
            MaterialButton mylocationok = ViewBindings.findChildViewById(rootView, id);
            if (mylocationok == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout comes after the lookups, so a wrong root type is only
            // detected once all three children have been found.
            return new MylocationBinding((CoordinatorLayout) rootView, backprofile, mapSettingGoogle,
                    mylocationok);
        }
        // Reached only via a break. If mylocationok is the missing view, the message ends with
        // id/mylocationok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
