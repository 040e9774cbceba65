/*
 * Shows a rounded row with a title, an optional subtitle, and either an information arrow, a
 * toggle switch, or neither. The constructor inflates the layout, checks that each required view
 * exists and builds the binding. setState then picks one of three looks and click behaviours from
 * the state. setSwitchValue sets the switch without firing onSwitchChange. The listeners call
 * select and onSwitchChange through the properties at event time, so reassigning those lambdas
 * later still takes effect.
 */
package com.altetor.qaraq.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ch.alpsoft.qoqa.ui.R
import databinding.DisabledBuyButtonBinding
import androidx.core.graphics.drawable.DrawableCompat

class DisabledBuyButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * When infoEnabled and switchEnabled are both true, setState uses the info look.
     */
    data class DisabledBuyButtonState(
        val title: String? = null,
        val subtitle: String? = null,
        val infoEnabled: Boolean = false,
        val switchEnabled: Boolean = false
    )

    private val binding: DisabledBuyButtonBinding

    /**
     * Runs when the row is tapped in info mode.
     */
    var select: () -> Unit = {}

    /**
     * Receives the new checked value from user toggles, but not from setSwitchValue.
     */
    var onSwitchChange: ((Boolean) -> Unit) = {}

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so view is the
        // layout's own root rather than this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_disabled_buy_button, this, false)
        addView(view)

        // every required view must exist in the inflated layout
        val compatSwitch = view.findViewById<SwitchCompat>(R.id.compatSwitch)
            ?: throw missingView(view, R.id.compatSwitch)
        val informationIcon = view.findViewById<ImageView>(R.id.informationIcon)
            ?: throw missingView(view, R.id.informationIcon)
        val subtitle = view.findViewById<TextView>(R.id.subtitle)
            ?: throw missingView(view, R.id.subtitle)
        // This view is only checked for presence; the binding does not keep it.
        view.findViewById<LinearLayout>(R.id.textZone)
            ?: throw missingView(view, R.id.textZone)
        val title = view.findViewById<TextView>(R.id.title)
            ?: throw missingView(view, R.id.title)

        // The cast requires the layout's root to be a ConstraintLayout; any other root throws a
        // ClassCastException here.
        binding = DisabledBuyButtonBinding(view as ConstraintLayout, compatSwitch, informationIcon, subtitle, title)

        // The switch track is tinted once at construction, and setState never changes it.
        DrawableCompat.setTint(
            binding.compatSwitch.trackDrawable,
            ContextCompat.getColor(context, R.color.shadeDark9)
        )
    }

    /**
     * The message uses the full resource name of the missing ID, in the form package:id/name.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    fun setState(state: DisabledBuyButtonState) {
        binding.title.text = state.title

        with(binding.subtitle) {
            text = state.subtitle
            // A null, empty or whitespace-only subtitle such as " " hides the view, which removes
            // it from the layout.
            isVisible = state.subtitle.isNullOrBlank().not()
        }


        // set visibility of switch/arrow & click listener & background
        if (state.infoEnabled) {
            // arrow
            binding.informationIcon?.isVisible = true
            binding.compatSwitch?.isVisible = false
            binding.root.setBackgroundResource(R.drawable.rounded_corner_shade_black)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.textNegativeContrastHigh))
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.textNegativeContrastHigh))
            binding.root.setOnClickListener { select() }
        } else if (state.switchEnabled) {
            // switch
            binding.informationIcon?.isVisible = false
            binding.compatSwitch?.isVisible = true
            binding.root.setBackgroundResource(R.drawable.rounded_corner_shade_black)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.textNegativeContrastHigh))
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.textNegativeContrastHigh))
            // Switch mode attaches the same forwarding listener that setSwitchValue detaches and
            // restores.
            binding.compatSwitch.setOnCheckedChangeListener { _, isChecked -> onSwitchChange(isChecked) }
            // A tap anywhere on the row toggles the switch, and the toggle then fires the checked
            // listener.
            binding.root.setOnClickListener { binding.compatSwitch.toggle() }
        } else {
            binding.informationIcon?.isVisible = false
            binding.compatSwitch?.isVisible = false
            binding.root.setBackgroundResource(R.drawable.rounded_corner_shade_light_7)
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.textPositiveContrastMedium))
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.textPositiveContrastMedium))
            // The empty listener replaces any earlier one, so a row that was in info or switch
            // mode stops reacting to taps. The hidden switch keeps its old checked listener.
            binding.root.setOnClickListener { }
        }
    }


    fun setSwitchValue(value: Boolean) {
        // Detaching the listener first stops this programmatic change from reaching
        // onSwitchChange. Reattaching it afterwards also installs the listener even if setState
        // never chose switch mode.
        binding.compatSwitch.setOnCheckedChangeListener(null)
        binding.compatSwitch.isChecked = value
        binding.compatSwitch.setOnCheckedChangeListener { _, isChecked -> onSwitchChange(isChecked) }
    }
}
