/*
 * Fetches the signed-in user's opinions for a poll component, attaches them to its items, then
 * builds, fills and adds one item view per item below a title. A failed fetch is only logged, so
 * the views are still built, and items keep whatever opinions they already held. Opinions are set
 * on the items before any item view is created and bound.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import app.logging.Logger2
import app.support2.hide
import app.support2.show
import app.ui3.ComponentPollView.PollItemView as ComponentPollItemView
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json_api.Opinion
import coil.load
import kotlin.coroutines.cancellation.CancellationException
import com.altetor.qoqa.exceptions.NotConnectedException

suspend fun ComponentPollBindCoroutine(v: ComponentPollView) {
    val component = v.component
    // A component without an id returns here, so not even the title view is added.
    val id = component.id ?: return
    try {
        val pollRepository = v.pollRepository
        // A missing header throws into the generic catch below, which logs it and lets the layout
        // continue.
        val token = pollRepository.session.getAuthorizationHeader() ?: throw NotConnectedException(0)
        val result = pollRepository.api.getPollOpinions(token, id, pollRepository.settings.language)
        // Each item takes the first opinion list holding any entry for its id, and that whole list
        // is mapped. For example, with lists [[id 5, id 6], [id 7]], item 6 gets both mapped
        // opinions and item 9 gets null.
        component.items?.forEach { item ->
            item.userOpinions = result.firstOrNull { opinions ->
                opinions.any { it.opinionableId == item.id }
            }?.map { userOpinion ->
                Opinion(
                    "Component::Poll::Item",
                    userOpinion.opinionableId,
                    userOpinion.kind,
                    userOpinion.id
                )
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so the generic catch below does not swallow coroutine cancellation.
        throw e
    } catch (e: Exception) {
        Logger2.d(e)
    }
    // The title is added before the item views, so it comes first in the container.
    v.addTitleView()
    component.items?.forEach { item ->
        val ctx: Context = v.context
        val link = OnLinkClickListener(v)
        val itemView = ComponentPollItemView(ctx, link, v.navController, v.darkModeActive)
        v.addView(itemView)
        if (component.kind != PollComponent.Kind.IMAGE) {
            itemView.binding.componentPollItemImage.hide()
        } else {
            with(itemView.binding.componentPollItemImage) {
                load(item.mediaUrl)
                setOnClickListener(PollMediaClickListener(itemView, component, item))
            }
        }
        itemView.binding.itemTitle.text = item.title

        val text: String? = item.text
        itemView.binding.itemText.setText(text)
        // A null or blank rank leaves the rank view as it is; it is only shown for a non-blank
        // value.
        val winnerRank: String? = item.winnerRank.takeUnless { it.isNullOrBlank() }
        if (winnerRank != null) {
            itemView.binding.itemWinnerRank.setText(winnerRank)
            itemView.binding.itemWinnerRank.show()
        }
        if (itemView.darkModeActive) {
            itemView.binding.itemTitle.setTextColor(Color.WHITE)
            itemView.binding.itemText.setTextColor(Color.WHITE)
        } else {
            itemView.binding.itemTitle.setTextColor(Color.BLACK)
            itemView.binding.itemText.setTextColor(Color.parseColor("#89000000"))
        }
        // Called last, after the image, texts and colors are set.
        itemView.bind(component, item)
    }
}
