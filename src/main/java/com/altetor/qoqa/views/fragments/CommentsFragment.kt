/*
 * Shows the comments of a post, an offer or a notification's comment, with a second tab for FAQ
 * entries, and lets the user reply, edit, report, block, flag and post comments. onCreate turns
 * the navigation arguments into a commentable type and id, hands them to CommentsViewModel and
 * subscribes the two adapters to its LiveData. onViewCreated then wires the lists, paging,
 * toolbar, tabs and input bar. CommentAdapter calls back through CommentActionListener, and
 * replyComment and editComment record whether the input bar is in reply mode or edit mode, at most
 * one at a time. sendComment passes terms, empty-text and pseudo checks before it posts through
 * CommentsModel and writes the server's comment straight into the adapter.
 */
package com.altetor.qoqa.views.fragments

import app.listeners.AddCommentFunction as AddComment
import app.listeners.SetCommentsFunction as AddComments
import app.listeners.SetCommentsStateMapper as AddFaqs
import app.listeners.AttachParentReplyFunction as AddReply
import app.listeners.ClearCommentsStateMapper as ClearFaqs
import app.listeners.CommentActionListener
import app.listeners.CommentAdapter
import app.listeners.CommentsAdapter
import app.listeners.DefaultCopyLambda as RemovePlaceholder
import app.listeners.CommentReplacer as ReplaceComment
import app.listeners.SetLoadingFlagFunction as SetReversed
import app.listeners.ReplaceCommentFunction as ShowComment
import app.listeners.ToggleHighlightAction as ShowEmptyView
import app.listeners.ShowLoader
import app.deeplink.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.body.NewComment
import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.Faq
import ch.altetor.api.json_api.Notification
import ch.altetor.api.json_api.User
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import app.binding.FragmentCommentsBinding
import com.altetor.qoqa.utils.viewBinding
import com.altetor.qoqa.views.activities.MainActivity
import app.checkout.CommentEditDialog as EditCommentDialog
import app.screens.BaseFragment
import app.screens.CommentsFragmentArgs
import app.screens.CommentsListener
import app.screens.CommentsSubmitHandler
import app.support2.PageLoader
import insets.KeyboardInsetsCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Semaphore
import kotlinx.coroutines.launch
import app.models.CommentsModel as CommentRepository
import app.models.LanguageModel as LocaleRepository
import app.models.AppPreferences as TermsRepository
import app.models.OpinionRepository
import app.models.UserModel
import app.screens.BlockUserDialogListener
import app.support2.CoroutineErrorHandler
import app.models.WebsitesRepository as WebsiteRepository
import org.koin.android.ext.android.inject
import reports.createReportDialog
import retrofit2.HttpException
import utils.ScrollObserver
import utils.applyRefreshColors
import app.support2.ViewUtils.dialogTheme
import utils.gone
import app.support2.ViewUtils.isNightMode
import utils.navigateSafe
import utils.paddingInsetsListener
import utils.primaryTextColor
import androidx.core.graphics.drawable.DrawableCompat.setTint as tintDrawable
import app.support2.parseErrors
import utils.visible
import checkout2.CommentsViewModel

/**
 * Acts as the CommentActionListener that CommentAdapter's rows call back into (reply, edit, menu,
 * load more, delete, login), and is itself handed to CommentsListener and CommentsSubmitHandler.
 */
class CommentsFragment : BaseFragment(R.layout.fragment_comments), CommentActionListener {

    /**
     * Read from the navigation arguments in onCreate. When it is non-null the screen is in
     * conversation mode: its comment is selected, preloaded and answered to, and the toolbar gets
     * the conversation title and gradient.
     */
    private var notification: Notification? = null

    /**
     * Comment the notification is about
     */
    private var comment: Comment? = null
    /**
     * The offer's locale when an offer is passed. It becomes viewModel.productId and the locale of
     * posted comments; when it is null, localeRepository.language is used instead.
     */
    private var offerLocale: String? = null
    /**
     * Holds the offer's websiteIdentifier, which is only passed to websiteRepository.findWebsite
     * to build the screen tracking name.
     */
    private var zipCode: String? = null

    /**
     * RecyclerView
     */
    internal lateinit var commentsAdapter: CommentAdapter
    /**
     * The FAQ tab's adapter. It is built in onCreate and filled from viewModel.faqs.
     */
    private lateinit var faqAdapter: CommentsAdapter
    /**
     * Null until onViewCreated. The uiState observer sets its reverseLayout, and the safe call
     * skips that step while it is still null.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * The list's paging, held for the view's life: the list's scroll listener holds it only weakly
     */
    private var pageLoader: PageLoader? = null

    /**
     * The current Comment under reply
     */
    private var replyComment: Comment? = null

    /**
     * The current Comment under edition
     */
    private var editComment: Comment? = null

    /**
     * Passed from navArgs
     */
    private var isTabletFlag: Boolean? = null

