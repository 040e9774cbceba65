package com.altetor.qoqa.views.utils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.emoji.widget.EmojiTextView
import ch.alpsoft.qoqa.ui.R
import v4.f_2

/**
 * Both parameters are required here; only the (context, attrs) constructor exists.
 */
class InterEmojiTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : EmojiTextView(context, attrs, 0) {

    init {
        // Reads the typeface set from XML before replacing it, so a bold style survives the switch
        // to Inter.
        if (typeface?.isBold == true) {
            setTypeface(f_2.b(context, R.font.inter), Typeface.BOLD)
        } else {
            typeface = f_2.b(context, R.font.inter)
        }
    }

}
