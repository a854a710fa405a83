/*
 * Gives typed access to the views of the login screen: an app bar with a toolbar, a logo, email
 * and password fields each wrapped in an input layout, a sign-in button and an error text, all
 * inside a ConstraintLayout root. The inflate methods build R.layout.login and pass its root to
 * bind. bind looks up each child by id and gives them to the private constructor. An instance
 * therefore exists only when every view was found, and a missing id makes bind throw instead.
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

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutLogin;

  @NonNull
  public final TextView errorlogin;

  @NonNull
  public final TextInputEditText loginEmailSignip;

  @NonNull
  public final TextInputLayout loginEmailSignipBlock;

  @NonNull
  public final TextInputEditText loginPasswordSignin;

  @NonNull
  public final TextInputLayout loginPasswordSigninBlock;

  @NonNull
  public final MaterialButton loginSignin;

  @NonNull
  public final ImageView logologin;

  @NonNull
  public final MaterialToolbar topAppBarLogin;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayoutLogin,
      @NonNull TextView errorlogin, @NonNull TextInputEditText loginEmailSignip,
      @NonNull TextInputLayout loginEmailSignipBlock, @NonNull TextInputEditText loginPasswordSignin,
      @NonNull TextInputLayout loginPasswordSigninBlock, @NonNull MaterialButton loginSignin,
      @NonNull ImageView logologin, @NonNull MaterialToolbar topAppBarLogin) {
    // Only bind reaches this constructor, after each lookup returned a non-null view, which is
    // what lets every public field be used without null checks.
    this.rootView = rootView;
    this.appBarLayoutLogin = appBarLayoutLogin;
    this.errorlogin = errorlogin;
    this.loginEmailSignip = loginEmailSignip;
    this.loginEmailSignipBlock = loginEmailSignipBlock;
    this.loginPasswordSignin = loginPasswordSignin;
    this.loginPasswordSigninBlock = loginPasswordSigninBlock;
    this.loginSignin = loginSignin;
    this.logologin = logologin;
    this.topAppBarLogin = topAppBarLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which is the layout root from inflate; when inflate attached
    // it, this view is already a child of the parent.
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both branches, so a layout missing an expected id fails here even after the
    // root was added to the parent.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in this fixed order and each stores its id first. If errorlogin and login_signin
    // were both absent, the block would stop at errorlogin and the message would name only that
    // one.
    missingId: {
      id = R.id.appBarLayout_login;
      AppBarLayout appBarLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutLogin == null) {
        break missingId;
      }

      id = R.id.errorlogin;
      TextView errorlogin = ViewBindings.findChildViewById(rootView, id);
      if (errorlogin == null) {
        break missingId;
      }

      id = R.id.login_email_signip;
      TextInputEditText loginEmailSignip = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailSignip == null) {
        break missingId;
      }

      id = R.id.login_email_signip_block;
      TextInputLayout loginEmailSignipBlock = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailSignipBlock == null) {
        break missingId;
      }

      id = R.id.login_password_signin;
      TextInputEditText loginPasswordSignin = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordSignin == null) {
        break missingId;
      }

      id = R.id.login_password_signin_block;
      TextInputLayout loginPasswordSigninBlock = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordSigninBlock == null) {
        break missingId;
      }

      id = R.id.login_signin;
      MaterialButton loginSignin = ViewBindings.findChildViewById(rootView, id);
      if (loginSignin == null) {
        break missingId;
      }

      id = R.id.logologin;
      ImageView logologin = ViewBindings.findChildViewById(rootView, id);
      if (logologin == null) {
        break missingId;
      }

      id = R.id.topAppBar_login;
      MaterialToolbar topAppBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarLogin == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here, after every lookup has already succeeded.
      return new LoginBinding((ConstraintLayout) rootView, appBarLayoutLogin, errorlogin,
          loginEmailSignip, loginEmailSignipBlock, loginPasswordSignin, loginPasswordSigninBlock,
          loginSignin, logologin, topAppBarLogin);
    }
    // This point is reached only through a break, because a complete block returns;
    // getResourceName turns the saved numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
