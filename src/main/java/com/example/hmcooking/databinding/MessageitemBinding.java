/*
 * Binds the messageitem layout to typed final fields; its root is a LinearLayout holding a
 * CardView, an ImageView and two TextViews. Either inflate overload inflates the layout and passes
 * its root to bind, which can also be used on a root inflated elsewhere. bind checks the four
 * views in order and constructs the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;

/**
 * A generated binding.
 */
public final class MessageitemBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is set from the cast in bind, which runs only after the four lookups
     * succeed.
     */
    private final LinearLayout rootView;
    private MessageitemBinding(LinearLayout rootView,
                               CardView cardView,
                               ImageView typemessage,
                               TextView typemessagedate,
                               TextView typemessagetitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.typemessage = typemessage;
        this.typemessagedate = typemessagedate;
        this.typemessagetitle = typemessagetitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public final CardView cardView;

    public final ImageView typemessage;

    public final TextView typemessagedate;

    public final TextView typemessagetitle;

    @NonNull
    public static MessageitemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params derived from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageitemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only a source of layout params here. Adding the view to it happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.messageitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageitemBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with id set to the missing view's id.
        int id;
        missingId: {
            id = R.id.cardView;
            // The result type is inferred from the declaration, so a view with this id that is not
            // a CardView throws ClassCastException instead of taking the missing-view path.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.typemessage;
            ImageView typemessage = ViewBindings.findChildViewById(rootView, id);
            if (typemessage == null) {
                break missingId;
            }

            id = R.id.typemessagedate;
            TextView typemessagedate = ViewBindings.findChildViewById(rootView, id);
            if (typemessagedate == null) {
                break missingId;
            }

            id = R.id.typemessagetitle;
            TextView typemessagetitle = ViewBindings.findChildViewById(rootView, id);
            if (typemessagetitle == null) {
                break missingId;
            }

            return new MessageitemBinding((LinearLayout) rootView, cardView, typemessage,
                    typemessagedate, typemessagetitle);
        }
        // For example, if typemessagedate is missing, the two earlier lookups succeed, id holds
        // R.id.typemessagedate, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
