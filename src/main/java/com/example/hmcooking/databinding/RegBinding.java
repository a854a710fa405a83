/*
 * Gives typed access to the reg layout, whose ConstraintLayout root contains an app bar and
 * toolbar, the logoreg image, an email field with its TextInputLayout, an error TextView and the
 * regnewuser button. Both inflate overloads lead to bind, which finds each child by id and throws
 * on the first one missing, so any instance it returns has every field non-null.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class RegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutReg;

  @NonNull
  public final TextInputEditText loginEmailSignup;

  @NonNull
  public final TextInputLayout loginEmailSignupBlock;

  @NonNull
  public final ImageView logoreg;

  @NonNull
  public final TextView onregErrormessage;

  @NonNull
  public final MaterialButton regnewuser;

  @NonNull
  public final MaterialToolbar topAppBarReg;

  /**
   * Only bind calls this, so the fields hold exactly the views it found, and the argument order
   * there must follow this parameter list.
   */
  private RegBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayoutReg,
      @NonNull TextInputEditText loginEmailSignup,
      @NonNull TextInputLayout loginEmailSignupBlock, @NonNull ImageView logoreg,
      @NonNull TextView onregErrormessage, @NonNull MaterialButton regnewuser,
      @NonNull MaterialToolbar topAppBarReg) {
    this.rootView = rootView;
    this.appBarLayoutReg = appBarLayoutReg;
    this.loginEmailSignup = loginEmailSignup;
    this.loginEmailSignupBlock = loginEmailSignupBlock;
    this.logoreg = logoreg;
    this.onregErrormessage = onregErrormessage;
    this.regnewuser = regnewuser;
    this.topAppBarReg = topAppBarReg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind, using parent only for
    // layout params. The attach that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here with id set to that view. The return runs only after all seven
    // lookups succeed.
    missingId: {
      id = R.id.appBarLayout_reg;
      AppBarLayout appBarLayoutReg = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutReg == null) {
        break missingId;
      }

      id = R.id.login_email_signup;
      TextInputEditText loginEmailSignup = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailSignup == null) {
        break missingId;
      }

      id = R.id.login_email_signup_block;
      TextInputLayout loginEmailSignupBlock = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailSignupBlock == null) {
        break missingId;
      }

      id = R.id.logoreg;
      ImageView logoreg = ViewBindings.findChildViewById(rootView, id);
      if (logoreg == null) {
        break missingId;
      }

      id = R.id.onreg_errormessage;
      TextView onregErrormessage = ViewBindings.findChildViewById(rootView, id);
      if (onregErrormessage == null) {
        break missingId;
      }

      id = R.id.regnewuser;
      MaterialButton regnewuser = ViewBindings.findChildViewById(rootView, id);
      if (regnewuser == null) {
        break missingId;
      }

      id = R.id.topAppBar_reg;
      MaterialToolbar topAppBarReg = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarReg == null) {
        break missingId;
      }

      // The root is cast after the lookups, so if it is not a ConstraintLayout this throws
      // ClassCastException instead of the missing-view error.
      return new RegBinding((ConstraintLayout) rootView, appBarLayoutReg, loginEmailSignup,
          loginEmailSignupBlock, logoreg, onregErrormessage, regnewuser, topAppBarReg);
    }
    // For example, a layout without regnewuser passes five lookups, breaks at the sixth, and the
    // message names regnewuser by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