    /**
     * Repositories
     */
    private val localeRepository: LocaleRepository by inject()
    /**
     * Supplies the current user, whose permissions decide which menu actions appear and whose
     * login changes trigger reloads.
     */
    internal val mainViewModel: UserModel by inject()
    private val websiteRepository: WebsiteRepository by inject()
    internal val commentRepository: CommentRepository by inject()
    /**
     * Kept as the Lazy itself rather than delegated with by, so a caller reaches the repository
     * through value.
     */
    internal val opinionRepository = inject<OpinionRepository>()
    private val termsRepository: TermsRepository by inject()

    /**
     * Stays empty when no argument names a type. onCreate sets it to "Post", "Offer" or the
     * notification comment's commentableType, and its value picks the tracking branch at the end
     * of onCreate.
     */
    private var commentType: String = ""
    private var commentableId: String = ""
    private var commentableTitle: String? = ""
    private var thumbnailUrl: String? = ""

    /**
     * View Binding
     */
    internal val binding by viewBinding(FragmentCommentsBinding::bind)

    /**
     * ViewModel
     */
    val viewModel: CommentsViewModel by viewModels()

    /**
     * Collects the Rx subscriptions of off-topic toggles and comment posts. It is disposed in
     * onDestroy, which drops any callback still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Properties
     */
    private val args: CommentsFragmentArgs by navArgs()

