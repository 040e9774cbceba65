/*
 * Builds the view binding for a download-PDF row with a ConstraintLayout root and an icon, a text,
 * and upper and footer views. inflate inflates the layout without attaching it, looks up each
 * required child by ID in a fixed order, and throws at the first missing one. Only when every
 * lookup succeeds does it construct the binding.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.views.utils.InterEmojiTextView;

/**
 * The ViewBinding for item_download_pdf.xml.
 * 
 */
public final class DownloadPdfBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View footer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final InterEmojiTextView text;

  @NonNull
  public final View upper;

  public DownloadPdfBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
      @NonNull ImageView icon, @NonNull InterEmojiTextView text, @NonNull View upper) {
    this.rootView = rootView;
    this.footer = footer;
    this.icon = icon;
    this.text = text;
    this.upper = upper;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters and the new row is never attached to it, so the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static DownloadPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent ) {
    View root = inflater.inflate(R.layout.item_download_pdf, parent, false);
    int id;
    missingId: {
      // A missing checkbox view fails inflation the same way as the views that get stored, because
      // its lookup sits inside the same labeled block.
      id = R.id.download_pdf_checkbox;
      ImageView checkbox = ViewFinder.findChildViewById(root, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.download_pdf_footer;
      View footer = ViewFinder.findChildViewById(root,id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.download_pdf_ic;
      ImageView icon = ViewFinder.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.download_pdf_text;
      InterEmojiTextView text = ViewFinder.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.download_pdf_upper;
      View upper = ViewFinder.findChildViewById(root, id);
      if (upper == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null; the cast requires the
      // root of item_download_pdf to be a ConstraintLayout, or else a ClassCastException is
      // thrown.
      return new DownloadPdfBinding((ConstraintLayout) root, footer, icon, text, upper);
    }
    // id still holds the ID of the lookup that broke out of the block; for example, if only the
    // icon is missing, the message names download_pdf_ic.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
