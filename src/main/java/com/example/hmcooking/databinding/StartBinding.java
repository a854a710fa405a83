/*
 * Gives typed access to the four required views of the start layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up each child
 * by ID in a fixed order and either returns a binding holding all four or throws, naming the first
 * ID it could not find.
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

public final class StartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView mainBgStart;

  @NonNull
  public final TextView namesite;

  @NonNull
  public final TextView namesite2;

  /**
   * Only bind calls this, after checking that every view is non-null.
   */
  private StartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView mainBgStart, @NonNull TextView namesite, @NonNull TextView namesite2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainBgStart = mainBgStart;
    this.namesite = namesite;
    this.namesite2 = namesite2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; if attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and lands on the throw, with id holding the ID of the failed
    // lookup.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.main_bg_start;
      ImageView mainBgStart = ViewBindings.findChildViewById(rootView, id);
      if (mainBgStart == null) {
        break missingId;
      }

      id = R.id.namesite;
      TextView namesite = ViewBindings.findChildViewById(rootView, id);
      if (namesite == null) {
        break missingId;
      }

      id = R.id.namesite2;
      TextView namesite2 = ViewBindings.findChildViewById(rootView, id);
      if (namesite2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException after all four lookups succeed.
      return new StartBinding((ConstraintLayout) rootView, imageView, mainBgStart, namesite,
          namesite2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
