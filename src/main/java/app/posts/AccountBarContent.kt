/*
 * Wraps the alerts view model and nav controller into a composable callback that returns a
 * full-screen dialog state, built by Logger2.createDialogState from a preview loader and a
 * navigation handler.
 */
package app.posts

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import checkout2.AccountAlertsViewModel
import components.FullScreenDialogState
import kotlin.jvm.internal.Lambda
import logging.Logger2

internal class AccountBarContent(
	private val previewSource: AccountAlertsViewModel,
	private val navController: NavController
) : Lambda<FullScreenDialogState>(2), (Composer, Int) -> FullScreenDialogState {

	override operator fun invoke(composer: Composer, changed: Int): FullScreenDialogState {
		// Start and end must stay paired around the state creation.
		composer.startReplaceableGroup(1610664939)
		val s = Logger2.createDialogState(
				PreviewSourceLoader(previewSource),
				NavigationHandler(navController),
				composer,
		)
		composer.endReplaceableGroup()
		return s
	}
}
