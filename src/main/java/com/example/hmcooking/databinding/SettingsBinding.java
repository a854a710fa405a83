/*
 * Ties the views of the settings layout to typed fields, so callers can reach them without their
 * own lookups. Either inflate overload builds the layout's view tree and hands its root to bind.
 * bind finds each required child by ID and stops at the first one absent, throwing with that ID's
 * resource name; otherwise it passes all of them to the private constructor. The binding holds
 * only final references and never reads or changes the views' state, so the fields can be used as
 * soon as a binding is returned.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsBinding implements ViewBinding {
  /**
   * The tree root returned by getRoot; it is the same object as drawerLayoutSetting, because bind
   * fills both from rootView.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutSetting;

  @NonNull
  public final BottomNavigationView bottomNavigationSetting;

  @NonNull
  public final MaterialButton clearcache;

  /**
   * Not found by ID: bind fills it with the root itself, so this field and getRoot() refer to one
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayoutSetting;

  @NonNull
  public final NavigationView leftNavigationSetting;

  @NonNull
  public final TextInputEditText radius;

  @NonNull
  public final TextInputLayout radiusBlock;

  @NonNull
  public final TextInputEditText settingcoord;

  @NonNull
  public final TextInputLayout settingcoordBlock;

  @NonNull
  public final TextView settinglat1;

  @NonNull
  public final TextView settinglon2;

  @NonNull
  public final Slider settingradius;

  @NonNull
  public final SwitchMaterial switchNotifType0;

  @NonNull
  public final SwitchMaterial switchNotifType1;

  @NonNull
  public final TextView tmpfilesize;

  @NonNull
  public final TextView tmpfiletitle;

  @NonNull
  public final MaterialToolbar topAppBarSetting;

  @NonNull
  public final RadioButton typemapyandex;

  /**
   * Private, so bind is the only way to build a binding; it stores each argument unchanged and
   * checks none, relying on bind to have rejected nulls.
   */
  private SettingsBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayoutSetting,
      @NonNull BottomNavigationView bottomNavigationSetting, @NonNull MaterialButton clearcache,
      @NonNull DrawerLayout drawerLayoutSetting, @NonNull NavigationView leftNavigationSetting,
      @NonNull TextInputEditText radius, @NonNull TextInputLayout radiusBlock,
      @NonNull TextInputEditText settingcoord, @NonNull TextInputLayout settingcoordBlock,
      @NonNull TextView settinglat1, @NonNull TextView settinglon2, @NonNull Slider settingradius,
      @NonNull SwitchMaterial switchNotifType0, @NonNull SwitchMaterial switchNotifType1,
      @NonNull TextView tmpfilesize, @NonNull TextView tmpfiletitle,
      @NonNull MaterialToolbar topAppBarSetting, @NonNull RadioButton typemapyandex) {
    this.rootView = rootView;
    this.appBarLayoutSetting = appBarLayoutSetting;
    this.bottomNavigationSetting = bottomNavigationSetting;
    this.clearcache = clearcache;
    this.drawerLayoutSetting = drawerLayoutSetting;
    this.leftNavigationSetting = leftNavigationSetting;
    this.radius = radius;
    this.radiusBlock = radiusBlock;
    this.settingcoord = settingcoord;
    this.settingcoordBlock = settingcoordBlock;
    this.settinglat1 = settinglat1;
    this.settinglon2 = settinglon2;
    this.settingradius = settingradius;
    this.switchNotifType0 = switchNotifType0;
    this.switchNotifType1 = switchNotifType1;
    this.tmpfilesize = tmpfilesize;
    this.tmpfiletitle = tmpfiletitle;
    this.topAppBarSetting = topAppBarSetting;
    this.typemapyandex = typemapyandex;
  }

  /**
   * Narrows ViewBinding's return type to DrawerLayout, so callers get drawer methods without a
   * cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, giving a detached tree
   * whose root layout parameters come from no container.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the view is added
   * to it directly and a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only for layout parameters
    // and returns the layout's own root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every ID below; rootView must itself be a DrawerLayout, or
   * the cast throws ClassCastException.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails this still holds the missing ID and the code
    // after the block can name it.
    int id;
    // A labeled block: every break leaves it and falls to the throw below, while full success
    // returns from inside it, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and the first absent view ends the bind; with both radius
      // and tmpfilesize absent, only radius's ID appears in the message.
      id = R.id.appBarLayout_setting;
      AppBarLayout appBarLayoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutSetting == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_setting;
      BottomNavigationView bottomNavigationSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSetting == null) {
        break missingId;
      }

      id = R.id.clearcache;
      MaterialButton clearcache = ViewBindings.findChildViewById(rootView, id);
      if (clearcache == null) {
        break missingId;
      }

      // No lookup here, so id is not updated; a root of the wrong type fails with
      // ClassCastException instead of the missing-ID message.
      DrawerLayout drawerLayoutSetting = (DrawerLayout) rootView;

      id = R.id.left_navigation_setting;
      NavigationView leftNavigationSetting = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigationSetting == null) {
        break missingId;
      }

      id = R.id.radius;
      TextInputEditText radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.radius_block;
      TextInputLayout radiusBlock = ViewBindings.findChildViewById(rootView, id);
      if (radiusBlock == null) {
        break missingId;
      }

      id = R.id.settingcoord;
      TextInputEditText settingcoord = ViewBindings.findChildViewById(rootView, id);
      if (settingcoord == null) {
        break missingId;
      }

      id = R.id.settingcoord_block;
      TextInputLayout settingcoordBlock = ViewBindings.findChildViewById(rootView, id);
      if (settingcoordBlock == null) {
        break missingId;
      }

      id = R.id.settinglat1;
      TextView settinglat1 = ViewBindings.findChildViewById(rootView, id);
      if (settinglat1 == null) {
        break missingId;
      }

      id = R.id.settinglon2;
      TextView settinglon2 = ViewBindings.findChildViewById(rootView, id);
      if (settinglon2 == null) {
        break missingId;
      }

      id = R.id.settingradius;
      Slider settingradius = ViewBindings.findChildViewById(rootView, id);
      if (settingradius == null) {
        break missingId;
      }

      id = R.id.switch_notif_type0;
      SwitchMaterial switchNotifType0 = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifType0 == null) {
        break missingId;
      }

      id = R.id.switch_notif_type1;
      SwitchMaterial switchNotifType1 = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifType1 == null) {
        break missingId;
      }

      id = R.id.tmpfilesize;
      TextView tmpfilesize = ViewBindings.findChildViewById(rootView, id);
      if (tmpfilesize == null) {
        break missingId;
      }

      id = R.id.tmpfiletitle;
      TextView tmpfiletitle = ViewBindings.findChildViewById(rootView, id);
      if (tmpfiletitle == null) {
        break missingId;
      }

      id = R.id.topAppBar_setting;
      MaterialToolbar topAppBarSetting = ViewBindings.findChildViewById(rootView, id);
      if (topAppBarSetting == null) {
        break missingId;
      }

      id = R.id.typemapyandex;
      RadioButton typemapyandex = ViewBindings.findChildViewById(rootView, id);
      if (typemapyandex == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets the fields carry
      // @NonNull.
      return new SettingsBinding((DrawerLayout) rootView, appBarLayoutSetting,
          bottomNavigationSetting, clearcache, drawerLayoutSetting, leftNavigationSetting, radius,
          radiusBlock, settingcoord, settingcoordBlock, settinglat1, settinglon2, settingradius,
          switchNotifType0, switchNotifType1, tmpfilesize, tmpfiletitle, topAppBarSetting,
          typemapyandex);
    }
    // Turns the numeric ID into its resource name, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
