/*
 * Replaces the emoji-capable text view's typeface with the Inter font, and keeps a bold style if
 * the layout attributes already set one.
 */
package com.altetor.qoqa.views.utils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.emoji.widget.EmojiTextView
import ch.alpsoft.qoqa.ui.R
import androidx.core.content.res.ResourcesCompat

class InterEmojiTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : EmojiTextView(context, attrs, 0) {

    init {
        // Bold is reapplied as a style because assigning the font by itself would replace the bold
        // typeface.
        if (typeface?.isBold == true) {
            setTypeface(ResourcesCompat.getFont(context, R.font.inter), Typeface.BOLD)
        } else {
            typeface = ResourcesCompat.getFont(context, R.font.inter)
        }
    }

}
