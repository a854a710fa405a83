/*
 * Binds one menu entry row from R.layout.menuitem: a LinearLayout root holding three text views
 * and four image views. inflate builds the row and passes its root to bind. bind finds each child
 * by id and creates the binding only when all seven are present, or else throws with the first
 * missing id. Callers can then fill the row through the public fields without further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;

public final class MenuitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distSeller;

  @NonNull
  public final ImageView menuitemimg;

  @NonNull
  public final ImageView menuitemincart;

  @NonNull
  public final TextView menuitemname;

  @NonNull
  public final TextView menuitemprice;

  @NonNull
  public final ImageView userroundphoto;

  @NonNull
  public final ImageView userroundphotomask;

  private MenuitemBinding(@NonNull LinearLayout rootView, @NonNull TextView distSeller,
      @NonNull ImageView menuitemimg, @NonNull ImageView menuitemincart,
      @NonNull TextView menuitemname, @NonNull TextView menuitemprice,
      @NonNull ImageView userroundphoto, @NonNull ImageView userroundphotomask) {
    // Called only from bind, after each of the seven lookups returned a view, so no field is left
    // null.
    this.rootView = rootView;
    this.distSeller = distSeller;
    this.menuitemimg = menuitemimg;
    this.menuitemincart = menuitemincart;
    this.menuitemname = menuitemname;
    this.menuitemprice = menuitemprice;
    this.userroundphoto = userroundphoto;
    this.userroundphotomask = userroundphotomask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that was given to bind.
    return rootView;
  }

  @NonNull
  public static MenuitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's root does not take layout params from the container it will
    // later be placed in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView handles that when attachToParent is true, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.menuitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuitemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups stop at the first missing view, checked top to bottom. If menuitemprice and
    // userroundphotomask were both absent, the message would name menuitemprice.
    missingId: {
      id = R.id.dist_seller;
      TextView distSeller = ViewBindings.findChildViewById(rootView, id);
      if (distSeller == null) {
        break missingId;
      }

      id = R.id.menuitemimg;
      ImageView menuitemimg = ViewBindings.findChildViewById(rootView, id);
      if (menuitemimg == null) {
        break missingId;
      }

      id = R.id.menuitemincart;
      ImageView menuitemincart = ViewBindings.findChildViewById(rootView, id);
      if (menuitemincart == null) {
        break missingId;
      }

      id = R.id.menuitemname;
      TextView menuitemname = ViewBindings.findChildViewById(rootView, id);
      if (menuitemname == null) {
        break missingId;
      }

      id = R.id.menuitemprice;
      TextView menuitemprice = ViewBindings.findChildViewById(rootView, id);
      if (menuitemprice == null) {
        break missingId;
      }

      id = R.id.userroundphoto;
      ImageView userroundphoto = ViewBindings.findChildViewById(rootView, id);
      if (userroundphoto == null) {
        break missingId;
      }

      id = R.id.userroundphotomask;
      ImageView userroundphotomask = ViewBindings.findChildViewById(rootView, id);
      if (userroundphotomask == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here rather than
      // the missing-view message.
      return new MenuitemBinding((LinearLayout) rootView, distSeller, menuitemimg, menuitemincart,
          menuitemname, menuitemprice, userroundphoto, userroundphotomask);
    }
    // Only a break reaches here; the id saved before the failed lookup is resolved to its full
    // resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
