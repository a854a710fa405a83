/*
 * Binds the start screen's views: an app bar with a toolbar, a logo and three buttons, held in a
 * ConstraintLayout root from R.layout.login_reg_recover. Both inflate methods end in bind, which
 * finds each child by id in a fixed order and builds the instance only when all of them are
 * present. Otherwise it throws with the name of the first id it could not find.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class LoginRegRecoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutLoginRegRecover;

  @NonNull
  public final MaterialButton buttonlogin;

  @NonNull
  public final MaterialButton buttonpassrec;

  @NonNull
  public final MaterialButton buttonreg;

  @NonNull
  public final ImageView logolrr;

  @NonNull
  public final MaterialToolbar topAppBarLoginRegRecover;

  private LoginRegRecoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutLoginRegRecover, @NonNull MaterialButton buttonlogin,
      @NonNull MaterialButton buttonpassrec, @NonNull MaterialButton buttonreg,
      @NonNull ImageView logolrr, @NonNull MaterialToolbar topAppBarLoginRegRecover) {
    // Private, and called only from bind once all six child lookups have returned non-null views,
    // so none of these fields is ever null.
    this.rootView = rootView;
    this.appBarLayoutLoginRegRecover = appBarLayoutLoginRegRecover;
    this.buttonlogin = buttonlogin;
    this.buttonpassrec = buttonpassrec;
    this.buttonreg = buttonreg;
    this.logolrr = logolrr;
    this.topAppBarLoginRegRecover = topAppBarLoginRegRecover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated standalone and its layout params are not built
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call and is done by addView instead. This means
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.login_reg_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegRecoverBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // The three buttons are checked in the order login, password recovery, register, so when more
    // than one is missing the message names buttonlogin or the earliest one absent.
    missingId: {
      id = R.id.appBarLayout_login_reg_recover;
      AppBarLayout appBarLayoutLoginRegRecover = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutLoginRegRecover == null) {
        break missingId;
      }

      id = R.id.buttonlogin;
      MaterialButton buttonlogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonlogin == null) {
        break missingId;
      }

      id = R.id.buttonpassrec;
      MaterialButton buttonpassrec = ViewBindings.findChildViewById(rootView, id);
      if (buttonpassrec == null) {
        break missingId;
      }

      id = R.id.buttonreg;
      MaterialButton buttonreg = ViewBindings.findChildViewById(rootView, id);
      if (buttonreg == null) {
        break missingId;
      }

      id = R.id.logolrr;
      ImageView logolrr = ViewBindings.findChildViewById(rootView, id);
      if (logolrr == null) {
        break missingId;
      }

      id = R.id.topAppBar_login_reg_recover;
      MaterialToolbar topAppBarLoginRegRecover = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarLoginRegRecover == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the last step, so a root of another type fails
      // with ClassCastException, not with the missing-view message.
      return new LoginRegRecoverBinding((ConstraintLayout) rootView, appBarLayoutLoginRegRecover,
          buttonlogin, buttonpassrec, buttonreg, logolrr, topAppBarLoginRegRecover);
    }
    // This is reached only through a break from the block above; the id saved just before the
    // failed lookup is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