    /**
     * Reads the arguments in a fixed order: defaults, then post, then notification, then offer.
     * When several are present, the later block overwrites the type, id and title. It then
     * configures the view model and registers observers on the fragment's own lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Empty strings stand in when the arguments carry no type or id; the blocks below may
        // replace them.
        commentType = args.type ?: ""
        commentableId = args.commentableId ?: ""
        notification = args.notification
        comment = (args.notification?.about) as? Comment
        isTabletFlag = args.showContext

        // comment type come from a Post.
        if (args.post != null) {
            commentType = "Post"
            commentableId = args.post?.id ?: ""
            thumbnailUrl = args.post?.thumbnailUrl
            commentableTitle = args.post?.title
        }

        // comment type come from a notification.
        if (args.notification != null) {
            comment = (args.notification?.about) as? Comment
            commentableTitle = comment?.commentableTitle
            commentableId = comment?.commentableId ?: ""
            commentType = comment?.commentableType ?: ""

            // A notification always shows the context bar, whatever showContext says.
            isTabletFlag = true
        }

        // comment type come from an offer.
        if (args.offer != null) {
            commentType = "Offer"
            commentableId = args.offer?.id ?: ""
            offerLocale = args.offer?.locale
            args.offer?.hasVariant
            thumbnailUrl = args.offer?.mosaicOrProductUrl
            commentableTitle = args.offer?.title
            args.offer?.title
            // Used only to look up the website for the offer's screen tracking name.
            zipCode = args.offer?.websiteIdentifier
        }

        // Adapter
        commentsAdapter = CommentAdapter(this, context?.let { isNightMode(it) } == true)

        // A single fair permit is shared by all rows through one CommentLikeToggler. Actions whose
        // kind is null are ignored before they reach the toggler.
        val semaphore = Semaphore(1, true)
        val likeToggler = CommentLikeToggler(semaphore, this)
        commentsAdapter.onCommentAction = { comment, kind, holder -> kind?.let { likeToggler(comment, it, holder) } }

        // Set commentable of the view model
        val notification = notification
        // Conversation mode seeds the view model from the notification's comment. It also puts
        // that comment into the adapter and marks its id selected before any page arrives.
        if (notification != null) {
            val comment = notification.about as? Comment
            // categoryId, filter and productId take the comment's commentableId, commentableType
            // and locale. parentComment is set only in this branch.
            viewModel.categoryId = comment?.commentableId ?: ""
            viewModel.filter = comment?.commentableType ?: ""
            viewModel.parentComment = comment
            viewModel.productId = comment?.locale

            commentsAdapter.selectedCommentId = comment?.id
            comment?.let { commentsAdapter.updateCollection(ShowComment(it)) }
        } else {
            // Otherwise the view model gets the commentable chosen from the post or offer
            // arguments.
            viewModel.categoryId = commentableId
            viewModel.filter = commentType
            viewModel.productId = offerLocale
        }
        // The comments' first page is asked by the list's PageLoader once the view is made.
        viewModel.refreshFaq()

        // Set FAQ comments adapter
        faqAdapter = CommentsAdapter(object : CommentsAdapter.CommentMenuListener {
            // Builds the FAQ row menu from the signed-in user's rights. The list may end up empty,
            // which still opens the dialog with no items.
            override fun onMenuClick(user: User, faq: Faq) {
                val context = context ?: return

                //menu options
                val actions = ArrayList<Pair<String, () -> Unit>>()
                if (user.can(User.Option.EDIT_COMMENT)) {
                    actions.add(getString(R.string.comment_edit) to {
                        val dialog = EditCommentDialog()
                        val fragmentManager = parentFragmentManager
                        dialog.commentIdArg = faq.id
                        dialog.commentContentArg = faq.content
                        // The edited result is written into the comments adapter, not the FAQ
                        // adapter. The FAQ list changes only on the next refreshFaq.
                        dialog.onCommentSaved = { edited -> commentsAdapter.updateCollection(ReplaceComment(edited)) }
                        dialog.show(fragmentManager, "edit_comment_dialog")
                    })
                }
                // Only replies can be unmarked. The true flag passes the entry's current FAQ
                // state, matching how onMenu passes comment.isFaq().
                if (faq.isAReply && user.can(User.Option.MARK_AS_FAQ)) {
                    actions.add(getString(R.string.comment_unmark_as_faq) to {
                        viewModel.postComment(faq.id, faq.parentId, true)
                    })
                }

                //show menu
                MaterialAlertDialogBuilder(context, dialogTheme(context))
                        .setSingleChoiceItems(actions.map { it.first }.toTypedArray(), -1) { dialog, which ->
                            dialog.dismiss()
                            // which is the tapped row's index. It is valid for actions because the
                            // labels were mapped from that same list in order, and -1 above leaves
                            // no row preselected.
                            actions[which].second.invoke()
                        }
                        .show()
            }
        }, context?.let { isNightMode(it) } == true)

        // Sync
        viewModel.uiState.observe(this) { result ->
            val items = result?.comments

            // Each uiState emission pushes the whole comment list, then the empty-view flag, then
            // the reverse flag. A null state gives null items and false for both flags.
            commentsAdapter.updateCollection(AddComments(items))

            commentsAdapter.updateCollection(ShowEmptyView(result?.showEmptyView == true))

            // Despite its name, this holds the state's reverseLayout. It drives the layout
            // manager, the adapter and the order button text together; for example, true sets
            // comments_button_most_olds_first.
            val loadMore = result?.reverseLayout == true
            layoutManager?.reverseLayout = loadMore

            commentsAdapter.updateCollection(SetReversed(loadMore))

            if (loadMore) {
                binding.commentsOrderButton.setText(R.string.comments_button_most_olds_first)
            } else {
                binding.commentsOrderButton.setText(R.string.comments_button_most_recents_first)
            }
        }

        // A true value chooses between the adapter's ShowLoader row and commentsLoader according
        // to the adapter's current showLoading flag. A false or null value hides both.
        viewModel.isLoading.observe(this) { show ->
            if (show == true) {
                if (commentsAdapter.commentState.showLoading) {
                    commentsAdapter.updateCollection(ShowLoader(false))
                    binding.commentsLoader.visible()
                } else {
                    commentsAdapter.updateCollection(ShowLoader(true))
                    binding.commentsLoader.gone()
                }
            } else {
                binding.commentsLoader.gone()
                commentsAdapter.updateCollection(ShowLoader(false))
            }
        }

        // Each dialog event is a function that configures a fresh builder before it is shown.
        // Events that arrive with no context are dropped.
        viewModel.dialogEvents.observe(this) { configure ->
            val context = context
            if (context != null) {
                val builder = MaterialAlertDialogBuilder(context, dialogTheme(context))
                configure?.invoke(builder)
                builder.show()
            }
        }

        // Old entries are cleared before the new ones are added, so each emission replaces the
        // whole FAQ list; a null list just empties it.
        viewModel.faqs.observe(this) { faqs ->
            val items = faqs ?: emptyList()
            faqAdapter.updateCollection(ClearFaqs)
            faqAdapter.updateCollection(AddFaqs(items))
        }

        // The offer screen is tracked once the lifecycle is started and the website is found. A
        // missing website sends no screen event.
        if (commentType == "Offer") {
            lifecycleScope.launchWhenStarted {
                val website = websiteRepository.findWebsite(zipCode)
                if (website != null) {
                    val name = website.name
                    trackScreen("$name - $commentableId - comments", "comments", name ?: "", "all")
                }
            }

            // Sent at once in onCreate for every offer screen, independent of the website lookup
            // above.
            analyticsTracker.trackEvent(AnalyticsTracker.EventName.OFFER_COMMENTS_VIEWED)
        } else if (commentType == "Post") {

            // Send "post id" argument to Firebase Analytic
            trackingCallback.putVariable(AnalyticsTracker.ParamName.ARTICLE_ID, commentableId)

            // For example, commentableId "42" gives the screen name "blog - 42 - comments".
            trackScreen("blog - $commentableId - comments", "comments", "Qblog", "all")
        }

        context?.setTheme(R.style.QoQaTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Prevent MemoryLeak!
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds the view side. The adapters already exist from onCreate, so they are attached to the
     * lists here, and PageLoader takes over the first comments load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Fix paddingTop of ActionBar
        applyInsetsAndContent(binding.commentsLayout, false)

        val bottomLayout = binding.commentsBottomLayout
        // Lets the bottom input bar receive window inset animation updates, such as the keyboard
        // opening or closing.
        ViewCompat.setWindowInsetsAnimationCallback(bottomLayout, KeyboardInsetsCallback(bottomLayout))

        layoutManager = LinearLayoutManager(context)
        // Starts reversed; the next uiState emission replaces this with the value the view model
        // holds.
        layoutManager!!.reverseLayout = true
        binding.commentsList.apply {
            setHasFixedSize(true)
            layoutManager = this@CommentsFragment.layoutManager
            adapter = commentsAdapter
            itemAnimator = DefaultItemAnimator()
            visible()
        }
        // Paging: the list asks the next page when its end comes near (the first one while it is
        // empty), and the older ones around a notification's comment.
        pageLoader = PageLoader(binding.commentsList, CommentsListener(this), CommentsSubmitHandler(this))

        val faqLayoutManager = LinearLayoutManager(context)
        binding.faqList.apply {
            setHasFixedSize(true)
            layoutManager = faqLayoutManager
            adapter = faqAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // The FAQ pane stays hidden until tab 1 is selected.
        binding.faqRefreshLayout.gone()

        // Observe changes of the current user
        mainViewModel.currentUser.observe(viewLifecycleOwner) { user ->
            commentsAdapter.updateCollection { it.copy(currentUser = user) }
        }

        //Change back arrow icon in Toolbar
        binding.commentsToolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            // The back arrow finishes the whole activity rather than popping the navigation stack.
            setNavigationOnClickListener { requireActivity().finish() }
            ViewCompat.setOnApplyWindowInsetsListener(this, paddingInsetsListener(4, context))

            // Without a notification, the toolbar is plain and the order button is shown. With
            // one, the order button keeps its layout visibility and the toolbar gets the
            // conversation title on a gradient.
            if (notification == null) {
                navigationIcon?.mutate()?.let { drawable ->
                    tintDrawable(drawable, context.primaryTextColor)
                }

                setTitleTextColor(Color.BLACK)
                binding.commentsOrderButton.visible()
            } else {
                navigationIcon?.mutate()?.let { drawable ->
                    tintDrawable(drawable, ContextCompat.getColor(context, R.color.white))
                }

                setTitle(R.string.comments_conversations_title)
                setTitleTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.background_orange_to_pink)
            }
        }

        //Inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.commentsTabs, paddingInsetsListener(4, context))
        binding.commentsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 1 is the FAQ tab; any other position, including a null tab, shows the
                // comments.
                if (tab?.position == 1) {
                    binding.commentsFaqIcon.visible()
                } else {
                    binding.commentsFaqIcon.gone()
                }
                // Tab 1 is the FAQ: its header and list take the comment list's place.
                val faq = tab?.position == 1
                binding.commentsFaqLayout.isVisible = faq
                binding.faqRefreshLayout.isVisible = faq
                binding.commentsList.isVisible = !faq
            }
        })

        //Inset
        binding.commentsHeaderLayout.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, paddingInsetsListener(4, context))
        }

        // Only an explicit false hides the context bar; a null flag shows it.
        if (isTabletFlag == false) {
            binding.commentsContextBar.gone()
        } else {
            binding.commentsContextBar.visible()
            binding.commentsContextBar.apply {
                ViewCompat.setOnApplyWindowInsetsListener(this, paddingInsetsListener(4, context))
            }
            binding.commentsContextBarTitle.text = commentableTitle
        }

        // Hide the header while typing until the terms are accepted
        if (!termsRepository.forumTermsAccepted) {
            // The terms flag is checked only once, when the view is created, so accepting the
            // terms later does not remove this listener during the view's life.
            binding.commentsInput.setOnFocusChangeListener { _, focused ->
                binding.commentsHeaderLayout.isVisible = !focused
            }
        }
        binding.commentsSendButton.setOnClickListener {
            sendComment()
        }

        // Cancel reply / edition
        binding.commentsReplyCloseButton.setOnClickListener { resetReply() }

        // Scroll auto hide keyboard
        ScrollObserver(
                binding.commentsList,
                {
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                            ?.hideSoftInputFromWindow(binding.commentsInput.windowToken, 0)
                },
                {}
        ).attach()

        binding.faqRefreshLayout.applyRefreshColors()
        // The spinner is cleared at once, without waiting for refreshFaq to finish.
        binding.faqRefreshLayout.setOnRefreshListener {
            viewModel.refreshFaq()
            binding.faqRefreshLayout.isRefreshing = false
        }

        // In conversation mode, the input bar opens in reply mode on the notification's comment
        // without raising the keyboard.
        comment?.let { c ->
            onReply(c, false)
        }

        binding.commentsOrderButton.setOnClickListener { viewModel.toggleSortOrder() }
        // Calls loadMore(true) with an empty completion callback, the same call onLoadMore makes.
        binding.commentsFaqButton.setOnClickListener { viewModel.loadMore(true) {} }

        // Reload the comments when the user logs in or out
        var wasLoggedIn: Boolean? = null
        // wasLoggedIn starts null, so the first emission only records the state; a later switch
        // between logged in and logged out refreshes. For example, a user followed by null gives
        // true, then false, so refresh runs once.
        mainViewModel.currentUser.observe(viewLifecycleOwner) { user ->
            val loggedIn = user != null
            if (wasLoggedIn != null && wasLoggedIn != loggedIn) {
                viewModel.refresh()
            }
            wasLoggedIn = loggedIn
        }

        // Runs after the toolbar setup above, so its toolbar background, icon tint and title
        // colour replace the ones chosen there, in conversation mode too.
        val context = context
        if (context != null) {
            val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
            val tabColor = Color.parseColor("#686868")
            val darkTabColor = Color.parseColor("#D0D0D0")
            if (isNightMode(context)) {
                binding.commentsOrderButton.setTextColor(Color.WHITE)
                binding.commentsTabs.setBackgroundColor(Color.BLACK)
                binding.commentsTabs.setTabTextColors(darkTabColor, Color.WHITE)
                binding.commentsContextBar.setBackgroundColor(Color.BLACK)
                binding.commentsContextBarLabel.setTextColor(Color.WHITE)
                binding.commentsContextBarTitle.setTextColor(Color.WHITE)
                binding.faqList.setBackgroundColor(Color.BLACK)
                binding.commentsFaqLayout.setBackgroundColor(Color.BLACK)
                binding.commentsHeaderLayout.setBackgroundColor(Color.BLACK)
                binding.commentsList.setBackgroundColor(Color.BLACK)
                binding.commentsActionsLayout.setBackgroundColor(Color.BLACK)
                binding.commentsHeaderText.setTextColor(Color.WHITE)
                binding.commentsSendButton.setTextColor(Color.WHITE)
                binding.commentsInput.setBackgroundResource(R.drawable.background_comments_input_dark)
                binding.commentsInput.setTextColor(Color.WHITE)
                binding.commentsFaqTitle.setTextColor(Color.WHITE)
                binding.commentsFaqSubtitle.setTextColor(Color.WHITE)
                binding.commentsFaqButton.setTextColor(Color.WHITE)
                binding.commentsReplyTitle.setTextColor(Color.WHITE)
                binding.commentsReplySubtitle.setTextColor(Color.WHITE)
                binding.commentsFaqIcon.setColorFilter(Color.WHITE)
                binding.commentsReplyCloseImage.setColorFilter(Color.WHITE)
                binding.commentsToolbar.apply {
                    setBackgroundColor(Color.BLACK)
                    navigationIcon?.mutate()?.let { drawable ->
                        tintDrawable(drawable, Color.WHITE)
                    }
                    setTitleTextColor(Color.WHITE)
                }
            } else {
                binding.commentsOrderButton.setTextColor(accentColor)
                binding.commentsTabs.setBackgroundColor(Color.WHITE)
                binding.commentsTabs.setTabTextColors(tabColor, Color.BLACK)
                binding.commentsContextBar.setBackgroundColor(Color.WHITE)
                binding.commentsContextBarLabel.setTextColor(Color.parseColor("#6D6D72"))
                binding.commentsContextBarTitle.setTextColor(Color.parseColor("#5C5C5C"))
                binding.faqList.setBackgroundColor(Color.WHITE)
                binding.commentsFaqLayout.setBackgroundColor(Color.WHITE)
                binding.commentsHeaderLayout.setBackgroundColor(Color.WHITE)
                binding.commentsList.setBackgroundColor(Color.WHITE)
                binding.commentsActionsLayout.setBackgroundColor(Color.WHITE)
                binding.commentsHeaderText.setTextColor(accentColor)
                binding.commentsSendButton.setTextColor(accentColor)
                binding.commentsInput.setBackgroundResource(R.drawable.background_comments_input)
                binding.commentsInput.setTextColor(Color.parseColor("#7a797b"))
                binding.commentsReplyTitle.setTextColor(Color.parseColor("#7a797b"))
                binding.commentsReplySubtitle.setTextColor(Color.parseColor("#7a797b"))
                binding.commentsFaqTitle.setTextColor(Color.parseColor("#6D6D72"))
                binding.commentsFaqSubtitle.setTextColor(Color.parseColor("#5C5C5C"))
                binding.commentsFaqButton.setTextColor(accentColor)
                binding.commentsFaqIcon.setColorFilter(Color.parseColor("#7a797b"))
                binding.commentsReplyCloseImage.setColorFilter(accentColor)
                binding.commentsToolbar.apply {
                    setBackgroundColor(Color.WHITE)
                    navigationIcon?.mutate()?.let { drawable ->
                        tintDrawable(drawable, context.primaryTextColor)
                    }
                    setTitleTextColor(Color.BLACK)
                }
            }
        }
    }

    /**
     * Clears any edit or reply first, so the two modes never overlap, then stores the target.
     * sendComment later reads replyComment and the subtitle text set here.
     */
    @SuppressLint("SetTextI18n")
    override fun onReply(comment: Comment, focusOnKeyboard: Boolean) {
        //Clear
        resetReply()

        //Reply Comment
        replyComment = comment

        //1. Show Keyboard
        if (focusOnKeyboard) {
            binding.commentsInput.requestFocus()
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.showSoftInput(binding.commentsInput, InputMethodManager.SHOW_IMPLICIT)
        }

        //2. Show Subject
        binding.commentsReplyTitle.setText(R.string.comment_bottom_title_response)
        binding.commentsReplySubtitle.apply {
            // This exact text becomes the reply's prefix; for example, pseudo "anna" puts "@anna:
            // " before the message.
            text = "@${comment.userPseudo}"
        }

        //3. FADE-IN!!!
        binding.commentsReplyLayout.apply {
            // Alpha is set to zero before the view is made visible, so animateIn fades it in from
            // transparent without a flash at full opacity.
            alpha = 0f

            //3.1 Set visible!
            this.visible()

            //3.2 Animate!
            animateIn()
        }
    }

