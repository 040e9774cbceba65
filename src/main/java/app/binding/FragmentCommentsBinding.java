/*
 * Wraps the inflated fragment_comments layout. inflate builds the view tree and passes its root to
 * bind, which looks up twenty-eight child views by id in a fixed order. Lookup stops at the first
 * view that is not found; otherwise bind passes all of them, with the ConstraintLayout root, to
 * the constructor. The labeled block missingId carries control from any failed lookup to one throw
 * that names the missing id, so a binding returned by bind never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The view binding for fragment_comments.xml: its views by id.
 */
public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its type follows the cast that bind applies to the
   * layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, set once in the constructor; bind fills each one with a lookup
   * it has already checked for null.
   */
  @NonNull
  public final LinearLayout commentsActionsLayout;

  @NonNull
  public final RelativeLayout commentsBottomLayout;

  @NonNull
  public final ConstraintLayout commentsContextBar;

  @NonNull
  public final ImageView commentsContextBarImage;

  @NonNull
  public final TextView commentsContextBarLabel;

  @NonNull
  public final TextView commentsContextBarTitle;

  @NonNull
  public final TextView commentsFaqButton;

  @NonNull
  public final ImageView commentsFaqIcon;

  @NonNull
  public final LinearLayout commentsFaqLayout;

  @NonNull
  public final TextView commentsFaqSubtitle;

  @NonNull
  public final TextView commentsFaqTitle;

  @NonNull
  public final LinearLayout commentsHeaderLayout;

  @NonNull
  public final TextView commentsHeaderText;

  @NonNull
  public final EditText commentsInput;

  @NonNull
  public final LinearLayout commentsLayout;

  /**
   * commentsList and faqList share the RecyclerView type and differ only in the id each was found
   * by: comments_list and faq_list.
   */
  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final ProgressBar commentsLoader;

  @NonNull
  public final TextView commentsOrderButton;

  @NonNull
  public final FrameLayout commentsReplyCloseButton;

  @NonNull
  public final ImageView commentsReplyCloseImage;

  @NonNull
  public final LinearLayout commentsReplyLayout;

  @NonNull
  public final TextView commentsReplySubtitle;

  @NonNull
  public final TextView commentsReplyTitle;

  @NonNull
  public final TextView commentsSendButton;

  @NonNull
  public final TabLayout commentsTabs;

  @NonNull
  public final Toolbar commentsToolbar;

  @NonNull
  public final RecyclerView faqList;

  @NonNull
  public final SwipeRefreshLayout faqRefreshLayout;

  /**
   * Parameters follow the field order and are stored unchanged. Many share a type (ten are
   * TextViews), so a swapped argument in bind's constructor call would still compile and bind the
   * wrong view to a field.
   */
  public FragmentCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout commentsActionsLayout, @NonNull RelativeLayout commentsBottomLayout, @NonNull ConstraintLayout commentsContextBar, @NonNull ImageView commentsContextBarImage, @NonNull TextView commentsContextBarLabel, @NonNull TextView commentsContextBarTitle, @NonNull TextView commentsFaqButton, @NonNull ImageView commentsFaqIcon, @NonNull LinearLayout commentsFaqLayout, @NonNull TextView commentsFaqSubtitle, @NonNull TextView commentsFaqTitle, @NonNull LinearLayout commentsHeaderLayout, @NonNull TextView commentsHeaderText, @NonNull EditText commentsInput, @NonNull LinearLayout commentsLayout, @NonNull RecyclerView commentsList, @NonNull ProgressBar commentsLoader, @NonNull TextView commentsOrderButton, @NonNull FrameLayout commentsReplyCloseButton, @NonNull ImageView commentsReplyCloseImage, @NonNull LinearLayout commentsReplyLayout, @NonNull TextView commentsReplySubtitle, @NonNull TextView commentsReplyTitle, @NonNull TextView commentsSendButton, @NonNull TabLayout commentsTabs, @NonNull Toolbar commentsToolbar, @NonNull RecyclerView faqList, @NonNull SwipeRefreshLayout faqRefreshLayout) {
    this.rootView = rootView;
    this.commentsActionsLayout = commentsActionsLayout;
    this.commentsBottomLayout = commentsBottomLayout;
    this.commentsContextBar = commentsContextBar;
    this.commentsContextBarImage = commentsContextBarImage;
    this.commentsContextBarLabel = commentsContextBarLabel;
    this.commentsContextBarTitle = commentsContextBarTitle;
    this.commentsFaqButton = commentsFaqButton;
    this.commentsFaqIcon = commentsFaqIcon;
    this.commentsFaqLayout = commentsFaqLayout;
    this.commentsFaqSubtitle = commentsFaqSubtitle;
    this.commentsFaqTitle = commentsFaqTitle;
    this.commentsHeaderLayout = commentsHeaderLayout;
    this.commentsHeaderText = commentsHeaderText;
    this.commentsInput = commentsInput;
    this.commentsLayout = commentsLayout;
    this.commentsList = commentsList;
    this.commentsLoader = commentsLoader;
    this.commentsOrderButton = commentsOrderButton;
    this.commentsReplyCloseButton = commentsReplyCloseButton;
    this.commentsReplyCloseImage = commentsReplyCloseImage;
    this.commentsReplyLayout = commentsReplyLayout;
    this.commentsReplySubtitle = commentsReplySubtitle;
    this.commentsReplyTitle = commentsReplyTitle;
    this.commentsSendButton = commentsSendButton;
    this.commentsTabs = commentsTabs;
    this.commentsToolbar = commentsToolbar;
    this.faqList = faqList;
    this.faqRefreshLayout = faqRefreshLayout;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout's own root; a non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that ask for attaching
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which returns null when nothing under
   * rootView matches. Its generic result is assigned straight to the typed local, so a view of an
   * unrelated class fails there with ClassCastException.
   */
  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Declared outside the block so that it still holds the last id tried when control breaks out.
    int id;
    // Any break leaves this block before the constructor call and falls through to the throw
    // below.
    missingId: {
      id = R.id.comments_actions_layout;
      // Every step in this block follows one pattern: set id, look up the view, break on null.
      LinearLayout commentsActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsActionsLayout == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters, which keeps each found view
      // beside the argument it becomes.
      id = R.id.comments_bottom_layout;
      RelativeLayout commentsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomLayout == null) {
        break missingId;
      }

      id = R.id.comments_context_bar;
      ConstraintLayout commentsContextBar = ViewBindings.findChildViewById(rootView, id);
      if (commentsContextBar == null) {
        break missingId;
      }

      id = R.id.comments_context_bar_image;
      ImageView commentsContextBarImage = ViewBindings.findChildViewById(rootView, id);
      if (commentsContextBarImage == null) {
        break missingId;
      }

      id = R.id.comments_context_bar_label;
      TextView commentsContextBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsContextBarLabel == null) {
        break missingId;
      }

      id = R.id.comments_context_bar_title;
      TextView commentsContextBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsContextBarTitle == null) {
        break missingId;
      }

      id = R.id.comments_faq_button;
      TextView commentsFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsFaqButton == null) {
        break missingId;
      }

      // Example: if comments_faq_icon is absent, the seven lookups above succeed and id then holds
      // R.id.comments_faq_icon. The thrown message then ends in that id's resource name, in the
      // form package:id/comments_faq_icon.
      id = R.id.comments_faq_icon;
      ImageView commentsFaqIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsFaqIcon == null) {
        break missingId;
      }

      id = R.id.comments_faq_layout;
      LinearLayout commentsFaqLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsFaqLayout == null) {
        break missingId;
      }

      id = R.id.comments_faq_subtitle;
      TextView commentsFaqSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsFaqSubtitle == null) {
        break missingId;
      }

      id = R.id.comments_faq_title;
      TextView commentsFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsFaqTitle == null) {
        break missingId;
      }

      id = R.id.comments_header_layout;
      LinearLayout commentsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.comments_header_text;
      TextView commentsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeaderText == null) {
        break missingId;
      }

      // The single EditText lookup; a plain TextView under this id would fail the assignment's
      // cast.
      id = R.id.comments_input;
      EditText commentsInput = ViewBindings.findChildViewById(rootView, id);
      if (commentsInput == null) {
        break missingId;
      }

      id = R.id.comments_layout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.comments_list;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.comments_loader;
      ProgressBar commentsLoader = ViewBindings.findChildViewById(rootView, id);
      if (commentsLoader == null) {
        break missingId;
      }

      id = R.id.comments_order_button;
      TextView commentsOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsOrderButton == null) {
        break missingId;
      }

      id = R.id.comments_reply_close_button;
      FrameLayout commentsReplyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplyCloseButton == null) {
        break missingId;
      }

      id = R.id.comments_reply_close_image;
      ImageView commentsReplyCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplyCloseImage == null) {
        break missingId;
      }

      id = R.id.comments_reply_layout;
      LinearLayout commentsReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplyLayout == null) {
        break missingId;
      }

      id = R.id.comments_reply_subtitle;
      TextView commentsReplySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplySubtitle == null) {
        break missingId;
      }

      id = R.id.comments_reply_title;
      TextView commentsReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplyTitle == null) {
        break missingId;
      }

      id = R.id.comments_send_button;
      TextView commentsSendButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsSendButton == null) {
        break missingId;
      }

      id = R.id.comments_tabs;
      // TabLayout is the Material Components class, so the view under this id must be that class
      // or a subclass.
      TabLayout commentsTabs = ViewBindings.findChildViewById(rootView, id);
      if (commentsTabs == null) {
        break missingId;
      }

      // This is the AppCompat Toolbar, so a platform android.widget.Toolbar under this id would
      // fail the cast.
      id = R.id.comments_toolbar;
      Toolbar commentsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commentsToolbar == null) {
        break missingId;
      }

      id = R.id.faq_list;
      RecyclerView faqList = ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      // faq_refresh_layout is the last id checked; reaching the return below means all
      // twenty-eight views were found.
      id = R.id.faq_refresh_layout;
      SwipeRefreshLayout faqRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a missing child
      // is reported before a wrong root type would be.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, commentsActionsLayout, commentsBottomLayout, commentsContextBar, commentsContextBarImage, commentsContextBarLabel, commentsContextBarTitle, commentsFaqButton, commentsFaqIcon, commentsFaqLayout, commentsFaqSubtitle, commentsFaqTitle, commentsHeaderLayout, commentsHeaderText, commentsInput, commentsLayout, commentsList, commentsLoader, commentsOrderButton, commentsReplyCloseButton, commentsReplyCloseImage, commentsReplyLayout, commentsReplySubtitle, commentsReplyTitle, commentsSendButton, commentsTabs, commentsToolbar, faqList, faqRefreshLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so inflate and bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
