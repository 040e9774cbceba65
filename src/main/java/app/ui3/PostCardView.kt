/*
 * A card view for a post preview. It inflates item_post_card, builds its binding by hand and gives
 * the card and category label elevation. setNightMode touches only colours and backgrounds, while
 * setPost touches only image and text content. The two can therefore be called in either order.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PostPreview
import coil.load
import com.altetor.qoqa.views.utils.InterEmojiTextView
import com.altetor.qoqa.views.view.HeightRatioImageView
import databinding.ItemPostCardBinding
import app.support2.dpToPx

class PostCardView(context: Context) : FrameLayout(context) {

	val binding: ItemPostCardBinding

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.item_post_card, this, false)
		addView(view)
		// Each lookup throws with the resource name of the missing id, so a layout mismatch fails
		// at construction.
		val itemPostCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.item_post_card)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_post_card))
		val itemPostCategory = ViewBindings.findChildViewById<TextView>(view, R.id.item_post_category)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_post_category))
		val itemPostComments = ViewBindings.findChildViewById<TextView>(view, R.id.item_post_comments)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_post_comments))
		val itemPostDate = ViewBindings.findChildViewById<TextView>(view, R.id.item_post_date)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_post_date))
		val itemPostImage = ViewBindings.findChildViewById<HeightRatioImageView>(view, R.id.item_post_image)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_post_image))
		val itemPostLead = ViewBindings.findChildViewById<InterEmojiTextView>(view, R.id.item_post_lead)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_post_lead))
		val itemPostTitle = ViewBindings.findChildViewById<InterEmojiTextView>(view, R.id.item_post_title)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_post_title))
		// The inflated root is cast to LinearLayout and becomes the binding root.
		binding = ItemPostCardBinding(
			view as LinearLayout,
			itemPostCard,
			itemPostCategory,
			itemPostComments,
			itemPostDate,
			itemPostImage,
			itemPostLead,
			itemPostTitle
		)
		// Elevations are given in dp and converted to pixels: 4dp for the card, 2dp for the
		// category label.
		ViewCompat.setElevation(itemPostCard, 4.dpToPx(context).toFloat())
		ViewCompat.setElevation(itemPostCategory, 2.dpToPx(context).toFloat())
	}


	fun setNightMode(nightMode: Boolean) = with(binding) {
		if (nightMode) {
			itemPostTitle.setTextColor(Color.WHITE)
			itemPostComments.setTextColor(Color.WHITE)
			itemPostCard.setBackgroundColor(Color.parseColor("#303030"))
			itemPostDate.setTextColor(Color.WHITE)
			itemPostComments.setTextColor(Color.WHITE)
			itemPostLead.setTextColor(Color.WHITE)
		} else {
			itemPostTitle.setTextColor(Color.BLACK)
			itemPostComments.setTextColor(Color.WHITE)
			itemPostCard.setBackgroundColor(Color.WHITE)
			// The eight-digit form carries an alpha byte first, so the date is drawn in
			// translucent black.
			itemPostDate.setTextColor(Color.parseColor("#89000000"))
			// This later call decides the day-mode colour of the comment count, replacing the
			// white set above.
			itemPostComments.setTextColor(Color.parseColor("#636363"))
			itemPostLead.setTextColor(Color.parseColor("#636363"))
		}
	}

	fun setPost(post: PostPreview) = with(binding) {
		// Coil loads the thumbnail URL into the image view asynchronously.
		itemPostImage.load(post.thumbnailUrl)
		itemPostTitle.text = post.title
		itemPostLead.text = post.lead
		// A null publishedAt leaves the date text null, so the field shows nothing.
		val dateParts: String? = post.publishedAt?.toString("d MMMM Y")
		itemPostDate.text = dateParts
		itemPostCategory.text = post.kindLocalized

		// The plural form is chosen by commentsCount, and the same count is passed as the string
		// argument; in English, 1 picks the "one" form and 3 picks "other".
		itemPostComments.text = context.resources.getQuantityString(
			R.plurals.number_comments, post.commentsCount, post.commentsCount.toString()
		)
	}
}
