/*
 * Gives typed access to the views of the orderitem layout, which has sixteen image and text
 * children under a ConstraintLayout root. Both inflate overloads end in bind, which looks up every
 * child by id and then either builds an instance through the private constructor or throws, naming
 * the first id it could not find. Only bind calls the constructor, so every public field of an
 * instance is non-null and never changes.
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

public final class OrderitemBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot. It holds the view that bind received, cast to
   * ConstraintLayout, so it is the top of the inflated layout and never a parent the layout was
   * added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clientCook;

  @NonNull
  public final ImageView cookClient;

  @NonNull
  public final ImageView kClient;

  @NonNull
  public final ImageView kCook;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final ImageView orderRateClient;

  @NonNull
  public final ImageView orderRateClientOk;

  @NonNull
  public final ImageView orderRateClientWait;

  @NonNull
  public final ImageView orderRateCook;

  @NonNull
  public final ImageView orderRateCookOk;

  @NonNull
  public final ImageView orderRateCookWait;

  @NonNull
  public final TextView orderSum;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final ImageView otClient;

  @NonNull
  public final ImageView otCook;

  /**
   * Only bind calls this, passing views in this parameter order. Most parameters are ImageView, so
   * a swapped argument in bind would still compile and would wire a field to the wrong view.
   */
  private OrderitemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clientCook,
      @NonNull ImageView cookClient, @NonNull ImageView kClient, @NonNull ImageView kCook,
      @NonNull TextView orderDate, @NonNull TextView orderId, @NonNull ImageView orderRateClient,
      @NonNull ImageView orderRateClientOk, @NonNull ImageView orderRateClientWait,
      @NonNull ImageView orderRateCook, @NonNull ImageView orderRateCookOk,
      @NonNull ImageView orderRateCookWait, @NonNull TextView orderSum, @NonNull TextView orderTime,
      @NonNull ImageView otClient, @NonNull ImageView otCook) {
    this.rootView = rootView;
    this.clientCook = clientCook;
    this.cookClient = cookClient;
    this.kClient = kClient;
    this.kCook = kCook;
    this.orderDate = orderDate;
    this.orderId = orderId;
    this.orderRateClient = orderRateClient;
    this.orderRateClientOk = orderRateClientOk;
    this.orderRateClientWait = orderRateClientWait;
    this.orderRateCook = orderRateCook;
    this.orderRateCookOk = orderRateCookOk;
    this.orderRateCookWait = orderRateCookWait;
    this.orderSum = orderSum;
    this.orderTime = orderTime;
    this.otClient = otClient;
    this.otCook = otCook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached anywhere
    // until the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because with true the inflater returns parent instead of the inflated
    // root and bind would search the wrong view. Parent is still given so the root's layout params
    // are built for that container.
    View root = inflater.inflate(R.layout.orderitem, parent, false);
    // Parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error lines below it. The return inside is
    // reached only when all sixteen lookups succeed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only that id is reported.
      // For example, if both order_date and ot_cook were absent, bind would break at order_date
      // and never look for ot_cook.
      id = R.id.client_cook;
      ImageView clientCook = ViewBindings.findChildViewById(rootView, id);
      if (clientCook == null) {
        break missingId;
      }

      id = R.id.cook_client;
      ImageView cookClient = ViewBindings.findChildViewById(rootView, id);
      if (cookClient == null) {
        break missingId;
      }

      id = R.id.k_client;
      ImageView kClient = ViewBindings.findChildViewById(rootView, id);
      if (kClient == null) {
        break missingId;
      }

      id = R.id.k_cook;
      ImageView kCook = ViewBindings.findChildViewById(rootView, id);
      if (kCook == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_rate_client;
      ImageView orderRateClient = ViewBindings.findChildViewById(rootView, id);
      if (orderRateClient == null) {
        break missingId;
      }

      id = R.id.order_rate_client_ok;
      ImageView orderRateClientOk = ViewBindings.findChildViewById(rootView, id);
      if (orderRateClientOk == null) {
        break missingId;
      }

      id = R.id.order_rate_client_wait;
      ImageView orderRateClientWait = ViewBindings.findChildViewById(rootView, id);
      if (orderRateClientWait == null) {
        break missingId;
      }

      id = R.id.order_rate_cook;
      ImageView orderRateCook = ViewBindings.findChildViewById(rootView, id);
      if (orderRateCook == null) {
        break missingId;
      }

      id = R.id.order_rate_cook_ok;
      ImageView orderRateCookOk = ViewBindings.findChildViewById(rootView, id);
      if (orderRateCookOk == null) {
        break missingId;
      }

      id = R.id.order_rate_cook_wait;
      ImageView orderRateCookWait = ViewBindings.findChildViewById(rootView, id);
      if (orderRateCookWait == null) {
        break missingId;
      }

      id = R.id.order_sum;
      TextView orderSum = ViewBindings.findChildViewById(rootView, id);
      if (orderSum == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.ot_client;
      ImageView otClient = ViewBindings.findChildViewById(rootView, id);
      if (otClient == null) {
        break missingId;
      }

      id = R.id.ot_cook;
      ImageView otCook = ViewBindings.findChildViewById(rootView, id);
      if (otCook == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new OrderitemBinding((ConstraintLayout) rootView, clientCook, cookClient, kClient,
          kCook, orderDate, orderId, orderRateClient, orderRateClientOk, orderRateClientWait,
          orderRateCook, orderRateCookOk, orderRateCookWait, orderSum, orderTime, otClient, otCook);
    }
    // This is reached only through a break, when id still holds the failing lookup.
    // getResourceName turns that number into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException means the layout lacks a required view, not that the caller passed
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
