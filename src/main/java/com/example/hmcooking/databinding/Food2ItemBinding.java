/*
 * Binds a food item shown for a seller, a ConstraintLayout root that carries its own id, holding
 * an image view and a name text view. The inflate overloads inflate R.layout.food_2_item and end
 * in bind, which takes the root as foodItemSeller and looks up the two children. The object is
 * created only once both children are found.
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

public final class Food2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself under its layout id, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout foodItemSeller;

  @NonNull
  public final ImageView imgFoodSeller;

  @NonNull
  public final TextView nameFoodSeller;

  private Food2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout foodItemSeller, @NonNull ImageView imgFoodSeller,
      @NonNull TextView nameFoodSeller) {
    this.rootView = rootView;
    this.foodItemSeller = foodItemSeller;
    this.imgFoodSeller = imgFoodSeller;
    this.nameFoodSeller = nameFoodSeller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Food2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout params during inflation; when attachToParent is true the root is
   * added to parent by hand, so parent must be non-null.
   */
  @NonNull
  public static Food2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.food_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Food2ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first step reads the root by cast and sets no id, which is fine because id is read
      // only after a break and every break follows an assignment to it.
      ConstraintLayout foodItemSeller = (ConstraintLayout) rootView;

      // If img_food_seller is missing, the break leaves id here and name_food_seller is never
      // searched.
      id = R.id.img_food_seller;
      ImageView imgFoodSeller = ViewBindings.findChildViewById(rootView, id);
      if (imgFoodSeller == null) {
        break missingId;
      }

      id = R.id.name_food_seller;
      TextView nameFoodSeller = ViewBindings.findChildViewById(rootView, id);
      if (nameFoodSeller == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, or it throws
      // ClassCastException.
      return new Food2ItemBinding((ConstraintLayout) rootView, foodItemSeller, imgFoodSeller,
          nameFoodSeller);
    }
    // Names the missing view by its full resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
