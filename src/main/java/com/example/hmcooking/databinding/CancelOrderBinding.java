/*
 * Holds typed references to the views of the cancel_order layout, a ConstraintLayout root with a
 * comment text field and the TextInputLayout around it. The inflate overloads inflate that layout
 * and then hand the result to bind, or a caller can pass an already inflated view to bind
 * directly. bind finds each required child before it builds the object, so an instance never holds
 * a null view.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CancelOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText cancelordercomments;

  @NonNull
  public final TextInputLayout cancelordercommentsBlock;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private CancelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText cancelordercomments,
      @NonNull TextInputLayout cancelordercommentsBlock) {
    this.rootView = rootView;
    this.cancelordercomments = cancelordercomments;
    this.cancelordercommentsBlock = cancelordercommentsBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only so its layout params fit, and it is attached by
   * hand afterwards, so root is the layout itself and not the parent; parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static CancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id holding the first missing view's id for
    // the error below.
    missingId: {
      id = R.id.cancelordercomments;
      TextInputEditText cancelordercomments = ViewBindings.findChildViewById(rootView, id);
      if (cancelordercomments == null) {
        break missingId;
      }

      id = R.id.cancelordercomments_block;
      TextInputLayout cancelordercommentsBlock = ViewBindings.findChildViewById(rootView, id);
      if (cancelordercommentsBlock == null) {
        break missingId;
      }

      return new CancelOrderBinding((ConstraintLayout) rootView, cancelordercomments,
          cancelordercommentsBlock);
    }
    // getResourceName gives the full package:type/entry name, so a layout without the wrapper
    // reports a name ending in id/cancelordercomments_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
