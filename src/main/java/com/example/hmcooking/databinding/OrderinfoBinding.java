/*
 * Holds one inflated orderinfo view tree and exposes each required child view as a typed final
 * field, so callers do not repeat lookups. Either inflate overload builds the tree from
 * R.layout.orderinfo and passes its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind resolves every required id in a fixed order and calls the private
 * constructor only when all lookups succeed. If any lookup fails, bind throws instead. The binding
 * keeps no state beyond these references, and getRoot returns the LinearLayout the tree was built
 * from.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are immutable once built: every field is final, and the only constructor is private
 * and reached only from bind after all lookups succeed. A binding therefore never holds a null
 * view reference, and it stays tied to the single view tree it was created from.
 */
public final class OrderinfoBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to LinearLayout before storing it here, and
   * getRoot returns it, so whatever the caller attaches to the screen must be this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backallorders;

  @NonNull
  public final TextView cancelOrdercancelReason;

  @NonNull
  public final MaterialButton cancelorder;

  @NonNull
  public final ImageView clientCook2;

  @NonNull
  public final TextView commentCookToUser;

  @NonNull
  public final TextView commentUserToCook;

  @NonNull
  public final ImageView cookClient2;

  /**
   * Typed as plain View, not a subclass, so only View methods such as setVisibility can be called
   * without a cast. The other divider fields that follow use the same type.
   */
  @NonNull
  public final View dividerLinearLayout;

  @NonNull
  public final View dividerOrderinfoOrderblockInfo;

  @NonNull
  public final View dividerOrderinfoOrdercancelInfo;

  @NonNull
  public final View dividerOrderinfoOrderfeedbackInfo;

  @NonNull
  public final View dividerOrderinfoRateblockInfo;

  @NonNull
  public final ImageView kClient2;

  @NonNull
  public final ImageView kCook2;

  @NonNull
  public final LinearLayout orderList;

  @NonNull
  public final ImageView orderRateClient2;

  @NonNull
  public final ImageView orderRateCook2;

  @NonNull
  public final ImageView orderSellerPhoto;

  @NonNull
  public final ImageView orderSellerPhotoMask;

  @NonNull
  public final TextView orderinfoAdress;

  @NonNull
  public final TextView orderinfoAmount;

  @NonNull
  public final TextView orderinfoCommentclient;

  @NonNull
  public final TextView orderinfoDate;

  @NonNull
  public final TextView orderinfoId;

  @NonNull
  public final TextView orderinfoNameclient;

  /**
   * ConstraintLayout and LinearLayout references appear in pairs with matching Info and Main
   * suffixes. Each is a separate object found by its own id, so hiding one of a pair does not by
   * itself hide the other.
   */
  @NonNull
  public final ConstraintLayout orderinfoOrderblockInfo;

  @NonNull
  public final LinearLayout orderinfoOrderblockMain;

  @NonNull
  public final ConstraintLayout orderinfoOrdercancelInfo;

  @NonNull
  public final LinearLayout orderinfoOrdercancelMain;

  @NonNull
  public final TextView orderinfoOrdercancelName;

  @NonNull
  public final ConstraintLayout orderinfoOrderfeedbackInfo;

  @NonNull
  public final LinearLayout orderinfoOrderfeedbackMain;

  @NonNull
  public final TextView orderinfoOrderfeedbackName;

  @NonNull
  public final TextView orderinfoPhoneclient;

  /**
   * A MaterialButton reference only. No click listener is set here, so any action on press must be
   * registered by the code that owns this binding.
   */
  @NonNull
  public final MaterialButton orderinfoRateblockButton;

  /**
   * The editable field whose getText returns the typed text. The TextInputLayout in the next field
   * is a separate reference, the Material wrapper whose hint or error text is set on it rather
   * than on this field.
   */
  @NonNull
  public final TextInputEditText orderinfoRateblockCommentArea;

  @NonNull
  public final TextInputLayout orderinfoRateblockCommentBlock;

  @NonNull
  public final ConstraintLayout orderinfoRateblockInfo;

  @NonNull
  public final LinearLayout orderinfoRateblockMain;

  @NonNull
  public final TextView orderinfoRateblockName2;

  /**
   * getRating returns a float. Its step and maximum come from the layout and are not constrained
   * here.
   */
  @NonNull
  public final RatingBar orderinfoRateblockRate;

  @NonNull
  public final ConstraintLayout orderinfoSellerblockInfo;

  @NonNull
  public final LinearLayout orderinfoSellerblockMain;

  @NonNull
  public final TextView orderinfoSellername;

  @NonNull
  public final TextView orderinfoSellerphone;

  @NonNull
  public final ImageView orderinfoSellerphoneicon;

  @NonNull
  public final TextView orderinfoSellerwhatsapp;

  @NonNull
  public final ImageView orderinfoSellerwhatsappicon;

  /**
   * Passing an int straight to setText on this or any other TextView field is treated as a string
   * resource id, not as a number. For example, setText(250) looks up resource 250 and fails, so
   * numbers must be converted with String.valueOf first.
   */
  @NonNull
  public final TextView orderinfoSum;

  @NonNull
  public final TextView orderinfoTime;

  @NonNull
  public final ImageView otClient2;

  @NonNull
  public final ImageView otCook2;

  @NonNull
  public final TextView titleLinearLayout;

  /**
   * Arguments are positional and many share a type, so swapping two TextView arguments here or in
   * the call from bind still compiles but wires a field to the wrong view. The parameter order
   * must stay aligned with the return statement in bind.
   */
  private OrderinfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backallorders,
      @NonNull TextView cancelOrdercancelReason, @NonNull MaterialButton cancelorder,
      @NonNull ImageView clientCook2, @NonNull TextView commentCookToUser,
      @NonNull TextView commentUserToCook, @NonNull ImageView cookClient2,
      @NonNull View dividerLinearLayout, @NonNull View dividerOrderinfoOrderblockInfo,
      @NonNull View dividerOrderinfoOrdercancelInfo, @NonNull View dividerOrderinfoOrderfeedbackInfo,
      @NonNull View dividerOrderinfoRateblockInfo, @NonNull ImageView kClient2,
      @NonNull ImageView kCook2, @NonNull LinearLayout orderList,
      @NonNull ImageView orderRateClient2, @NonNull ImageView orderRateCook2,
      @NonNull ImageView orderSellerPhoto, @NonNull ImageView orderSellerPhotoMask,
      @NonNull TextView orderinfoAdress, @NonNull TextView orderinfoAmount,
      @NonNull TextView orderinfoCommentclient, @NonNull TextView orderinfoDate,
      @NonNull TextView orderinfoId, @NonNull TextView orderinfoNameclient,
      @NonNull ConstraintLayout orderinfoOrderblockInfo, @NonNull LinearLayout orderinfoOrderblockMain,
      @NonNull ConstraintLayout orderinfoOrdercancelInfo, @NonNull LinearLayout orderinfoOrdercancelMain,
      @NonNull TextView orderinfoOrdercancelName, @NonNull ConstraintLayout orderinfoOrderfeedbackInfo,
      @NonNull LinearLayout orderinfoOrderfeedbackMain,
      @NonNull TextView orderinfoOrderfeedbackName, @NonNull TextView orderinfoPhoneclient,
      @NonNull MaterialButton orderinfoRateblockButton,
      @NonNull TextInputEditText orderinfoRateblockCommentArea,
      @NonNull TextInputLayout orderinfoRateblockCommentBlock,
      @NonNull ConstraintLayout orderinfoRateblockInfo, @NonNull LinearLayout orderinfoRateblockMain,
      @NonNull TextView orderinfoRateblockName2, @NonNull RatingBar orderinfoRateblockRate,
      @NonNull ConstraintLayout orderinfoSellerblockInfo, @NonNull LinearLayout orderinfoSellerblockMain,
      @NonNull TextView orderinfoSellername, @NonNull TextView orderinfoSellerphone,
      @NonNull ImageView orderinfoSellerphoneicon, @NonNull TextView orderinfoSellerwhatsapp,
      @NonNull ImageView orderinfoSellerwhatsappicon, @NonNull TextView orderinfoSum,
      @NonNull TextView orderinfoTime, @NonNull ImageView otClient2, @NonNull ImageView otCook2,
      @NonNull TextView titleLinearLayout) {
    // Plain assignments with no checks of their own; non-null values are guaranteed only because
    // bind rejects any failed lookup before calling this.
    this.rootView = rootView;
    this.backallorders = backallorders;
    this.cancelOrdercancelReason = cancelOrdercancelReason;
    this.cancelorder = cancelorder;
    this.clientCook2 = clientCook2;
    this.commentCookToUser = commentCookToUser;
    this.commentUserToCook = commentUserToCook;
    this.cookClient2 = cookClient2;
    this.dividerLinearLayout = dividerLinearLayout;
    this.dividerOrderinfoOrderblockInfo = dividerOrderinfoOrderblockInfo;
    this.dividerOrderinfoOrdercancelInfo = dividerOrderinfoOrdercancelInfo;
    this.dividerOrderinfoOrderfeedbackInfo = dividerOrderinfoOrderfeedbackInfo;
    this.dividerOrderinfoRateblockInfo = dividerOrderinfoRateblockInfo;
    this.kClient2 = kClient2;
    this.kCook2 = kCook2;
    this.orderList = orderList;
    this.orderRateClient2 = orderRateClient2;
    this.orderRateCook2 = orderRateCook2;
    this.orderSellerPhoto = orderSellerPhoto;
    this.orderSellerPhotoMask = orderSellerPhotoMask;
    this.orderinfoAdress = orderinfoAdress;
    this.orderinfoAmount = orderinfoAmount;
    this.orderinfoCommentclient = orderinfoCommentclient;
    this.orderinfoDate = orderinfoDate;
    this.orderinfoId = orderinfoId;
    this.orderinfoNameclient = orderinfoNameclient;
    this.orderinfoOrderblockInfo = orderinfoOrderblockInfo;
    this.orderinfoOrderblockMain = orderinfoOrderblockMain;
    this.orderinfoOrdercancelInfo = orderinfoOrdercancelInfo;
    this.orderinfoOrdercancelMain = orderinfoOrdercancelMain;
    this.orderinfoOrdercancelName = orderinfoOrdercancelName;
    this.orderinfoOrderfeedbackInfo = orderinfoOrderfeedbackInfo;
    this.orderinfoOrderfeedbackMain = orderinfoOrderfeedbackMain;
    this.orderinfoOrderfeedbackName = orderinfoOrderfeedbackName;
    this.orderinfoPhoneclient = orderinfoPhoneclient;
    this.orderinfoRateblockButton = orderinfoRateblockButton;
    this.orderinfoRateblockCommentArea = orderinfoRateblockCommentArea;
    this.orderinfoRateblockCommentBlock = orderinfoRateblockCommentBlock;
    this.orderinfoRateblockInfo = orderinfoRateblockInfo;
    this.orderinfoRateblockMain = orderinfoRateblockMain;
    this.orderinfoRateblockName2 = orderinfoRateblockName2;
    this.orderinfoRateblockRate = orderinfoRateblockRate;
    this.orderinfoSellerblockInfo = orderinfoSellerblockInfo;
    this.orderinfoSellerblockMain = orderinfoSellerblockMain;
    this.orderinfoSellername = orderinfoSellername;
    this.orderinfoSellerphone = orderinfoSellerphone;
    this.orderinfoSellerphoneicon = orderinfoSellerphoneicon;
    this.orderinfoSellerwhatsapp = orderinfoSellerwhatsapp;
    this.orderinfoSellerwhatsappicon = orderinfoSellerwhatsappicon;
    this.orderinfoSum = orderinfoSum;
    this.orderinfoTime = orderinfoTime;
    this.otClient2 = otClient2;
    this.otCook2 = otCook2;
    this.titleLinearLayout = titleLinearLayout;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower LinearLayout return type. Callers through the
   * interface still receive a View, while direct callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes on the root element of R.layout.orderinfo have no parent
   * to resolve against and are dropped by LayoutInflater. The caller must place getRoot() into a
   * container itself, for example with setContentView.
   */
  @NonNull
  public static OrderinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise addView below
   * throws NullPointerException. With a non-null parent and attachToParent false, the parent only
   * supplies layout parameters for the root, and the root is not added.
   */
  @NonNull
  public static OrderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, whatever the caller asked for. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.orderinfo, parent, false);
    // Attaching is done by hand after inflation so that root, not parent, stays the value handed
    // to bind. This step keeps the caller's attach request without changing what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same required-id checks as a tree passed to bind
    // directly, so both inflate overloads can throw the same NullPointerException.
    return bind(root);
  }

  /**
   * Can wrap a tree inflated elsewhere, but only if its root is a LinearLayout, since the cast in
   * the return statement throws ClassCastException otherwise. Each id is looked up among
   * rootView's descendants with ViewBindings.findChildViewById. The first one not found ends the
   * search, and the method throws NullPointerException naming that id.
   */
  @NonNull
  public static OrderinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return statement, and falls
    // through to the throw after it. Because id is reassigned before each lookup, it still holds
    // the id that failed. For example, if backallorders is found but cancel_ordercancel_reason is
    // not, the break leaves id equal to R.id.cancel_ordercancel_reason.
    missingId: {
      // id must be set before each lookup, not after, so that a break reports the id just tried
      // and not the previous one.
      id = R.id.backallorders;
      ImageView backallorders = ViewBindings.findChildViewById(rootView, id);
      if (backallorders == null) {
        break missingId;
      }

      id = R.id.cancel_ordercancel_reason;
      TextView cancelOrdercancelReason = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrdercancelReason == null) {
        break missingId;
      }

      id = R.id.cancelorder;
      MaterialButton cancelorder = ViewBindings.findChildViewById(rootView, id);
      if (cancelorder == null) {
        break missingId;
      }

      id = R.id.client_cook2;
      ImageView clientCook2 = ViewBindings.findChildViewById(rootView, id);
      if (clientCook2 == null) {
        break missingId;
      }

      id = R.id.comment_cook_to_user;
      TextView commentCookToUser = ViewBindings.findChildViewById(rootView, id);
      if (commentCookToUser == null) {
        break missingId;
      }

      id = R.id.comment_user_to_cook;
      TextView commentUserToCook = ViewBindings.findChildViewById(rootView, id);
      if (commentUserToCook == null) {
        break missingId;
      }

      id = R.id.cook_client2;
      ImageView cookClient2 = ViewBindings.findChildViewById(rootView, id);
      if (cookClient2 == null) {
        break missingId;
      }

      // The declared type of each local decides the view type the lookup is returned as. A view of
      // another class under this id would fail at this assignment rather than return null.
      id = R.id.divider_LinearLayout;
      View dividerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinearLayout == null) {
        break missingId;
      }

      id = R.id.divider_orderinfo_orderblock_info;
      View dividerOrderinfoOrderblockInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrderinfoOrderblockInfo == null) {
        break missingId;
      }

      id = R.id.divider_orderinfo_ordercancel_info;
      View dividerOrderinfoOrdercancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrderinfoOrdercancelInfo == null) {
        break missingId;
      }

      id = R.id.divider_orderinfo_orderfeedback_info;
      View dividerOrderinfoOrderfeedbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrderinfoOrderfeedbackInfo == null) {
        break missingId;
      }

      id = R.id.divider_orderinfo_rateblock_info;
      View dividerOrderinfoRateblockInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrderinfoRateblockInfo == null) {
        break missingId;
      }

      id = R.id.k_client2;
      ImageView kClient2 = ViewBindings.findChildViewById(rootView, id);
      if (kClient2 == null) {
        break missingId;
      }

      id = R.id.k_cook2;
      ImageView kCook2 = ViewBindings.findChildViewById(rootView, id);
      if (kCook2 == null) {
        break missingId;
      }

      // Checks run in this fixed order. When several ids are absent, only the first one in this
      // sequence is reported, and the later ones are never looked up.
      id = R.id.order_list;
      LinearLayout orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.order_rate_client2;
      ImageView orderRateClient2 = ViewBindings.findChildViewById(rootView, id);
      if (orderRateClient2 == null) {
        break missingId;
      }

      id = R.id.order_rate_cook2;
      ImageView orderRateCook2 = ViewBindings.findChildViewById(rootView, id);
      if (orderRateCook2 == null) {
        break missingId;
      }

      id = R.id.order_seller_photo;
      ImageView orderSellerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (orderSellerPhoto == null) {
        break missingId;
      }

      id = R.id.order_seller_photo_mask;
      ImageView orderSellerPhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (orderSellerPhotoMask == null) {
        break missingId;
      }

      id = R.id.orderinfo_adress;
      TextView orderinfoAdress = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoAdress == null) {
        break missingId;
      }

      id = R.id.orderinfo_amount;
      TextView orderinfoAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoAmount == null) {
        break missingId;
      }

      id = R.id.orderinfo_commentclient;
      TextView orderinfoCommentclient = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoCommentclient == null) {
        break missingId;
      }

      id = R.id.orderinfo_date;
      TextView orderinfoDate = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoDate == null) {
        break missingId;
      }

      id = R.id.orderinfo_id;
      TextView orderinfoId = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoId == null) {
        break missingId;
      }

      id = R.id.orderinfo_nameclient;
      TextView orderinfoNameclient = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoNameclient == null) {
        break missingId;
      }

      id = R.id.orderinfo_orderblock_info;
      ConstraintLayout orderinfoOrderblockInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrderblockInfo == null) {
        break missingId;
      }

      id = R.id.orderinfo_orderblock_main;
      LinearLayout orderinfoOrderblockMain = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrderblockMain == null) {
        break missingId;
      }

      id = R.id.orderinfo_ordercancel_info;
      ConstraintLayout orderinfoOrdercancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrdercancelInfo == null) {
        break missingId;
      }

      id = R.id.orderinfo_ordercancel_main;
      LinearLayout orderinfoOrdercancelMain = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrdercancelMain == null) {
        break missingId;
      }

      id = R.id.orderinfo_ordercancel_name;
      TextView orderinfoOrdercancelName = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrdercancelName == null) {
        break missingId;
      }

      id = R.id.orderinfo_orderfeedback_info;
      ConstraintLayout orderinfoOrderfeedbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrderfeedbackInfo == null) {
        break missingId;
      }

      id = R.id.orderinfo_orderfeedback_main;
      LinearLayout orderinfoOrderfeedbackMain = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrderfeedbackMain == null) {
        break missingId;
      }

      id = R.id.orderinfo_orderfeedback_name;
      TextView orderinfoOrderfeedbackName = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoOrderfeedbackName == null) {
        break missingId;
      }

      id = R.id.orderinfo_phoneclient;
      TextView orderinfoPhoneclient = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoPhoneclient == null) {
        break missingId;
      }

      id = R.id.orderinfo_rateblock_button;
      MaterialButton orderinfoRateblockButton = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRateblockButton == null) {
        break missingId;
      }

      // Both the TextInputEditText and its TextInputLayout are required separately. A layout that
      // kept the wrapper but dropped this id would still fail here.
      id = R.id.orderinfo_rateblock_comment_area;
      TextInputEditText orderinfoRateblockCommentArea = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRateblockCommentArea == null) {
        break missingId;
      }

      id = R.id.orderinfo_rateblock_comment_block;
      TextInputLayout orderinfoRateblockCommentBlock = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRateblockCommentBlock == null) {
        break missingId;
      }

      id = R.id.orderinfo_rateblock_info;
      ConstraintLayout orderinfoRateblockInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRateblockInfo == null) {
        break missingId;
      }

      id = R.id.orderinfo_rateblock_main;
      LinearLayout orderinfoRateblockMain = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRateblockMain == null) {
        break missingId;
      }

      id = R.id.orderinfo_rateblock_name2;
      TextView orderinfoRateblockName2 = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRateblockName2 == null) {
        break missingId;
      }

      // A null check only; the rating value and its range are not inspected during binding.
      id = R.id.orderinfo_rateblock_rate;
      RatingBar orderinfoRateblockRate = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRateblockRate == null) {
        break missingId;
      }

      id = R.id.orderinfo_sellerblock_info;
      ConstraintLayout orderinfoSellerblockInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSellerblockInfo == null) {
        break missingId;
      }

      id = R.id.orderinfo_sellerblock_main;
      LinearLayout orderinfoSellerblockMain = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSellerblockMain == null) {
        break missingId;
      }

      id = R.id.orderinfo_sellername;
      TextView orderinfoSellername = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSellername == null) {
        break missingId;
      }

      id = R.id.orderinfo_sellerphone;
      TextView orderinfoSellerphone = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSellerphone == null) {
        break missingId;
      }

      id = R.id.orderinfo_sellerphoneicon;
      ImageView orderinfoSellerphoneicon = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSellerphoneicon == null) {
        break missingId;
      }

      id = R.id.orderinfo_sellerwhatsapp;
      TextView orderinfoSellerwhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSellerwhatsapp == null) {
        break missingId;
      }

      id = R.id.orderinfo_sellerwhatsappicon;
      ImageView orderinfoSellerwhatsappicon = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSellerwhatsappicon == null) {
        break missingId;
      }

      id = R.id.orderinfo_sum;
      TextView orderinfoSum = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoSum == null) {
        break missingId;
      }

      id = R.id.orderinfo_time;
      TextView orderinfoTime = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoTime == null) {
        break missingId;
      }

      id = R.id.ot_client2;
      ImageView otClient2 = ViewBindings.findChildViewById(rootView, id);
      if (otClient2 == null) {
        break missingId;
      }

      id = R.id.ot_cook2;
      ImageView otCook2 = ViewBindings.findChildViewById(rootView, id);
      if (otCook2 == null) {
        break missingId;
      }

      // This is the last required id. Reaching the return below means all lookups before it
      // returned non-null.
      id = R.id.title_LinearLayout;
      TextView titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      // Builds the binding with every found view, in the constructor's parameter order. The cast
      // of rootView happens only here, after all ids are resolved, so a missing id is reported
      // before a wrong root type would be.
      return new OrderinfoBinding((LinearLayout) rootView, backallorders, cancelOrdercancelReason,
          cancelorder, clientCook2, commentCookToUser, commentUserToCook, cookClient2,
          dividerLinearLayout, dividerOrderinfoOrderblockInfo, dividerOrderinfoOrdercancelInfo,
          dividerOrderinfoOrderfeedbackInfo, dividerOrderinfoRateblockInfo, kClient2, kCook2,
          orderList, orderRateClient2, orderRateCook2, orderSellerPhoto, orderSellerPhotoMask,
          orderinfoAdress, orderinfoAmount, orderinfoCommentclient, orderinfoDate, orderinfoId,
          orderinfoNameclient, orderinfoOrderblockInfo, orderinfoOrderblockMain,
          orderinfoOrdercancelInfo, orderinfoOrdercancelMain, orderinfoOrdercancelName,
          orderinfoOrderfeedbackInfo, orderinfoOrderfeedbackMain, orderinfoOrderfeedbackName,
          orderinfoPhoneclient, orderinfoRateblockButton, orderinfoRateblockCommentArea,
          orderinfoRateblockCommentBlock, orderinfoRateblockInfo, orderinfoRateblockMain,
          orderinfoRateblockName2, orderinfoRateblockRate, orderinfoSellerblockInfo,
          orderinfoSellerblockMain, orderinfoSellername, orderinfoSellerphone, orderinfoSellerphoneicon,
          orderinfoSellerwhatsapp, orderinfoSellerwhatsappicon, orderinfoSum, orderinfoTime, otClient2,
          otCook2, titleLinearLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:type/entry, for example com.example.hmcooking:id/orderinfo_sum, so the message
    // shows which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a layout-specific exception, so
    // any caller that wants to recover from an incomplete layout has to catch NullPointerException
    // around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
