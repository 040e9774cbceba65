/*
 * Inflates the item_comment layout detached from its RecyclerView parent and resolves its children
 * by ID into typed final fields. inflate looks up 27 IDs in a fixed order and stops at the first
 * one not found, throwing NullPointerException with that resource name. The constructor is called
 * only when every lookup succeeds. Two of those IDs are constraint barriers that are tested for
 * presence but not kept on the binding. The constructor itself does no checking and stores the 25
 * child references and the ConstraintLayout root as passed.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commentActionBtn;

  @NonNull
  public final ImageView commentActions;

  @NonNull
  public final ImageView commentAvatarIcon;

  @NonNull
  public final ImageView commentAvatarPoop;

  /**
   * Typed as plain View, so whatever view class the layout puts under this ID is accepted without
   * a cast; the same holds for the two fields below.
   */
  @NonNull
  public final View commentBackReply;

  @NonNull
  public final View commentBackReplyBottom;

  @NonNull
  public final View commentBackReplyTop;

  @NonNull
  public final ImageView commentButtonVisibility;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final ConstraintLayout commentContentLayout;

  @NonNull
  public final TextView commentCreatedAt;

  @NonNull
  public final ImageView commentDislikeImage;

  @NonNull
  public final TextView commentDislikeNumber;

  @NonNull
  public final LinearLayout commentDislikeZone;

  @NonNull
  public final Guideline commentLeftGuideline;

  @NonNull
  public final ImageView commentLikeImage;

  @NonNull
  public final TextView commentLikeNumber;

  @NonNull
  public final LinearLayout commentLikeZone;

  @NonNull
  public final ComposeView commentNewBannerLineLeft;

  @NonNull
  public final ComposeView commentNewBannerLineRight;

  @NonNull
  public final TextView commentNewBannerText;

  @NonNull
  public final TextView commentOffTopic;

  @NonNull
  public final TextView commentTag;

  @NonNull
  public final TextView commentUserMemberSince;

  @NonNull
  public final TextView commentUserPseudo;

  /**
   * Performs no lookups or null checks of its own. Only inflate guarantees that every field refers
   * to a view found in the layout.
   */
  public ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentActionBtn, @NonNull ImageView commentActions,
      @NonNull ImageView commentAvatarIcon, @NonNull ImageView commentAvatarPoop,
      @NonNull View commentBackReply, @NonNull View commentBackReplyBottom,
      @NonNull View commentBackReplyTop, @NonNull ImageView commentButtonVisibility,
      @NonNull TextView commentContent, @NonNull ConstraintLayout commentContentLayout,
      @NonNull TextView commentCreatedAt, @NonNull ImageView commentDislikeImage,
      @NonNull TextView commentDislikeNumber, @NonNull LinearLayout commentDislikeZone,
      @NonNull Guideline commentLeftGuideline, @NonNull ImageView commentLikeImage,
      @NonNull TextView commentLikeNumber, @NonNull LinearLayout commentLikeZone,
      @NonNull ComposeView commentNewBannerLineLeft, @NonNull ComposeView commentNewBannerLineRight,
      @NonNull TextView commentNewBannerText, @NonNull TextView commentOffTopic,
      @NonNull TextView commentTag, @NonNull TextView commentUserMemberSince,
      @NonNull TextView commentUserPseudo) {
    this.rootView = rootView;
    this.commentActionBtn = commentActionBtn;
    this.commentActions = commentActions;
    this.commentAvatarIcon = commentAvatarIcon;
    this.commentAvatarPoop = commentAvatarPoop;
    this.commentBackReply = commentBackReply;
    this.commentBackReplyBottom = commentBackReplyBottom;
    this.commentBackReplyTop = commentBackReplyTop;
    this.commentButtonVisibility = commentButtonVisibility;
    this.commentContent = commentContent;
    this.commentContentLayout = commentContentLayout;
    this.commentCreatedAt = commentCreatedAt;
    this.commentDislikeImage = commentDislikeImage;
    this.commentDislikeNumber = commentDislikeNumber;
    this.commentDislikeZone = commentDislikeZone;
    this.commentLeftGuideline = commentLeftGuideline;
    this.commentLikeImage = commentLikeImage;
    this.commentLikeNumber = commentLikeNumber;
    this.commentLikeZone = commentLikeZone;
    this.commentNewBannerLineLeft = commentNewBannerLineLeft;
    this.commentNewBannerLineRight = commentNewBannerLineRight;
    this.commentNewBannerText = commentNewBannerText;
    this.commentOffTopic = commentOffTopic;
    this.commentTag = commentTag;
    this.commentUserMemberSince = commentUserMemberSince;
    this.commentUserPseudo = commentUserPseudo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passing false keeps the row detached, while parent is still used to build the matching layout
   * params. This matches RecyclerView adding item views itself.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // Holds the ID currently being resolved. After a break, it identifies the first lookup that
    // returned null.
    int id;
    missingId: {
      // The barrier must be present or inflation stops here, but the reference is only tested and
      // never reaches the constructor.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewFinder.findChildViewById(root, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.comment_action_btn;
      // Each cast throws ClassCastException if a view of a different class sits under the ID, so
      // the layout must match these types, not just contain the IDs.
      TextView commentActionBtn = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentActionBtn == null) {
        break missingId;
      }

      id = R.id.comment_actions;
      ImageView commentActions = (ImageView) ViewFinder.findChildViewById(root, id);
      if (commentActions == null) {
        break missingId;
      }

      id = R.id.comment_avatar_icon;
      ImageView commentAvatarIcon = (ImageView) ViewFinder.findChildViewById(root, id);
      if (commentAvatarIcon == null) {
        break missingId;
      }

      id = R.id.comment_avatar_poop;
      ImageView commentAvatarPoop = (ImageView) ViewFinder.findChildViewById(root, id);
      if (commentAvatarPoop == null) {
        break missingId;
      }

      id = R.id.comment_back_reply;
      // No cast is needed for these three back-reply views because the fields accept any View.
      View commentBackReply = ViewFinder.findChildViewById(root, id);
      if (commentBackReply == null) {
        break missingId;
      }

      id = R.id.comment_back_reply_bottom;
      View commentBackReplyBottom = ViewFinder.findChildViewById(root, id);
      if (commentBackReplyBottom == null) {
        break missingId;
      }

      id = R.id.comment_back_reply_top;
      View commentBackReplyTop = ViewFinder.findChildViewById(root, id);
      if (commentBackReplyTop == null) {
        break missingId;
      }

      id = R.id.comment_button_visibility;
      ImageView commentButtonVisibility = (ImageView) ViewFinder.findChildViewById(root, id);
      if (commentButtonVisibility == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_content_layout;
      // A second ConstraintLayout is required inside the row in addition to the root. It is stored
      // separately from rootView.
      ConstraintLayout commentContentLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
      if (commentContentLayout == null) {
        break missingId;
      }

      id = R.id.comment_created_at;
      TextView commentCreatedAt = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentCreatedAt == null) {
        break missingId;
      }

      id = R.id.comment_dislike_image;
      ImageView commentDislikeImage = (ImageView) ViewFinder.findChildViewById(root, id);
      if (commentDislikeImage == null) {
        break missingId;
      }

      id = R.id.comment_dislike_number;
      TextView commentDislikeNumber = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentDislikeNumber == null) {
        break missingId;
      }

      id = R.id.comment_dislike_zone;
      LinearLayout commentDislikeZone = (LinearLayout) ViewFinder.findChildViewById(root, id);
      if (commentDislikeZone == null) {
        break missingId;
      }

      id = R.id.comment_left_guideline;
      // Guideline is a ConstraintLayout helper rather than a visible widget, yet it is required
      // and stored like the other children.
      Guideline commentLeftGuideline = (Guideline) ViewFinder.findChildViewById(root, id);
      if (commentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.comment_like_image;
      ImageView commentLikeImage = (ImageView) ViewFinder.findChildViewById(root, id);
      if (commentLikeImage == null) {
        break missingId;
      }

      id = R.id.comment_like_number;
      TextView commentLikeNumber = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentLikeNumber == null) {
        break missingId;
      }

      id = R.id.comment_like_zone;
      LinearLayout commentLikeZone = (LinearLayout) ViewFinder.findChildViewById(root, id);
      if (commentLikeZone == null) {
        break missingId;
      }

      id = R.id.comment_new_banner_line_left;
      // Both banner line views must be ComposeView instances, so replacing either with a classic
      // view in the layout would break the cast.
      ComposeView commentNewBannerLineLeft = (ComposeView) ViewFinder.findChildViewById(root, id);
      if (commentNewBannerLineLeft == null) {
        break missingId;
      }

      id = R.id.comment_new_banner_line_right;
      ComposeView commentNewBannerLineRight = (ComposeView) ViewFinder.findChildViewById(root, id);
      if (commentNewBannerLineRight == null) {
        break missingId;
      }

      id = R.id.comment_new_banner_text;
      TextView commentNewBannerText = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentNewBannerText == null) {
        break missingId;
      }

      id = R.id.comment_off_topic;
      TextView commentOffTopic = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentOffTopic == null) {
        break missingId;
      }

      id = R.id.comment_right_indicator;
      // The barrier variable is reused for this second barrier ID. As with the first barrier, the
      // result only decides whether inflation continues.
      barrier = (Barrier) ViewFinder.findChildViewById(root, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.comment_tag;
      TextView commentTag = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentTag == null) {
        break missingId;
      }

      id = R.id.comment_user_member_since;
      TextView commentUserMemberSince = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentUserMemberSince == null) {
        break missingId;
      }

      id = R.id.comment_user_pseudo;
      TextView commentUserPseudo = (TextView) ViewFinder.findChildViewById(root, id);
      if (commentUserPseudo == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ItemCommentBinding((ConstraintLayout) root, commentActionBtn, commentActions,
          commentAvatarIcon, commentAvatarPoop, commentBackReply, commentBackReplyBottom,
          commentBackReplyTop, commentButtonVisibility, commentContent, commentContentLayout,
          commentCreatedAt, commentDislikeImage, commentDislikeNumber, commentDislikeZone,
          commentLeftGuideline, commentLikeImage, commentLikeNumber, commentLikeZone,
          commentNewBannerLineLeft, commentNewBannerLineRight, commentNewBannerText,
          commentOffTopic, commentTag, commentUserMemberSince, commentUserPseudo);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a missing comment_tag stops the block after 24 successful lookups and reports that
    // entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
