/*
 * Sets up the support bot inside retryIO, so the whole block, loading included, may run more than
 * once. It loads the categories for the phone and keeps those whose type matches. It preselects
 * the category whose id equals orderNumber and makes the message editable. It then moves the bot
 * to POST_TRICK if a category is selected, otherwise to ASK_CATEGORY.
 */
package app.viewmodel2

import app.support2.SosBot
import app.support2.retryIO
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import kotlinx.coroutines.CoroutineScope

internal class SupportBotStartLambda(private val viewModel: SupportClaimViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        retryIO {
            val categories: List<CustomerServiceWebsiteCategory> = viewModel.categoriesState.categoriesFor(viewModel.phone)
            val bot: SosBot = viewModel.claimStore
            bot.categories = categories.filter { it.category?.type == viewModel.category }
            // The search covers the full unfiltered list; when orderNumber is null,
            // selectedCategory keeps whatever value it had before.
            viewModel.orderNumber?.also { orderNumber: String ->
                bot.selectedCategory = categories.firstOrNull { it.category?.id == orderNumber }
            }

            if (bot.categories.isNullOrEmpty() && bot.selectedCategory == null) { // Fall back to all categories when none match
                bot.categories = categories
            }

            bot.isMessageEditable = true
            // For example, if orderNumber matches no id, selectedCategory is null and the bot asks
            // for a category.
            val sosState: SosBot.SosState = if (bot.selectedCategory != null) SosBot.SosState.POST_TRICK else SosBot.SosState.ASK_CATEGORY
            bot.changeState(sosState)
        }
    }
}
