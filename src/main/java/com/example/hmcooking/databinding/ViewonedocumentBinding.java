/*
 * Binds the three required views of the single-document layout, a LinearLayout holding two image
 * views and a text view. The inflate overloads build the tree and delegate to bind, which finds
 * each child by ID and either returns a binding or throws, naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;

/**
 * Интерфейс для просмотра выбранного документа.
 */
public final class ViewonedocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backalldocs;

  @NonNull
  public final TextView onedocNameId;

  @NonNull
  public final ImageView photoDocumentViewId;

  /**
   * Only bind calls this, once all three views are known to be non-null.
   */
  private ViewonedocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backalldocs,
      @NonNull TextView onedocNameId, @NonNull ImageView photoDocumentViewId) {
    this.rootView = rootView;
    this.backalldocs = backalldocs;
    this.onedocNameId = onedocNameId;
    this.photoDocumentViewId = photoDocumentViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewonedocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewonedocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.viewonedocument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewonedocumentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here to the throw, with id left at the ID that was not found;
    // the first missing view in this order is the one reported.
    missingId: {
      id = R.id.backalldocs;
      ImageView backalldocs = ViewBindings.findChildViewById(rootView, id);
      if (backalldocs == null) {
        break missingId;
      }

      id = R.id.onedoc_name_id;
      TextView onedocNameId = ViewBindings.findChildViewById(rootView, id);
      if (onedocNameId == null) {
        break missingId;
      }

      id = R.id.photo_document_view_id;
      ImageView photoDocumentViewId = ViewBindings.findChildViewById(rootView, id);
      if (photoDocumentViewId == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ViewonedocumentBinding((LinearLayout) rootView, backalldocs, onedocNameId,
          photoDocumentViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
