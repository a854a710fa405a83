/*
 * Binds the three TextViews of the messageid layout, whose root is a LinearLayout, to final
 * fields. inflate creates the layout and hands its root to bind, and bind can also be called
 * directly on an existing root. bind looks up bodymessage, messagedatecreate and messageid in that
 * order. On the first one that is absent it throws a NullPointerException naming that id instead
 * of returning a binding.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;

/**
 * A generated binding.
 */
public final class MessageidBinding implements ViewBinding {
    /**
     * Layout root. bind casts it to LinearLayout only after all three lookups succeed, so a
     * different root type surfaces as ClassCastException.
     */
    private final LinearLayout rootView;
    private MessageidBinding(LinearLayout rootView,
                             TextView bodymessage,
                             TextView messagedatecreate,
                             TextView messageid) {
        this.rootView = rootView;
        this.bodymessage = bodymessage;
        this.messagedatecreate = messagedatecreate;
        this.messageid = messageid;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public final TextView bodymessage;

    public final TextView messagedatecreate;

    public final TextView messageid;

    @NonNull
    public static MessageidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageidBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. If
        // attachToParent is true, parent must be non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.messageid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageidBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with id set to the missing view's id.
        int id;
        missingId: {
            // If this view is missing, id stays at R.id.bodymessage and the thrown message ends
            // with id/bodymessage.
            id = R.id.bodymessage;
            TextView bodymessage = ViewBindings.findChildViewById(rootView, id);
            if (bodymessage == null) {
                break missingId;
            }

            id = R.id.messagedatecreate;
            TextView messagedatecreate = ViewBindings.findChildViewById(rootView, id);
            if (messagedatecreate == null) {
                break missingId;
            }

            id = R.id.messageid;
            TextView messageid = ViewBindings.findChildViewById(rootView, id);
            if (messageid == null) {
                break missingId;
            }

            return new MessageidBinding((LinearLayout) rootView, bodymessage, messagedatecreate,
                    messageid);
        }
        // Only reached after a break, with id naming the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
