/*
 * Holds a paged list of comments for a product or a reply thread, plus an FAQ list, and passes
 * both to the UI through LiveData. loadMore fetches one page with retries and merges it into the
 * CommentsState kept in state. It then moves on a separate counter for newer or older pages, and
 * uiState runs every state through CommentFilterMapper. toggleSortOrder and refresh clear the list
 * and counters before asking for page 1 again. Setting filter loads the choices for that category
 * into actionEvents, and postComment swaps the server's answer into the list.
 */
package checkout2

import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.models.CommentsModel
import app.models.OfferStatusRepository
import app.models.PostsRepository
import app.models.WebsitesRepository
import app.models.AppPreferences
import app.support2.CoroutineErrorHandler
import app.support2.RepostableLiveData
import app.support2.SingleEventLiveData
import app.support2.ViewUtils
import app.support2.retryIO
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.viewmodel2.CommentFilterMapper
import app.viewmodel2.CommentMarkFaqErrorDialog
import app.viewmodel2.ErrorLogger
import app.viewmodel2.ErrorMessageMapper
import app.viewmodel2.OfferSelectedAction
import app.viewmodel2.ReplaceCommentFunction
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.body.NewComment
import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.Faq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class CommentsViewModel : ViewModel(), KoinComponent {

    /**
     * Sort orders are plain Ints that IntDef checks only at compile time. DESC goes with a
     * reversed layout and ASC with a normal one, as toggleSortOrder shows.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SortOrder.DESC, SortOrder.ASC)
    private annotation class SortOrder {
        companion object {

            const val DESC = 1
            const val ASC = 2
        }
    }

    /**
     * The whole snapshot is replaced through copy on each repost, so a change to one field always
     * carries the current values of the others.
     */
    data class CommentsState(
            val comments: List<Comment>,
            val scrollTo: Comment?,
            val showEmptyView: Boolean,
            val reverseLayout: Boolean)

    private val config: PostsRepository by inject()
    val authRepository: AppPreferences by inject()
    private val account: WebsitesRepository by inject()

    val offerRepository: OfferStatusRepository by inject()

    private val commentRepository: CommentsModel by inject()
    /**
     * Set to false once a newer page's meta reports isLastPage. After that, newer loads return at
     * once until resetPagination sets it back to true.
     */
    private var hasNewerPages: Boolean = true
    var productId: String? = null
    var parentComment: Comment? = null

    // "-1" stores the value without loading any category selection
    var filter: String = ""
        set(value) {
            // The checks below read filter, which by now returns the new value. Storing "-1"
            // starts no lookup, while an empty or unknown value takes the last branch and sets
            // actionEvents to null.
            field = value
            if (value == "-1") return
            if (filter == "Offer") {
                offerRepository.observeOffer(categoryId, productId, true, false)
                        .subscribe(OfferSelectedAction(this), ErrorLogger)
                        .let(disposables::add)
            }
            else if (filter == "Website") {
                viewModelScope.launch(
                        CoroutineErrorHandler()) {
                    val websites = account.getBlockingWebsites()

                    actionEvents.value =
                            SelectCategoryForComment(
                                    websites.map { it.id.toInt() to it.name }
                            )

                }
            }
            else if (filter == "Post") {
                viewModelScope.launch(
                        CoroutineErrorHandler()) {
                    // A null kind is paired with -1 rather than an ordinal.
                    val posts = config.getPostKinds()
                    actionEvents.value = SelectCategoryForComment(
                            posts.map { (it.kind?.ordinal ?: -1) to it.localizedKind }
                    )
                }
            }
            else {
                FirebaseCrashlytics.getInstance().log("$filter not implemented")
                actionEvents.value = null
            }
        }
    /**
     * Passed as is to getComments and getFaqs, so "-1" goes out until a category is chosen.
     */
    var categoryId = "-1"
    /**
     * Page counters start at 1 and only move after a page loads successfully.
     */
    private var newerPage: Int = 1
    private var olderPage: Int = 1

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    val dialogEvents = SingleEventLiveData<(AlertDialogBuilder) -> Unit>()
    val faqs = MutableLiveData<List<Faq>>()
    val actionEvents = MutableLiveData<Any?>()

    private val disposables = CompositeDisposable()

    @SortOrder
    var sortOrder: Int = SortOrder.DESC
        private set
    private var hasOlderPages: Boolean = true
    private val state = RepostableLiveData<CommentsState>()

    /**
     * Each repost of state runs through the mapper again before observers of uiState see it.
     */
    val uiState: LiveData<CommentsState> = state.map(CommentFilterMapper(this)::apply)

    init {
        // reverseLayout starts true to match the DESC default. isLoading stays true until the
        // first load ends.
        state.setValue(CommentsState(emptyList(), null, false, true))
        isLoading.value = true
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Flips DESC and ASC, empties the list, sets the matching layout direction and loads page 1 of
     * the new order.
     */
    fun toggleSortOrder() {
        sortOrder = when (sortOrder) {
            SortOrder.DESC -> SortOrder.ASC
            SortOrder.ASC -> SortOrder.DESC
            else -> throw NoWhenBranchMatchedException()
        }
        resetPagination()

        when (sortOrder) {
            SortOrder.DESC -> state.repost { it.copy(reverseLayout = true) }
            SortOrder.ASC -> state.repost { it.copy(reverseLayout = false) }
        }
        // Page 1 of the new order (the list's PageLoader asks the pages after it).
        loadMore(true) {}
    }

    fun loadMore(newer: Boolean, onComplete: () -> Unit) {
        // A top-level list, with no parentComment, only pages newer comments. Older pages exist
        // only inside a reply thread.
        if (parentComment == null && !newer) {
            onComplete()
            return
        }

        if (newer && !hasNewerPages) {
            onComplete()
            return
        }
        if (!newer && !hasOlderPages) {
            onComplete()
            return
        }
        state.repost { it.copy(showEmptyView = false) }

        isLoading.value = true
        val page = if (newer) newerPage else olderPage
        // Tells the server which end to page from. In DESC, a newer load sends last = false and an
        // older load sends true; ASC sends the opposite.
        val last = when (sortOrder) {
            SortOrder.DESC -> !newer
            SortOrder.ASC -> newer
            else -> throw NoWhenBranchMatchedException()
        }

        viewModelScope.launch {
            try {
                // Any error still thrown after the retries goes to the catch below. The page
                // counters then stay as they are.
                val (comments, meta) = retryIO(3) {
                    commentRepository.getComments(
                            filter, categoryId, page,
                            parentComment?.createdAt, last, productId, parentComment?.id)
                }

                // A missing meta counts as more pages remaining.
                val lastPageReached = meta != null && meta.isLastPage

                if (lastPageReached) {
                    if (newer) {
                        hasNewerPages = false
                    }
                    else {
                        hasOlderPages = false
                    }
                }

                // The empty view is shown only when the first page of a top-level list comes back
                // empty. An empty later page just adds nothing.
                if (parentComment == null && page == 1 && comments.isEmpty()) {
                    state.repost { it.copy(showEmptyView = true) }
                }
                else {
                    val currentComments: MutableList<Comment> =
                            ArrayList<Comment>(
                                    state.value?.comments ?: emptyList<Comment>())

                    // Ids are taken from the list as it was before this page. For example, if the
                    // list holds a and b and the page brings b and c, only c is added.
                    val alreadyFetched: (Comment) -> Boolean =
                            currentComments.map { it.id to true }.toMap()
                                    .let { fetchedIds -> { comment -> fetchedIds.containsKey(comment.id) } }

                    // append a newer page or prepend an older page
                    if (newer) {
                        currentComments.addAll(comments.filterNot(alreadyFetched))
                    }
                    else {
                        // Older pages go in at index 0 and keep their own order, so they appear
                        // above what is already loaded.
                        currentComments.addAll(
                                0, comments.filterNot(alreadyFetched)
                        )
                    }

                    // scroll to current comment
                    val positionTarget =
                            if (parentComment != null && page == 1) parentComment else null
                    // The parent comment is the scroll target only on the first page of a thread.
                    // Later pages set scrollTo back to null.
                    state.repost { it.copy(comments = currentComments, scrollTo = positionTarget) }
                }


                // The counter moves only after a success; a failure skips this, so the same page
                // is asked for next time.
                // It moves past the page asked, so two loads of one page at once (the list's scroll
                // paging and a reload) do not skip the next one.
                if (newer) {
                    newerPage = page + 1
                }
                else {
                    olderPage = page + 1
                }
            }
            catch (e: Throwable) {
                Logger2.d(e)
            }

            // Runs after both success and failure, because the catch above takes every Throwable.
            isLoading.value = false
            onComplete()
        }
    }

    /** Reloads the comments from their first page, and the FAQ (the FAQ list's pull-to-refresh calls it). */
    fun refresh() {
        // Clears the list before loading, so the first page is merged into an empty list.
        resetPagination()
        loadMore(true) {}
        refreshFaq()
    }

    fun resetPagination() {
        // showEmptyView is left unchanged here; the next loadMore sets it to false.
        state.repost { it.copy(comments = emptyList(), scrollTo = null) }
        olderPage = 1
        newerPage = 1
        hasNewerPages = true
        hasOlderPages = true
    }

    /**
     * The FAQ request uses the current language, filter and categoryId. On failure, a server-error
     * dialog is queued instead of the list changing.
     */
    fun refreshFaq() {
        viewModelScope.launch {
            try {
                val faqComments =
                        retryIO(3) {
                            commentRepository.api.getFaqs(
                                    commentRepository.config.language, filter, categoryId
                            )
                        }
                this@CommentsViewModel.faqs.value = faqComments
            }
            catch (e: Throwable) {
                Logger2.d(e)
                dialogEvents.value = { dialog ->
                    dialog.setMessage(R.string.error_contact_server)
                    dialog.setPositiveButton(android.R.string.ok, null)
                }
            }
        }
    }

    fun postComment(
            commentId: String?,
            mutedText: String?,
            muted: Boolean) {
        // A null id does nothing. The request body sets only its last argument, which is the
        // opposite of muted.
        if (commentId == null) return
        val newComment = NewComment(null, null, null, null, null, null, !muted)
        // The answer comes on Retrofit's IO thread; the state and dialog LiveData are set on the main thread.
        this.commentRepository.createCommentFor(commentId, newComment).toMaybe()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete { error ->
                    Logger2.d(error)
                    // The message stays null unless an HttpException body holds an errors list.
                    // That list is joined through ErrorMessageMapper.
                    var errorMessage: String? = null
                    if (error is HttpException) {
                        val errors = ViewUtils.parseError(error).errors
                        if (errors != null) {
                            errorMessage = errors.joinToString(
                                    transform = ErrorMessageMapper)
                        }
                    }
                    CommentMarkFaqErrorDialog(errorMessage)
                            .run(dialogEvents::setValue)
                    // Returning true turns the error into a completion, so doOnSuccess is skipped
                    // and the subscription ends without an error.
                    true
                }
                .doOnSuccess { comment ->
                    refreshFaq()

                    // The comment with commentId is replaced by the server's answer, with
                    // mutedText passed along. refreshFaq runs first so the FAQ list reloads too.
                    state.repost(
                            ReplaceCommentFunction(commentId, comment, mutedText)
                    )
                }
                .subscribe()
                .let(disposables::add)
    }
}
