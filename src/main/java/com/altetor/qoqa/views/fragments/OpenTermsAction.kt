/*
 * Opens the terms page in a WebViewActivity with the given title. The page address is built from
 * the fragment's current language setting, and the activity is started from the fragment's
 * activity.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.altetor.qoqa.views.activities.WebViewActivity
import kotlin.jvm.internal.Lambda

class OpenTermsAction(
    val fragment: NeedEmailAuthenticationFragment,
    val composeView: ComposeView,
    val title: String
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		// requireActivity throws when the fragment is not attached, so this action must run while
		// it is.
		val activity = fragment.requireActivity()
		val intent = WebViewActivity.IntentBuilder.createIntent(
			composeView.context,
			"https://www.shop.example/${fragment.settings.currentLanguage}/legal_notices#anchor_tou_9",
			title
		)
		ContextCompat.startActivity(activity, intent, null)
	}
}
