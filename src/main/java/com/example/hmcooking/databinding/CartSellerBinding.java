/*
 * Binds the seller header shown in the cart, a ConstraintLayout root with the seller's name text
 * and two image views, photosellerInCart and photosellerInCartMask. The inflate overloads inflate
 * R.layout.cart_seller and pass the root to bind, which searches for the three children in order
 * and builds the object only if all are present. Otherwise it throws a NullPointerException that
 * names the first missing id.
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

public final class CartSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView namesellerInCart;

  @NonNull
  public final ImageView photosellerInCart;

  @NonNull
  public final ImageView photosellerInCartMask;

  private CartSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView namesellerInCart, @NonNull ImageView photosellerInCart,
      @NonNull ImageView photosellerInCartMask) {
    this.rootView = rootView;
    this.namesellerInCart = namesellerInCart;
    this.photosellerInCart = photosellerInCart;
    this.photosellerInCartMask = photosellerInCartMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation and is attached to only when attachToParent
   * is true, so the view returned is always the layout root; parent must be non-null in that case.
   */
  @NonNull
  public static CartSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSellerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it at the first view not found; if
    // photoseller_in_cart is absent, for example, photoseller_in_cart_mask is never searched.
    missingId: {
      id = R.id.nameseller_in_cart;
      TextView namesellerInCart = ViewBindings.findChildViewById(rootView, id);
      if (namesellerInCart == null) {
        break missingId;
      }

      id = R.id.photoseller_in_cart;
      // findChildViewById is generic, so a view found under this id that is not an ImageView fails
      // with ClassCastException here rather than taking the missing-id path.
      ImageView photosellerInCart = ViewBindings.findChildViewById(rootView, id);
      if (photosellerInCart == null) {
        break missingId;
      }

      id = R.id.photoseller_in_cart_mask;
      ImageView photosellerInCartMask = ViewBindings.findChildViewById(rootView, id);
      if (photosellerInCartMask == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new CartSellerBinding((ConstraintLayout) rootView, namesellerInCart,
          photosellerInCart, photosellerInCartMask);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
