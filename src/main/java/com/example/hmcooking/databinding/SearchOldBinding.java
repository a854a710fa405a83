/*
 * Binds the search_old layout, whose root is a CoordinatorLayout, to fifteen typed child
 * references. These are three container blocks, an AutoCompleteTextView and a TextInputLayout,
 * three switches, a seek bar, two text views, two image views, a button and a text field. The two
 * inflate overloads inflate that layout and hand its root to bind, which can also be called alone
 * on an already-inflated view. bind resolves each ID in turn and returns a binding only if all of
 * them are found. Because the constructor is private and called only from bind, the public fields
 * are never null in a constructed binding.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchOldBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout blockSearchRadiusSet;

  @NonNull
  public final LinearLayout blockSearchSetting;

  @NonNull
  public final ConstraintLayout blockSearchTypeFood;

  @NonNull
  public final AutoCompleteTextView categorysearch;

  @NonNull
  public final TextInputLayout categorysearchBlock;

  @NonNull
  public final Switch halal;

  @NonNull
  public final ImageView imageprofiletypemap2;

  @NonNull
  public final Switch kosher;

  @NonNull
  public final MaterialButton searchbutton;

  @NonNull
  public final SeekBar searchradius;

  @NonNull
  public final TextView searchradiustext;

  @NonNull
  public final ImageView searchsettingswitch;

  @NonNull
  public final TextView searchsettingtext;

  @NonNull
  public final EditText searchstring;

  @NonNull
  public final Switch vegan;

  /**
   * Only bind calls this constructor, after checking each argument for null, so it just stores
   * them.
   */
  private SearchOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout blockSearchRadiusSet, @NonNull LinearLayout blockSearchSetting,
      @NonNull ConstraintLayout blockSearchTypeFood,
      @NonNull AutoCompleteTextView categorysearch,
      @NonNull TextInputLayout categorysearchBlock, @NonNull Switch halal,
      @NonNull ImageView imageprofiletypemap2, @NonNull Switch kosher,
      @NonNull MaterialButton searchbutton, @NonNull SeekBar searchradius,
      @NonNull TextView searchradiustext, @NonNull ImageView searchsettingswitch,
      @NonNull TextView searchsettingtext, @NonNull EditText searchstring, @NonNull Switch vegan) {
    this.rootView = rootView;
    this.blockSearchRadiusSet = blockSearchRadiusSet;
    this.blockSearchSetting = blockSearchSetting;
    this.blockSearchTypeFood = blockSearchTypeFood;
    this.categorysearch = categorysearch;
    this.categorysearchBlock = categorysearchBlock;
    this.halal = halal;
    this.imageprofiletypemap2 = imageprofiletypemap2;
    this.kosher = kosher;
    this.searchbutton = searchbutton;
    this.searchradius = searchradius;
    this.searchradiustext = searchradiustext;
    this.searchsettingswitch = searchsettingswitch;
    this.searchsettingtext = searchsettingtext;
    this.searchstring = searchstring;
    this.vegan = vegan;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // parameters without adding it. Attaching is left to the explicit check below.
    View root = inflater.inflate(R.layout.search_old, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in alphabetical order of their resource names, and the first one absent ends
    // the search. For example, if both halal and vegan were missing, the exception names only
    // halal, because halal is looked up sixth and vegan last.
    missingId: {
      // id is assigned before each lookup so that it still holds the failing ID when control
      // breaks out of the labeled block.
      id = R.id.block_search_radius_set;
      ConstraintLayout blockSearchRadiusSet = ViewBindings.findChildViewById(rootView, id);
      if (blockSearchRadiusSet == null) {
        break missingId;
      }

      id = R.id.block_search_setting;
      LinearLayout blockSearchSetting = ViewBindings.findChildViewById(rootView, id);
      if (blockSearchSetting == null) {
        break missingId;
      }

      id = R.id.block_search_type_food;
      ConstraintLayout blockSearchTypeFood = ViewBindings.findChildViewById(rootView, id);
      if (blockSearchTypeFood == null) {
        break missingId;
      }

      id = R.id.categorysearch;
      AutoCompleteTextView categorysearch = ViewBindings.findChildViewById(rootView, id);
      if (categorysearch == null) {
        break missingId;
      }

      id = R.id.categorysearch_block;
      TextInputLayout categorysearchBlock = ViewBindings.findChildViewById(rootView, id);
      if (categorysearchBlock == null) {
        break missingId;
      }

      id = R.id.halal;
      // The lookup result is cast to the platform Switch class on assignment. A layout declaring
      // an unrelated view type under this ID would throw ClassCastException here instead of
      // breaking out.
      Switch halal = ViewBindings.findChildViewById(rootView, id);
      if (halal == null) {
        break missingId;
      }

      id = R.id.imageprofiletypemap2;
      ImageView imageprofiletypemap2 = ViewBindings.findChildViewById(rootView, id);
      if (imageprofiletypemap2 == null) {
        break missingId;
      }

      id = R.id.kosher;
      Switch kosher = ViewBindings.findChildViewById(rootView, id);
      if (kosher == null) {
        break missingId;
      }

      id = R.id.searchbutton;
      MaterialButton searchbutton = ViewBindings.findChildViewById(rootView, id);
      if (searchbutton == null) {
        break missingId;
      }

      id = R.id.searchradius;
      SeekBar searchradius = ViewBindings.findChildViewById(rootView, id);
      if (searchradius == null) {
        break missingId;
      }

      id = R.id.searchradiustext;
      TextView searchradiustext = ViewBindings.findChildViewById(rootView, id);
      if (searchradiustext == null) {
        break missingId;
      }

      id = R.id.searchsettingswitch;
      ImageView searchsettingswitch = ViewBindings.findChildViewById(rootView, id);
      if (searchsettingswitch == null) {
        break missingId;
      }

      id = R.id.searchsettingtext;
      TextView searchsettingtext = ViewBindings.findChildViewById(rootView, id);
      if (searchsettingtext == null) {
        break missingId;
      }

      id = R.id.searchstring;
      EditText searchstring = ViewBindings.findChildViewById(rootView, id);
      if (searchstring == null) {
        break missingId;
      }

      id = R.id.vegan;
      Switch vegan = ViewBindings.findChildViewById(rootView, id);
      if (vegan == null) {
        break missingId;
      }

      // Casting rootView to CoordinatorLayout throws ClassCastException if bind is given a root of
      // another type, even when every child was found.
      return new SearchOldBinding((CoordinatorLayout) rootView, blockSearchRadiusSet,
          blockSearchSetting, blockSearchTypeFood, categorysearch, categorysearchBlock, halal,
          imageprofiletypemap2, kosher, searchbutton, searchradius, searchradiustext,
          searchsettingswitch, searchsettingtext, searchstring, vegan);
    }
    // Reached only through a break. The stored id is resolved to its full resource name so the
    // message identifies which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
