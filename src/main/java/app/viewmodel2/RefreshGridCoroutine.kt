/*
 * Fetches the component grid for this id in the configured language and stores it. Any error is
 * logged and the previous grid stays.
 */
package app.viewmodel2

import logging.Logger2

class RefreshGridCoroutine(private val viewModel: ComponentGridViewModel, private val gridId: String) {

    suspend operator fun invoke() {

        try {
            val config = viewModel.offerStatusRepository
            val lang = config.config.language
            viewModel.componentGrid.value = config.cartApi
                .getComponentGrid(gridId, lang)

        } catch (ex: Exception) {
            Logger2.error(ex)
        }
    }

}
