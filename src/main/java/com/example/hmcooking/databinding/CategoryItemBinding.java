/*
 * Binds one category cell, a ConstraintLayout root that carries its own id, with a text view and
 * an image view inside it. The inflate overloads inflate R.layout.category_item and call bind,
 * which looks up the two children and reuses the root itself for the tableitem field. An instance
 * exists only once both children are found.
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

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryItemText;

  @NonNull
  public final ImageView imageView5;

  /**
   * The root view itself, exposed under its layout id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout tableitem;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryItemText, @NonNull ImageView imageView5,
      @NonNull ConstraintLayout tableitem) {
    this.rootView = rootView;
    this.categoryItemText = categoryItemText;
    this.imageView5 = imageView5;
    this.tableitem = tableitem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params; the optional attach step calls addView on
   * parent, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss and leave id set to it; for example, a missing imageView5
    // leaves id equal to R.id.imageView5.
    missingId: {
      id = R.id.category_item_text;
      TextView categoryItemText = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemText == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only descendants and would
      // not find the root's own id; no id is set, so this step is never the one reported missing.
      ConstraintLayout tableitem = (ConstraintLayout) rootView;

      return new CategoryItemBinding((ConstraintLayout) rootView, categoryItemText, imageView5,
          tableitem);
    }
    // Reports the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
