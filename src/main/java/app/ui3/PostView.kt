/*
 * A full-post view made of a toolbar and a vertical RecyclerView, whose PostHeaderAdapter is built
 * from the constructor arguments. Night mode is read once at construction, both for the adapter
 * and for the black or white background. setPost hands the post to the adapter and links the
 * toolbar to the navigation controller.
 */
package app.ui3

import app.listeners.PostHeaderAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Post
import databinding.ViewPostBinding
import androidx.navigation.ui.setupWithNavController
import app.support2.ViewUtils

/**
 * The lint warning is suppressed because the only constructor takes extra arguments, so this view
 * can be created in code and not from XML.
 */
@SuppressLint("ViewConstructor")
class PostView(
	context: Context,
	lifecycle: LifecycleOwner,
	val findNavController: NavController,
	updateDate: String,
	draftUpdate: String,
	onComment: () -> Unit
) : FrameLayout(context) {

	val binding: ViewPostBinding

	val adapter: PostHeaderAdapter

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.view_post, this, false)
		addView(view)
		val postContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.postContent)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.postContent))
		val postHeaderToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.postHeaderToolbar)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.postHeaderToolbar))
		binding = ViewPostBinding(view as ConstraintLayout, postContent, postHeaderToolbar)
		adapter = PostHeaderAdapter(
			lifecycle,
			findNavController,
			ViewUtils.isNightMode(context),
			updateDate,
			draftUpdate,
			onComment
		)
		setBackgroundColor(if (ViewUtils.isNightMode(context)) Color.BLACK else Color.WHITE)
		// Children may draw outside this view's bounds, and transitions animate the children
		// individually rather than treating this view as one group.
		clipChildren = false
		isTransitionGroup = false
		postContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		postContent.adapter = adapter
		// Turning off change animations means item updates are redrawn in place without the
		// default cross-fade.
		postContent.itemAnimator = DefaultItemAnimator().apply {
			supportsChangeAnimations = false
		}
	}

	fun setPost(post: Post) {
		adapter.setPost(post)
		// The toolbar is set up again on every setPost call, not once.
		binding.postHeaderToolbar.setupWithNavController(findNavController)
	}
}
