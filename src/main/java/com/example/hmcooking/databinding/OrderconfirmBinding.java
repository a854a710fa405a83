/*
 * Gives typed access to each view in the orderconfirm layout, so callers don't repeat id lookups.
 * A caller gets an instance from inflate, which inflates the layout and can attach it to a parent,
 * or from bind, given a root that is already inflated. bind looks up all sixteen child views by id
 * in a fixed order and stops at the first one it cannot find. The private constructor only stores
 * what bind found, and getRoot returns the LinearLayout those views sit under.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once by the private constructor, so an instance keeps the view
 * references found when bind ran.
 */
public final class OrderconfirmBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's top-level element must be a
   * LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clientInfo;

  @NonNull
  public final LinearLayout foodelements;

  @NonNull
  public final ImageView orderconfirmback;

  @NonNull
  public final MaterialButton sendOrder;

  @NonNull
  public final TextInputEditText sendOrderAddress;

  @NonNull
  public final TextInputLayout sendOrderAddressBlock;

  @NonNull
  public final TextInputEditText sendOrderComment;

  @NonNull
  public final TextInputLayout sendOrderCommentBlock;

  @NonNull
  public final TextInputEditText sendOrderName;

  @NonNull
  public final TextInputLayout sendOrderNameBlock;

  @NonNull
  public final TextInputEditText sendOrderPhone;

  @NonNull
  public final TextInputLayout sendOrderPhoneBlock;

  /**
   * The tab strip and its two TabItem entries are bound like any other child and must be found by
   * id, or bind fails.
   */
  @NonNull
  public final TabLayout sendOrderTabs;

  @NonNull
  public final TabItem sendOrderTabsClientInfo;

  @NonNull
  public final TabItem sendOrderTabsOrderInfo;

  @NonNull
  public final TextView sendOrderTotal;

  private OrderconfirmBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clientInfo,
      @NonNull LinearLayout foodelements, @NonNull ImageView orderconfirmback,
      @NonNull MaterialButton sendOrder, @NonNull TextInputEditText sendOrderAddress,
      @NonNull TextInputLayout sendOrderAddressBlock, @NonNull TextInputEditText sendOrderComment,
      @NonNull TextInputLayout sendOrderCommentBlock, @NonNull TextInputEditText sendOrderName,
      @NonNull TextInputLayout sendOrderNameBlock, @NonNull TextInputEditText sendOrderPhone,
      @NonNull TextInputLayout sendOrderPhoneBlock, @NonNull TabLayout sendOrderTabs,
      @NonNull TabItem sendOrderTabsClientInfo, @NonNull TabItem sendOrderTabsOrderInfo,
      @NonNull TextView sendOrderTotal) {
    this.rootView = rootView;
    this.clientInfo = clientInfo;
    this.foodelements = foodelements;
    this.orderconfirmback = orderconfirmback;
    this.sendOrder = sendOrder;
    this.sendOrderAddress = sendOrderAddress;
    this.sendOrderAddressBlock = sendOrderAddressBlock;
    this.sendOrderComment = sendOrderComment;
    this.sendOrderCommentBlock = sendOrderCommentBlock;
    this.sendOrderName = sendOrderName;
    this.sendOrderNameBlock = sendOrderNameBlock;
    this.sendOrderPhone = sendOrderPhone;
    this.sendOrderPhoneBlock = sendOrderPhoneBlock;
    this.sendOrderTabs = sendOrderTabs;
    this.sendOrderTabsClientInfo = sendOrderTabsClientInfo;
    this.sendOrderTabsOrderInfo = sendOrderTabsOrderInfo;
    this.sendOrderTotal = sendOrderTotal;
  }

  /**
   * Returns the view to pass to setContentView or to return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated without layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static OrderconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below, while still
    // passing parent so its layout params are generated. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.orderconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the new root whether or not it was attached, so a missing view fails the same
    // way in both inflate forms.
    return bind(root);
  }

  @NonNull
  public static OrderconfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this labelled block, which skips the constructor
    // call, so the code after it runs only on failure, with id still holding the failing id. For
    // example, if client_info is found but foodelements is not, id is R.id.foodelements when the
    // exception is built.
    missingId: {
      id = R.id.client_info;
      ConstraintLayout clientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clientInfo == null) {
        break missingId;
      }

      id = R.id.foodelements;
      LinearLayout foodelements = ViewBindings.findChildViewById(rootView, id);
      if (foodelements == null) {
        break missingId;
      }

      id = R.id.orderconfirmback;
      ImageView orderconfirmback = ViewBindings.findChildViewById(rootView, id);
      if (orderconfirmback == null) {
        break missingId;
      }

      id = R.id.send_order;
      MaterialButton sendOrder = ViewBindings.findChildViewById(rootView, id);
      if (sendOrder == null) {
        break missingId;
      }

      id = R.id.send_order_address;
      TextInputEditText sendOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderAddress == null) {
        break missingId;
      }

      id = R.id.send_order_address_block;
      TextInputLayout sendOrderAddressBlock = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderAddressBlock == null) {
        break missingId;
      }

      id = R.id.send_order_comment;
      TextInputEditText sendOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderComment == null) {
        break missingId;
      }

      id = R.id.send_order_comment_block;
      TextInputLayout sendOrderCommentBlock = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderCommentBlock == null) {
        break missingId;
      }

      id = R.id.send_order_name;
      TextInputEditText sendOrderName = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderName == null) {
        break missingId;
      }

      id = R.id.send_order_name_block;
      TextInputLayout sendOrderNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderNameBlock == null) {
        break missingId;
      }

      id = R.id.send_order_phone;
      TextInputEditText sendOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderPhone == null) {
        break missingId;
      }

      id = R.id.send_order_phone_block;
      TextInputLayout sendOrderPhoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderPhoneBlock == null) {
        break missingId;
      }

      id = R.id.send_order_tabs;
      TabLayout sendOrderTabs = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderTabs == null) {
        break missingId;
      }

      id = R.id.send_order_tabs_client_info;
      TabItem sendOrderTabsClientInfo = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderTabsClientInfo == null) {
        break missingId;
      }

      id = R.id.send_order_tabs_order_info;
      TabItem sendOrderTabsOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderTabsOrderInfo == null) {
        break missingId;
      }

      id = R.id.send_order_total;
      TextView sendOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (sendOrderTotal == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast of rootView is the one check not
      // covered by the labelled block.
      return new OrderconfirmBinding((LinearLayout) rootView, clientInfo, foodelements,
          orderconfirmback, sendOrder, sendOrderAddress, sendOrderAddressBlock,
          sendOrderComment, sendOrderCommentBlock, sendOrderName, sendOrderNameBlock,
          sendOrderPhone, sendOrderPhoneBlock, sendOrderTabs, sendOrderTabsClientInfo,
          sendOrderTabsOrderInfo, sendOrderTotal);
    }
    // Turns the numeric id into its full resource name, so the message names the view, such as the
    // entry for send_order_total, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