    /**
     * Protects a draft: non-blank input asks for confirmation unless it equals the content of the
     * comment already being edited. Confirming empties the input and calls onEdit again, which
     * then passes this check.
     */
    override fun onEdit(comment: Comment) {
        val context = context ?: return

        //Ask before dropping a text that is not the one being edited
        if (binding.commentsInput.text.toString().trim { it <= ' ' }.isNotEmpty() &&
                (editComment == null ||
                        editComment!!.content != binding.commentsInput.text.toString())
        ) {
            MaterialAlertDialogBuilder(context, dialogTheme(context))
                    .setMessage(R.string.comment_delete_content)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        binding.commentsInput.setText("")
                        onEdit(comment)
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                    }
                    .show()

            return
        }

        //Clear
        resetReply()

        //Swap-Text
        binding.commentsInput.apply {
            // Replaces any draft with the comment's text; resetReply above cleared editComment,
            // and it is set again below, so sendComment takes the update path.
            setText("")
            append(comment.content)
        }

        //Editing Comment
        editComment = comment

        //1. Show Keyboard
        binding.commentsInput.requestFocus()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.showSoftInput(binding.commentsInput, InputMethodManager.SHOW_IMPLICIT)

        //2. Show Subject (Edition mode)
        binding.commentsReplyTitle.apply {
            setText(R.string.comment_bottom_title_edit_self)
        }
        binding.commentsReplySubtitle.apply {
            text = comment.content
        }

