/*
 * Opens the legal notices page in WebViewActivity. The URL is built from the configured current
 * language plus a fixed section fragment, and the given anchor goes into the intent alongside it.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context
import com.altetor.qoqa.views.activities.WebViewActivity
import kotlin.jvm.internal.Lambda

class OpenLegalNoticesAction(
    private val fragment: ForumNeedPhoneAuthenticationFragment,
    private val context: Context,
    private val anchor: String
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = this.fragment
        val activity = fragment.c0()
        val url = "https://www.dealshop.example/" + fragment.configManager.currentLanguage + "/legal_notices#anchor_tou_9"
        val intent = WebViewActivity.IntentBuilder.createIntent(this.context, url, this.anchor)
        t4.a_2.a_3.b(activity, intent, null)
    }
}
