/*
 * Binds the cart total row, a ConstraintLayout root with a divider view, a MaterialButton named
 * onecarttotal and a total text view. The inflate overloads inflate R.layout.carttotal and
 * delegate to bind. bind checks the three ids in order and either returns a fully populated
 * instance or throws a NullPointerException naming the first missing view.
 */
package com.example.hmcooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;
import com.google.android.material.button.MaterialButton;

public final class CarttotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget type with id divider3 is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final MaterialButton onecarttotal;

  @NonNull
  public final TextView totalText;

  private CarttotalBinding(@NonNull ConstraintLayout rootView, @NonNull View divider3,
      @NonNull MaterialButton onecarttotal, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.onecarttotal = onecarttotal;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarttotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout root is returned, not the parent, because inflation never attaches; attachment is
   * done by addView and needs a non-null parent.
   */
  @NonNull
  public static CarttotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carttotal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarttotalBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, so the error names exactly that view.
    missingId: {
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.onecarttotal;
      // A view with this id that is not a MaterialButton throws ClassCastException on assignment
      // instead of being reported as missing.
      MaterialButton onecarttotal = ViewBindings.findChildViewById(rootView, id);
      if (onecarttotal == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new CarttotalBinding((ConstraintLayout) rootView, divider3, onecarttotal, totalText);
    }
    // getResourceName expands the id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
