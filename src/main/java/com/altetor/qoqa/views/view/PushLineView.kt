/*
 * Shows a row with a label and a switch, and exposes the label text and a light or dark text
 * colour. The switch is reached only through binding.
 */
package com.altetor.qoqa.views.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import binding.PushLineBinding

import ch.alpsoft.qoqa.ui.R

class PushLineView : ConstraintLayout {
    val binding: PushLineBinding

    /**
     * Inflates view_push_line straight into this layout. A NullPointerException naming the id is
     * thrown if any of the four children is missing. Only the switch and text are kept.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_push_line, this)
        findViewById<View>(R.id.pushLineFooter) ?: (throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.pushLineFooter)}"))
        val pushLineSwitch = findViewById<SwitchCompat>(R.id.pushLineSwitch) ?: (throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.pushLineSwitch)}"))
        val pushLineText = findViewById<TextView>(R.id.pushLineText) ?: (throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.pushLineText)}"))
        findViewById<View>(R.id.pushLineUpper) ?: (throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.pushLineUpper)}"))

        binding = PushLineBinding(this, pushLineSwitch, pushLineText)
    }

    /**
     * Reads and writes the label's text directly, so this property holds no separate copy.
     */
    var text: CharSequence
        get() = binding.pushLineText.text
        set(value) {
            binding.pushLineText.text = value
        }

    /**
     * Uses white text for dark backgrounds and black otherwise.
     */
    fun setDarkMode(dark: Boolean) {
        if (dark) binding.pushLineText.setTextColor(Color.WHITE)
        else binding.pushLineText.setTextColor(Color.BLACK)
    }
}
