/*
 * Gives typed access to the profile layout, whose DrawerLayout root contains an app bar and
 * toolbar, bottom and side navigation, the changepassword button, and three TextInputEditText
 * fields, each with its own TextInputLayout. Both inflate overloads end in bind, which looks up
 * every child by id and throws on the first miss. Otherwise it builds an instance whose fields are
 * all non-null and never reassigned. drawerLayoutProfile and getRoot give back the same root
 * object.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutProfile;

  @NonNull
  public final BottomNavigationView bottomNavigationProfile;

  @NonNull
  public final MaterialButton changepassword;

  @NonNull
  public final DrawerLayout drawerLayoutProfile;

  @NonNull
  public final NavigationView leftNavigationProfile;

  @NonNull
  public final TextInputEditText profileid;

  @NonNull
  public final TextInputLayout profileidBlock;

  @NonNull
  public final TextInputEditText profilename;

  @NonNull
  public final TextInputLayout profilenameBlock;

  @NonNull
  public final TextInputEditText profilephone;

  @NonNull
  public final TextInputLayout profilephoneBlock;

  @NonNull
  public final MaterialToolbar topAppBarProfile;

  /**
   * Only bind calls this. Each edit text and its TextInputLayout are adjacent parameters of
   * repeating types, so a swapped argument in bind would compile and wire a field to the wrong
   * view.
   */
  private ProfileBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayoutProfile,
      @NonNull BottomNavigationView bottomNavigationProfile,
      @NonNull MaterialButton changepassword, @NonNull DrawerLayout drawerLayoutProfile,
      @NonNull NavigationView leftNavigationProfile, @NonNull TextInputEditText profileid,
      @NonNull TextInputLayout profileidBlock, @NonNull TextInputEditText profilename,
      @NonNull TextInputLayout profilenameBlock, @NonNull TextInputEditText profilephone,
      @NonNull TextInputLayout profilephoneBlock, @NonNull MaterialToolbar topAppBarProfile) {
    this.rootView = rootView;
    this.appBarLayoutProfile = appBarLayoutProfile;
    this.bottomNavigationProfile = bottomNavigationProfile;
    this.changepassword = changepassword;
    this.drawerLayoutProfile = drawerLayoutProfile;
    this.leftNavigationProfile = leftNavigationProfile;
    this.profileid = profileid;
    this.profileidBlock = profileidBlock;
    this.profilename = profilename;
    this.profilenameBlock = profilenameBlock;
    this.profilephone = profilephone;
    this.profilephoneBlock = profilephoneBlock;
    this.topAppBarProfile = topAppBarProfile;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container-derived layout params and no attachment, so the caller
    // must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated DrawerLayout as the return value so bind searches it,
    // because with true the inflater would return parent. The attach that follows needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out here with id still naming that view. The return inside runs
    // only after all eleven lookups pass.
    missingId: {
      id = R.id.appBarLayout_profile;
      AppBarLayout appBarLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutProfile == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_profile;
      BottomNavigationView bottomNavigationProfile = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationProfile == null) {
        break missingId;
      }

      id = R.id.changepassword;
      MaterialButton changepassword = ViewBindings.findChildViewById(rootView, id);
      if (changepassword == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the views
      // beneath rootView. A root that is not a DrawerLayout fails here with ClassCastException,
      // before the text field lookups run.
      DrawerLayout drawerLayoutProfile = (DrawerLayout) rootView;

      id = R.id.left_navigation_profile;
      NavigationView leftNavigationProfile = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationProfile == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are looked up separately, so both need their own id
      // in the layout. If either is missing, bind throws and names profileid or profileid_block.
      id = R.id.profileid;
      TextInputEditText profileid = ViewBindings.findChildViewById(rootView, id);
      if (profileid == null) {
        break missingId;
      }

      id = R.id.profileid_block;
      TextInputLayout profileidBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileidBlock == null) {
        break missingId;
      }

      id = R.id.profilename;
      TextInputEditText profilename = ViewBindings.findChildViewById(rootView, id);
      if (profilename == null) {
        break missingId;
      }

      id = R.id.profilename_block;
      TextInputLayout profilenameBlock = ViewBindings.findChildViewById(rootView, id);
      if (profilenameBlock == null) {
        break missingId;
      }

      id = R.id.profilephone;
      TextInputEditText profilephone = ViewBindings.findChildViewById(rootView, id);
      if (profilephone == null) {
        break missingId;
      }

      id = R.id.profilephone_block;
      TextInputLayout profilephoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (profilephoneBlock == null) {
        break missingId;
      }

      id = R.id.topAppBar_profile;
      MaterialToolbar topAppBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarProfile == null) {
        break missingId;
      }

      return new ProfileBinding((DrawerLayout) rootView, appBarLayoutProfile,
          bottomNavigationProfile, changepassword, drawerLayoutProfile, leftNavigationProfile,
          profileid, profileidBlock, profilename, profilenameBlock, profilephone,
          profilephoneBlock, topAppBarProfile);
    }
    // For example, a layout without profilephone_block would pass the first nine lookups, break at
    // the tenth, and report that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
