package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import com.altetor.qoqa.views.activities.WebViewActivity
import kotlin.jvm.internal.Lambda

class OpenTermsAction(
    val fragment: NeedEmailAuthenticationFragment,
    val composeView: ComposeView,
    val title: String
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		val activity = fragment.c0()
		val intent = WebViewActivity.IntentBuilder.createIntent(
			composeView.context,
			"https://www.shop.example/${fragment.settings.value.language}/legal_notices#anchor_tou_9",
			title
		)
		t4.a_2.a_3.b(activity, intent, null)
	}
}
