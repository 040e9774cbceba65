/*
 * On invoke, appends the comment's userId to a fixed admin users address and opens the result
 * through ViewUtils.openUrl in the given context.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context
import app.support2.ViewUtils
import ch.altetor.api.json_api.Comment
import kotlin.jvm.internal.Lambda

class OpenUserProfile(val comment: Comment, val context: Context) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val url = "https://backoffice.example/admin/users/" + comment.userId
        ViewUtils.openUrl(context, url)
    }
}
