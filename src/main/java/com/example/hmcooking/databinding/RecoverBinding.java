/*
 * Gives typed access to the recover layout, whose ConstraintLayout root contains an app bar and
 * toolbar, the logorec image, an email field with its TextInputLayout, a button, an error TextView
 * and a ProgressBar. Both inflate overloads lead to bind, which finds each child by id and throws
 * on the first one missing. Otherwise it builds an instance whose fields are all non-null.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RecoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutRecover;

  @NonNull
  public final ImageView logorec;

  @NonNull
  public final MaterialButton onrecoverButton;

  @NonNull
  public final TextInputEditText onrecoverEmail;

  @NonNull
  public final TextInputLayout onrecoverEmailBlock;

  @NonNull
  public final TextView onrecoverErrormessage;

  @NonNull
  public final ProgressBar onrecoverProgressBar;

  @NonNull
  public final MaterialToolbar topAppBarRecover;

  private RecoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutRecover, @NonNull ImageView logorec,
      @NonNull MaterialButton onrecoverButton, @NonNull TextInputEditText onrecoverEmail,
      @NonNull TextInputLayout onrecoverEmailBlock, @NonNull TextView onrecoverErrormessage,
      @NonNull ProgressBar onrecoverProgressBar, @NonNull MaterialToolbar topAppBarRecover) {
    this.rootView = rootView;
    this.appBarLayoutRecover = appBarLayoutRecover;
    this.logorec = logorec;
    this.onrecoverButton = onrecoverButton;
    this.onrecoverEmail = onrecoverEmail;
    this.onrecoverEmailBlock = onrecoverEmailBlock;
    this.onrecoverErrormessage = onrecoverErrormessage;
    this.onrecoverProgressBar = onrecoverProgressBar;
    this.topAppBarRecover = topAppBarRecover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the call return the inflated ConstraintLayout rather than parent, which
    // bind needs, while parent is used only for layout params. The attach below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still holding that view's id. The return inside runs
    // only after all eight lookups succeed.
    missingId: {
      id = R.id.appBarLayout_recover;
      AppBarLayout appBarLayoutRecover = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutRecover == null) {
        break missingId;
      }

      id = R.id.logorec;
      ImageView logorec = ViewBindings.findChildViewById(rootView, id);
      if (logorec == null) {
        break missingId;
      }

      id = R.id.onrecover_button;
      MaterialButton onrecoverButton = ViewBindings.findChildViewById(rootView, id);
      if (onrecoverButton == null) {
        break missingId;
      }

      // onrecover_email and onrecover_email_block are separate lookups, so each needs its own id.
      // A missing one stops bind at that point, and later views are not checked.
      id = R.id.onrecover_email;
      TextInputEditText onrecoverEmail = ViewBindings.findChildViewById(rootView, id);
      if (onrecoverEmail == null) {
        break missingId;
      }

      id = R.id.onrecover_email_block;
      TextInputLayout onrecoverEmailBlock = ViewBindings.findChildViewById(rootView, id);
      if (onrecoverEmailBlock == null) {
        break missingId;
      }

      id = R.id.onrecover_errormessage;
      TextView onrecoverErrormessage = ViewBindings.findChildViewById(rootView, id);
      if (onrecoverErrormessage == null) {
        break missingId;
      }

      id = R.id.onrecover_progressBar;
      ProgressBar onrecoverProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (onrecoverProgressBar == null) {
        break missingId;
      }

      id = R.id.topAppBar_recover;
      MaterialToolbar topAppBarRecover = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarRecover == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type fails here with
      // ClassCastException rather than the missing-view message.
      return new RecoverBinding((ConstraintLayout) rootView, appBarLayoutRecover, logorec,
          onrecoverButton, onrecoverEmail, onrecoverEmailBlock, onrecoverErrormessage,
          onrecoverProgressBar, topAppBarRecover);
    }
    // For example, a layout lacking onrecover_progressBar breaks at the seventh lookup, and
    // getResourceName turns its numeric id into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
