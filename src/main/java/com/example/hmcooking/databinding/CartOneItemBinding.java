/*
 * Wraps one row of the cart list, a LinearLayout root with text views for an item's name, count
 * and price plus a ConstraintLayout named fooddescr. The inflate overloads inflate
 * R.layout.cart_one_item and end in bind, and bind finds the four children in order before it
 * builds the instance. Once bound, the row's views are reached through the fields with no further
 * id searches.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;

public final class CartOneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartitemcount;

  @NonNull
  public final TextView cartitemprice;

  @NonNull
  public final TextView cartnamefood;

  @NonNull
  public final ConstraintLayout fooddescr;

  private CartOneItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cartitemcount,
      @NonNull TextView cartitemprice, @NonNull TextView cartnamefood,
      @NonNull ConstraintLayout fooddescr) {
    this.rootView = rootView;
    this.cartitemcount = cartitemcount;
    this.cartitemprice = cartitemprice;
    this.cartnamefood = cartnamefood;
    this.fooddescr = fooddescr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches only when asked; with attachToParent
   * true and parent null, the addView call fails.
   */
  @NonNull
  public static CartOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartOneItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before it searches, so when a break leaves the block, id names the
    // view that was absent; later views are not searched.
    missingId: {
      id = R.id.cartitemcount;
      TextView cartitemcount = ViewBindings.findChildViewById(rootView, id);
      if (cartitemcount == null) {
        break missingId;
      }

      id = R.id.cartitemprice;
      TextView cartitemprice = ViewBindings.findChildViewById(rootView, id);
      if (cartitemprice == null) {
        break missingId;
      }

      id = R.id.cartnamefood;
      TextView cartnamefood = ViewBindings.findChildViewById(rootView, id);
      if (cartnamefood == null) {
        break missingId;
      }

      id = R.id.fooddescr;
      // Found as a descendant, not taken from the root, so the layout must contain a separate view
      // with this id.
      ConstraintLayout fooddescr = ViewBindings.findChildViewById(rootView, id);
      if (fooddescr == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CartOneItemBinding((LinearLayout) rootView, cartitemcount, cartitemprice,
          cartnamefood, fooddescr);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
