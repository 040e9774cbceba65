package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.api.ApiService
import app.models.LanguageModel
import app.models.OpinionRepository
import app.models.UserModel
import app.payment.RequestMapper
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PollComponent
import com.altetor.qoqa.databinding.ComponentPollItemBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * A poll component of a page: its title, then one row per item with a vote button. The user's
 * opinions are fetched when the view is created (ComponentPollBindCoroutine); a vote goes through
 * [OnLinkClickListener].
 */
@SuppressLint("ViewConstructor")
class ComponentPollView(
    context: Context,
    @JvmField var component: PollComponent,
    val navController: NavController,
    val lifecycleOwner: LifecycleOwner,
    val darkModeActive: Boolean,
) : LinearLayout(context), KoinComponent {

    /** What the opinions fetch needs: the signed-in user, the API and the language. */
    class PollRepository(val session: UserModel, val api: ApiService, val settings: LanguageModel)

    val pollRepository = PollRepository(get(), get(), get())
    val opinionRepository: OpinionRepository by inject()
    val disposables = CompositeDisposable()

    init {
        orientation = VERTICAL
    }

    /** Fills the view; called once it is added to its parent. */
    fun create() {
        lifecycleOwner.lifecycleScope.launch { ComponentPollBindCoroutine(this@ComponentPollView) }
    }

    fun addTitleView() {
        val title = TextView(context)
        title.text = component.title
        title.setTextColor(if (darkModeActive) Color.WHITE else Color.BLACK)
        addView(title)
    }

    /** Voting needs an account: offers the login screen. */
    fun showLoginPrompt() {
        MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context))
            .setMessage(R.string.poll_login_required)
            .setPositiveButton(R.string.poll_login) { _, _ -> RequestMapper.navigateToId(navController, R.id.action_login, null) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Binds every item row again: a vote given or taken back changes whether the other rows can
     * still vote (max_opinions_per_user), not only the row tapped.
     */
    fun bindItems() {
        for (i in 0 until childCount) {
            val row = getChildAt(i) as? PollItemView ?: continue
            row.item?.let { row.bind(component, it) }
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /** One poll item: image, title, text, winner rank, and its vote button with the vote count. */
    @SuppressLint("ViewConstructor")
    class PollItemView(
        context: Context,
        @JvmField val onClickLike: (PollItemView, PollComponent.Item) -> Unit,
        @JvmField val findNavController: NavController,
        val darkModeActive: Boolean,
    ) : LinearLayout(context) {

        val binding = ComponentPollItemBinding.inflate(LayoutInflater.from(context), this, true)

        /** Shows the item's vote state; the button votes, or takes the vote back once given. */
        /** The item this row shows, from its last bind. */
        var item: PollComponent.Item? = null

        fun bind(component: PollComponent, item: PollComponent.Item) {
            this.item = item
            val voted = !item.userOpinions.isNullOrEmpty()
            binding.itemVoteButton.setText(if (voted) R.string.poll_voted else R.string.poll_vote)
            binding.itemVoteButton.isEnabled = voted || component.hasMoreVote
            binding.itemVoteButton.setOnClickListener { onClickLike(this, item) }
            binding.itemVotesCount.text = if (component.showOpinions == true) (item.likesCount ?: DEFAULT_VALUE).toString() else ""
            binding.itemVotesCount.setTextColor(if (darkModeActive) Color.WHITE else Color.BLACK)
        }

        companion object {
            /** The count shown for an item the server sent without one. */
            const val DEFAULT_VALUE = 0
        }
    }
}
