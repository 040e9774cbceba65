/*
 * Displays a post through a PostView built in onCreateView. The view is first filled with a Post
 * made from navigation arguments, then updated from stateMediator through PostFragmentBindAction,
 * while view-model commands go to PostNavigationHandler. In preview mode the fragment opens the
 * comments screen once on resume. The like/bookmark action passed to PostView sends logged-out
 * users to login.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.action.ActionCommentsFragment
import app.action.ActionLogin
import app.screens.BaseFragment
import app.screens.PostFragmentArgs
import app.screens.PostFragmentBindAction
import app.screens.PostNavigationHandler
import app.ui3.PostView
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Post
import ch.altetor.api.json.PostStatus
import app.viewmodel2.PostBookmarkToggle
import app.viewmodel2.PostLikeViewModel
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostFragment : BaseFragment() {
	private val args: PostFragmentArgs by navArgs()
	/**
	 * Set from isPreview in onCreate and consumed by the first onResume.
	 */
	private var shouldSendPost = false
	private val viewModel by viewModel<PostLikeViewModel> { parametersOf(args.postId, args.isPreview) }
	/**
	 * For a logged-out user this resets the status state and navigates to login; otherwise it
	 * marks liking as in progress and runs PostBookmarkToggle in viewModelScope, so the work is
	 * not tied to the view.
	 */
	private val loginGatedAction: () -> Unit = {
		val model = viewModel
		if (!model.userRepository.isLoggedIn()) {
			model.statusState.value = PostStatus(false)
			model.navigateTo(ActionLogin(null, null, null, true, true))
		} else {
			model.likingState.value = true
			model.viewModelScope.launch { PostBookmarkToggle(model)() }
		}
	}
	init {
		// Gives the fragment a non-null arguments bundle from construction.
		arguments = Bundle()
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		context?.setTheme(R.style.QoQaTheme)
		shouldSendPost = args.isPreview
	}
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		PostView(requireContext(), this, findNavController(), args.sharedImageTag.orEmpty(), args.sharedTitleTag.orEmpty(), loginGatedAction)
	override fun onDestroyView() {
		super.onDestroyView()
		(view as PostView).binding.postContent.setAdapter(null)
	}
	override fun onResume() {
		super.onResume()
		// The cast holds because onCreateView always returns a PostView.
		val binding = (view as PostView).binding
		applyInsetsAndContent(binding.postHeaderToolbar, false, true)
		// The post is built on every resume but only used when the preview flag is still set.
		val post = Post(id = args.postId, title = args.title, thumbnailUrl = args.thumbnailUrl)
		if (shouldSendPost) {
			// Cleared before navigating, so coming back to this screen does not open comments
			// again.
			shouldSendPost = false
			findNavController().navigate(ActionCommentsFragment(null, false, post, null, null, null))
		}
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view as PostView
		val binding = view.binding
		applyInsetsAndContent(binding.postHeaderToolbar, false, true)
		// An unparseable date leaves publishedAt null.
		val date = try { DateTime.parse(args.date) } catch (_: Exception) { null }
		val post = Post(
			id = args.postId, title = args.title, _commentsCount = args.commentCounts, publishedAt = date,
			likesCount = args.likesCount, redactor = args.redactor, thumbnailUrl = args.thumbnailUrl,
		)
		view.setPost(post)
		viewModel.stateMediator.observe(viewLifecycleOwner, Observer(PostFragmentBindAction(view, this)))
		viewModel.commands.observe(viewLifecycleOwner, Observer(PostNavigationHandler(this)))
	}
}
