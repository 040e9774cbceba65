/*
 * Draws one rock-paper-scissors battle card as a framed image whose picture follows the choice
 * property. The constructor adds the image view. Outside the layout editor, it then reads the
 * starting choice from the BattleCardView styleable attributes, so a layout XML can preset a card.
 * Setting choice later swaps the drawable.
 */
package com.altetor.qoqa.sushitrain.battle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.SushiBattleCardChoice
import utils.dp

class BattleCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    val imageView = ImageView(context).apply {
        val padding = 0.dp(context).toInt()
        setPadding(padding, padding, padding, padding)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    var choice: SushiBattleCardChoice? = null
        set(value) {
            field = value
            imageView.apply {
                when (value) {
                    SushiBattleCardChoice.PAPER -> setImageResource(R.drawable.sushi_card_paper)
                    SushiBattleCardChoice.ROCK -> setImageResource(R.drawable.sushi_card_rock)
                    SushiBattleCardChoice.SCISSORS -> setImageResource(R.drawable.sushi_card_scissors)
                    null -> setImageDrawable(null)
                }
            }
        }

    init {
        setBackgroundResource(R.drawable.background_battle_card)
        addView(imageView)

        // The layout editor shows the paper picture and skips reading the attributes.
        if (isInEditMode) {
            imageView.setImageResource(R.drawable.sushi_card_paper)
        } else {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.BattleCardView, 0, 0)
            try {
                // The first styleable attribute is used as an ordinal into the enum values, so the
                // default 0 picks the first declared value.
                choice = SushiBattleCardChoice.values()[array.getInt(0, 0)]
            } finally {
                array.recycle()
            }
        }
    }
}
