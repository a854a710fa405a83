/*
 * Binds one document row, a LinearLayout root with a CardView, two text views (docDatecr and
 * docNameId) and a document photo image view. The inflate overloads inflate R.layout.documentitem
 * and pass the result to bind. bind finds the four children in order and builds the instance only
 * when all are present, otherwise throwing a NullPointerException that names the missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hmcooking.R;

public final class DocumentitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView docDatecr;

  @NonNull
  public final TextView docNameId;

  @NonNull
  public final ImageView photoDocumentId;

  /**
   * Private, so every instance goes through bind's checks and holds only non-null views.
   */
  private DocumentitemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView docDatecr, @NonNull TextView docNameId,
      @NonNull ImageView photoDocumentId) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.docDatecr = docDatecr;
    this.docNameId = docNameId;
    this.photoDocumentId = photoDocumentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, so root is the row itself; the
   * manual attach needs a non-null parent.
   */
  @NonNull
  public static DocumentitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documentitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentitemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before it searches; if cardView is found but doc_datecr is not,
    // id stays at R.id.doc_datecr and doc_name_id is never tried.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.doc_datecr;
      TextView docDatecr = ViewBindings.findChildViewById(rootView, id);
      if (docDatecr == null) {
        break missingId;
      }

      id = R.id.doc_name_id;
      TextView docNameId = ViewBindings.findChildViewById(rootView, id);
      if (docNameId == null) {
        break missingId;
      }

      id = R.id.photo_document_id;
      ImageView photoDocumentId = ViewBindings.findChildViewById(rootView, id);
      if (photoDocumentId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new DocumentitemBinding((LinearLayout) rootView, cardView, docDatecr, docNameId,
          photoDocumentId);
    }
    // The exception message uses the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
