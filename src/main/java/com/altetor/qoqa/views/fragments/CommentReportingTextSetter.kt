/*
 * Fills the given TextView with the fragment's localized prompt asking for a comment reporting
 * reason, taking one argument and returning Unit.
 */
package com.altetor.qoqa.views.fragments

import android.widget.TextView
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class CommentReportingTextSetter(val fragment: CommentsFragment) : Lambda<Unit>(1), Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        textView.setText(fragment.getString(R.string.comment_reporting_reason_asking))
    }
}