        //3. FADE-IN!!!
        binding.commentsReplyLayout.apply {
            alpha = 0f

            //3.1 Show!
            visible()

            //3.2 Animate!
            animateIn()
        }
    }

    /**
     * Assumes the host activity is MainActivity; the unchecked cast throws for any other host.
     */
    override fun onLoginRequired() {
        val activity = activity as MainActivity
        activity.openLogin(null)
    }

    /**
     * Builds the row menu from what the comment carries and the user's rights. Reporting needs an
     * id, blocking needs a userId, and the other actions need permissions; with none, an empty
     * dialog opens.
     */
    override fun onMenu(comment: Comment) {
        val context = context ?: return

        //menu options
        val actions = ArrayList<Pair<String, () -> Unit>>()
        val commentId = comment.id
        if (commentId != null) {
            actions.add(getString(R.string.comment_reporting) to {
                // The reason callback launches reportCommentCoroutine in lifecycleScope with
                // CoroutineErrorHandler, so a failure goes to that handler, and the work is
                // cancelled together with the lifecycle.
                createReportDialog(
                        requireContext(),
                        { viewModel.refresh() },
                        null,
                        { reason: String -> lifecycleScope.launch(CoroutineErrorHandler()) { reportCommentCoroutine(this@CommentsFragment, commentId, reason) } },
                        R.string.comment_reporting_cta_report
                ).show()
            })
        }
        val userId = comment.userId
        if (userId != null) {
            actions.add(getString(R.string.comment_block_user) to {
                MaterialAlertDialogBuilder(context, dialogTheme(context))
                        .setMessage(R.string.comment_block_user)
                        .setPositiveButton(android.R.string.ok, BlockUserDialogListener(this, userId, comment))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
            })
        }
        if (mainViewModel.user?.can(User.Option.COMMENT_OFF_TOPIC) == true) {
            actions.add(getString(R.string.comment_off_topic) to {
                val id = comment.id
                if (id != null) {
                    // Toggles the off topic flag of the comment
                    val body = NewComment(spam = comment.isSpam != true)
                    // An isSpam of null or false sends true, and true sends false. The comment the
                    // server returns replaces the row, and a failure shows the generic server
                    // error.
                    commentRepository.createCommentFor(id, body)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ updated -> commentsAdapter.updateCollection(ReplaceComment(updated)) }, {
                                MaterialAlertDialogBuilder(context, dialogTheme(context))
                                        .setMessage(R.string.error_contact_server)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .show()
                            })
                            .let(disposables::add)
                }
            })
        }
        if (mainViewModel.user?.can(User.Option.EDIT_COMMENT) == true) {
            actions.add(getString(R.string.comment_edit) to {
                val id = comment.id
                val content = comment.content
                val dialog = EditCommentDialog()
                val fragmentManager = parentFragmentManager
                dialog.commentIdArg = id
                dialog.commentContentArg = content
                val adapter = commentsAdapter
                dialog.onCommentSaved = { edited -> adapter.updateCollection(ReplaceComment(edited)) }
                dialog.show(fragmentManager, "edit_comment_dialog")
            })
        }
        // Both branches make the same call and differ only in the label. postComment receives the
        // current FAQ state to decide the direction.
        if (mainViewModel.user?.can(User.Option.MARK_AS_FAQ) == true && comment.isAReply()) {
            if (!comment.isFaq()) {
                actions.add(getString(R.string.comment_mark_as_faq) to {
                    viewModel.postComment(comment.id, comment.parentId, comment.isFaq())
                })
            } else {
                actions.add(getString(R.string.comment_unmark_as_faq) to {
                    viewModel.postComment(comment.id, comment.parentId, comment.isFaq())
                })
            }
        }
        if (mainViewModel.user?.isAdmin == true) {
            actions.add(getString(R.string.comment_show_user_bo) to {
                // Appends the comment's user id to the back-office base. A device with no handler
                // for the URI raises ActivityNotFoundException, which is caught, so the tap does
                // nothing.
                val url = BACK_OFFICE_USERS_URL + comment.userId
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                }
            })
        }

        //show menu
        MaterialAlertDialogBuilder(context, dialogTheme(context))
                .setSingleChoiceItems(actions.map { it.first }.toTypedArray(), -1) { dialog, which ->
                    dialog.dismiss()
                    actions[which].second.invoke()
                }
                .show()
    }

    override val isFullscreen: Boolean get() = false

    override fun onCommentStateChanged(comment: Comment?, newState: Boolean) = Unit
    override fun onCommentClicked(comment: Comment?) = Unit
    /**
     * Next-page request from the adapter; the empty lambda ignores completion.
     */
    override fun onLoadMore() = viewModel.loadMore(true) {}
    /**
     * A deletion reloads the whole list through the view model rather than removing the row
     * locally.
     */
    override fun onCommentDeleted(comment: Comment?) = viewModel.refresh()

    /**
     * Leaves both modes and hides the bar without clearing the input text, so a typed draft
     * survives a cancel.
     */
    private fun resetReply() {
        replyComment = null
        editComment = null

        binding.commentsReplyLayout.apply {
            visibility = View.GONE
        }
    }

    /**
     * Asks for acceptance unless the stored terms flag is set or the user already has comments. A
     * null user counts as having none.
     */
    private fun needsTermsAcceptance(): Boolean =
            !termsRepository.forumTermsAccepted && mainViewModel.user?.hasComments != true

    /**
     * Runs its gates in order: terms, context, non-blank text, then pseudo. Each gate stops the
     * send, and the terms and pseudo gates call sendComment again once they are satisfied. Only
     * after all of them does it lock the input and post.
     */
    private fun sendComment() {
        if (needsTermsAcceptance()) {
            showTermsDialog {
                sendComment()
            }
            return
        }
        val context = context ?: return
        // The trim drops every character at or below a space, so a message of only whitespace
        // counts as empty.
        val messageToPost = binding.commentsInput.text.toString().trim { it <= ' ' }
        if (messageToPost.isEmpty()) {
            MaterialAlertDialogBuilder(context, dialogTheme(context))
                    .setMessage(R.string.comment_empty_error)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            return
        }

        // A pseudo is needed before posting
        if (mainViewModel.user?.hasPseudo == false) {
            // Only an explicit false asks for a pseudo; a null user goes straight on to posting.
            val userModel = mainViewModel
            val scope = lifecycleScope
            // Retries the whole send, which rereads the input and checks every gate again.
            val onPseudoCreated: (String) -> Unit = { sendComment() }

            val builder = MaterialAlertDialogBuilder(context, dialogTheme(context))
            builder.setTitle(R.string.comment_create_pseudo_title)
            val messageView = TextView(builder.context)
            messageView.setText(R.string.comment_create_pseudo_message)
            val pseudoInput = EditText(builder.context)
            pseudoInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            pseudoInput.hint = context.getString(R.string.qonnexion_field_pseudo)
            // 24 dp in pixels; at density 2.0 this is 48 px on each side.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).toInt()
            val layout = LinearLayout(builder.context)
            layout.orientation = LinearLayout.VERTICAL
            layout.setPadding(padding, padding, padding, padding)
            layout.addView(messageView)
            layout.addView(pseudoInput)
            builder.setView(layout)
            builder.setPositiveButton(R.string.comment_create_pseudo_validate) { _, _ ->
                val pseudo = pseudoInput.text.toString()
                scope.launch {
                    // runCatching turns any exception from updatePseudo into a failure, which
                    // shows the server error dialog instead of retrying the send.
                    if (runCatching { userModel.updatePseudo(pseudo) }.isSuccess) {
                        onPseudoCreated(pseudo)
                    } else {
                        MaterialAlertDialogBuilder(context, dialogTheme(context))
                                .setMessage(R.string.error_contact_server)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                    }
                }
            }
            builder.setNegativeButton(R.string.comment_create_pseudo_not_now) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
            return
        }
        binding.commentsInput.isEnabled = false //disabled during posting, to prevent edit/post the same comment twice
        binding.commentsSendButton.isEnabled = false //disabled during posting, to prevent edit/post the same comment twice

        val composeManager: Single<Comment>
        // An edit sends the new text to the edited comment's id with its original parentId and no
        // reply prefix.
        if (editComment != null) {

            //update
            val locale = offerLocale ?: localeRepository.language
            val post = NewComment(
                    locale,
                    messageToPost,
                    commentableType = commentType,
                    commentableId = commentableId,
                    parentId = editComment?.parentId
            )
            composeManager = commentRepository.createCommentFor(editComment?.id, post)
        } else {

            //create
            var parentId: String? = null
            var prefix = ""
            // A reply to a reply is attached to the thread's top comment: parentId is the target's
            // parentId, or the target's id when it has none. For example, a target with id "c7"
            // and parentId "c2" gives "c2".
            replyComment?.also { target ->
                parentId = target.parentId
                        ?: target.id
                prefix = "${binding.commentsReplySubtitle.text}: "
            }
            val locale = offerLocale ?: localeRepository.language
            val post = NewComment(
                    locale,
                    prefix + messageToPost,
                    commentableType = commentType,
                    commentableId = commentableId,
                    parentId = parentId
            )
            composeManager = commentRepository.createComment(post)
        }
        // ignoreElement and onErrorComplete end the chain quietly after doOnSuccess or doOnError
        // has run, so the bare subscribe() never gets an error that RxJava would pass to its
        // global error handler.
        composeManager
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { item ->
                    binding.commentsInput.setText("")
                    // A new comment first switches the list to reverseLayout order if needed and
                    // applies RemovePlaceholder. It is then inserted as a reply or as a top-level
                    // comment, according to item.parentId.
                    if (editComment == null) {
                        val state = viewModel.uiState.value
                        if (state != null && !state.reverseLayout) {
                            viewModel.toggleSortOrder()
                        }
                        commentsAdapter.updateCollection(RemovePlaceholder)
                        if (item.parentId != null) {
                            commentsAdapter.updateCollection(AddReply(item))
                        } else {
                            commentsAdapter.updateCollection(AddComment(item, commentsAdapter))
                        }
                        // Posted to the RecyclerView, so the lookup and the scroll run in a later
                        // main-thread pass after the updates above; a null index skips the scroll.
                        commentsAdapter.recyclerView?.post { commentsAdapter.commentState.indexOfComment(item, false)?.let { commentsAdapter.recyclerView?.scrollToPosition(it) } }
                    } else {
                        commentsAdapter.updateCollection(ReplaceComment(item))
                        
                    }
                    binding.commentsSendButton.isEnabled = true //re-enabled when the composer finished
                    binding.commentsInput.isEnabled = true //re-enabled when the composer finished
                    // resetReply runs last because editComment is read above to choose the branch.
                    resetReply()
                }
                .doOnError { error ->
                    binding.commentsSendButton.isEnabled = true
                    binding.commentsInput.isEnabled = true
                    // Only HTTP errors are parsed. Code 49 and code 41 lead to their
                    // authentication screens, other parsed errors show their details, and non-HTTP
                    // errors show the generic server message.
                    val errors = (error as? HttpException)?.let { parseErrors(it) }
                    if (errors?.hasErrors(49) == true) {
                        findNavController().navigateSafe(
                                ActionOnlyNavDirections(R.id.action_commentsFragment_to_needEmailAuthenticationFragment)
                        )
                    } else if (errors?.hasErrors(41) == true) {
                        findNavController().navigateSafe(
                                ActionOnlyNavDirections(R.id.action_commentsFragment_to_needPhoneAuthenticationFragment)
                        )
                    } else {
                        val message = if (errors != null) {
                            // Details are joined with ", "; for example, "a" and "b" give "a, b".
                            // If no error has a detail, the message is empty.
                            errors.mapNotNull { it.detail }.joinToString()
                        } else {
                            getString(R.string.error_contact_server)
                        }
                        MaterialAlertDialogBuilder(context, dialogTheme(context))
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                    }
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
                .let(disposables::add)
    }

    /**
     * Loads url into the context bar image with Coil, cropped to a circle.
     */
    fun loadContextImage(url: String?) {
        val image = binding.commentsContextBarImage
        image.load(url) {
            transformations(CircleCropTransformation())
        }
    }

    /**
     * A click forwards to MainActivity.openCommentable; with any other host, the click does
     * nothing.
     */
    fun setContextBarClick(commentableType: String, commentableId: String) {
        binding.commentsContextBar.setOnClickListener {
            (activity as? MainActivity)?.openCommentable(commentableType, commentableId)
        }
    }

    /**
     * Showing the terms leaves the flag unset and does not call onAccepted, so the pending send is
     * dropped. Accepting stores the flag through termsRepository and then calls onAccepted.
     */
    private fun showTermsDialog(onAccepted: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(requireContext(), dialogTheme(requireContext()))
        builder.setMessage(getString(R.string.comment_need_accept_terms))
        builder.setNegativeButton(getString(R.string.comment_show_terms)) { _, _ ->
            (activity as? MainActivity)?.openTerms()
        }
        builder.setPositiveButton(getString(R.string.comment_accept_terms)) { _, _ ->
            termsRepository.setForumTermsAccepted(true)
            onAccepted()
        }
        builder.show()
    }

    private fun animateIn() {
        // Fades the reply bar to full opacity over 400 ms, starting from the zero alpha its
        // callers set.
        binding.commentsReplyLayout.animate()?.alpha(1f)?.setDuration(400L)?.start()
    }

    companion object {
        /**
         * The admin menu action joins this base with a user id.
         */
        private const val BACK_OFFICE_USERS_URL = "https://backoffice.example/users/"
    }

}
