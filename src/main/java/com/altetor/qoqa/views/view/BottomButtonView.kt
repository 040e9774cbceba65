/*
 * Builds an action button in code from three children stacked in a RelativeLayout: a centred
 * label, a centred spinner and a translucent white overlay. Two delegated flags control what is
 * shown. Setting isDisabled shows the overlay. Setting inProgress swaps the label for the spinner
 * and disables the view. Their delegates call the companion helpers, which reach the private
 * setters. The label comes from styled attributes and is upper-cased while allCaps is true.
 */
package com.altetor.qoqa.views.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import ch.alpsoft.qoqa.ui.R
import app.listeners.ItemClickListener
import app.payment.RequestMapper
import app.support2.ViewUtils
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

class BottomButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private val textView: TextView = TextView(context)
    private val progressBar: ProgressBar = ProgressBar(context)
    private val disabledOverlay: View = View(context)

    /**
     * The delegate reacts after every assignment, including one that repeats the current value.
     */
    var isDisabled: Boolean by DisabledProperty(false, this)
    var inProgress: Boolean by ProgressProperty(false, this)
    /**
     * Both setText overloads read this flag, so changing it affects only later calls.
     */
    var allCaps: Boolean = true

    init {
        // The overlay is added last, so it draws above the label and the spinner.
        addView(textView)
        addView(progressBar)
        addView(disabledOverlay)

        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        textView.setTypeface(ResourcesCompat.getFont(textView.context, R.font.inter), Typeface.BOLD)

        (textView.layoutParams as LayoutParams).apply {
            // The cast above works because addView gave the child RelativeLayout.LayoutParams.
            addRule(CENTER_IN_PARENT)
        }


        progressBar.indeterminateDrawable.apply {
            androidx.core.graphics.drawable.DrawableCompat.setTint(this, Color.WHITE)
        }
        progressBar.isIndeterminate = true
        progressBar.visibility = View.GONE

        (progressBar.layoutParams as LayoutParams).apply {
            addRule(CENTER_IN_PARENT)
        }


        disabledOverlay.visibility = View.GONE

        disabledOverlay.setBackgroundColor(Color.WHITE)
        disabledOverlay.alpha = 0.6f

        (disabledOverlay.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }

        setBackgroundResource(R.drawable.background_bottom_button_accent)


        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BottomButtonView,
                0, 0)
        try {
            val buttonText = a.getString(0)
            // Attribute index 1 defaults to true when it is absent.
            allCaps = a.getBoolean(1, true)
            if (allCaps) {
                // setText upper-cases the text again when allCaps holds, and doing it twice
                // changes nothing.
                setText(buttonText?.uppercase(Locale.getDefault()))
            } else {
                setText(buttonText)
            }
        } finally {
            a.recycle()
        }

    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Every listener, including null, is wrapped in an ItemClickListener built with this view
        // and 2.
        super.setOnClickListener(ItemClickListener(this, 2, l))
    }

    @Suppress("unused")
    fun setText(text: String?) {
        // Null becomes an empty label.
        var value = text ?: ""
        if (allCaps) {
            value = value.uppercase(Locale.getDefault())
        }
        textView.text = value
    }

    @Suppress("unused")
    fun setText(@StringRes res: Int) {
        // getText can return styled text, but the allCaps branch converts it to a plain String and
        // drops its spans.
        var value = context.getText(res)
        if (allCaps) {
            value = value.toString().uppercase(Locale.getDefault())
        }
        textView.text = value
    }

    private fun setDisabledView(isDisabled: Boolean) {
        disabledOverlay.visibility = if (isDisabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setProgressShow(inProgress: Boolean) {
        if (inProgress) {
            textView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            // While loading, the view is disabled so it cannot be clicked again. Turning progress
            // off sets isEnabled to true whatever its earlier value was.
            isEnabled = false
        } else {
            textView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            isEnabled = true
        }
    }

    companion object {

        /**
         * These static entry points let the delegate classes reach the private setters.
         */
        @JvmStatic
        fun updateDisabledView(view: BottomButtonView, isDisabled: Boolean) {
            view.setDisabledView(isDisabled)
        }

        @JvmStatic
        fun updateProgressShow(view: BottomButtonView, inProgress: Boolean) {
            view.setProgressShow(inProgress)
        }

    }
}
