/*
 * Holds typed references to the views of the search layout: an AutoCompleteTextView, a
 * TextInputEditText, two TextInputLayouts, a ChipGroup and three chips. Either inflate overload
 * inflates that layout and passes its root to bind. bind can also be called directly on a view
 * that is already inflated. bind looks up each child by resource ID and builds the binding only
 * when all eight are found; otherwise it throws.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView category;

  @NonNull
  public final TextInputLayout categoryBlock;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipHalal;

  @NonNull
  public final Chip chipKosher;

  @NonNull
  public final Chip chipVegan;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final TextInputLayout searchTextBlock;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView category,
      @NonNull TextInputLayout categoryBlock, @NonNull ChipGroup chipGroup,
      @NonNull Chip chipHalal, @NonNull Chip chipKosher, @NonNull Chip chipVegan,
      @NonNull TextInputEditText searchText, @NonNull TextInputLayout searchTextBlock) {
    this.rootView = rootView;
    this.category = category;
    this.categoryBlock = categoryBlock;
    this.chipGroup = chipGroup;
    this.chipHalal = chipHalal;
    this.chipKosher = chipKosher;
    this.chipVegan = chipVegan;
    this.searchText = searchText;
    this.searchTextBlock = searchTextBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters for the
    // root. Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null here despite its Nullable annotation,
      // or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID it is about to search for in id before the lookup. A break out of
    // this labeled block therefore leaves id holding the first missing view's ID for the error
    // below.
    missingId: {
      id = R.id.category;
      AutoCompleteTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_block;
      TextInputLayout categoryBlock = ViewBindings.findChildViewById(rootView, id);
      if (categoryBlock == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_halal;
      Chip chipHalal = ViewBindings.findChildViewById(rootView, id);
      if (chipHalal == null) {
        break missingId;
      }

      id = R.id.chip_kosher;
      Chip chipKosher = ViewBindings.findChildViewById(rootView, id);
      if (chipKosher == null) {
        break missingId;
      }

      id = R.id.chip_vegan;
      Chip chipVegan = ViewBindings.findChildViewById(rootView, id);
      if (chipVegan == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.search_text_block;
      TextInputLayout searchTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (searchTextBlock == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when every child was found.
      return new SearchBinding((ConstraintLayout) rootView, category, categoryBlock, chipGroup,
          chipHalal, chipKosher, chipVegan, searchText, searchTextBlock);
    }
    // Turns the numeric ID into its full resource name so the thrown NullPointerException names
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
