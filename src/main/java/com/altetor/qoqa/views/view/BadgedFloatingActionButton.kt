/*
 * Pairs a floating action button with a BadgeView taken from an inflated layout. The button icon
 * comes from a styled attribute. The badge is hidden unless its text parses as a positive count.
 * The init block first inflates and binds the child views and then reads the attributes. After
 * that, tint calls go to the button and badge text goes to the badge.
 */
package com.altetor.qoqa.views.view

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.content.res.AppCompatResources
import databinding.MapperSource3
import androidx.core.view.ViewCompat
import app.support2.ViewUtils

class BadgedFloatingActionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private val binding: MapperSource3

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_badged_fab, this, false)
        addView(root)

        // Because this local helper returns Nothing, the elvis lookups below can fail with the
        // missing view's resource name.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val badge = ViewBindings.findChildViewById<View>(root, R.id.badged_fab_badge) as BadgeView? ?: missingView(R.id.badged_fab_badge)
        val fab = ViewBindings.findChildViewById<View>(root, R.id.badged_fab_fab) as FloatingActionButton? ?: missingView(R.id.badged_fab_fab)
        binding = MapperSource3(root as ConstraintLayout, badge, fab)
        // Lets the inflated child draw past this layout's bounds.
        clipChildren = false

        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.BadgedFloatingActionButton, 0, 0)
        try {
            // Index 0 is the first attribute of the styleable. The default -1 marks it as absent,
            // and the check below treats 0 the same way, which leaves the button without an image.
            val drawableId = a.getResourceId(0, -1)
            val drawable = if (drawableId > 0) {
                AppCompatResources.getDrawable(context, drawableId)
            } else {
                null
            }

            binding.fab.setImageDrawable(drawable)

        } finally {
            // Recycling in finally returns the typed array even when loading the drawable throws.
            a.recycle()
        }

        val topMargin = ViewUtils.dpToPx(12, context)

        // The 12 dp value is used as the badge's elevation, which raises it in Z order above the
        // button.
        ViewCompat.setElevation(binding.badge, topMargin.toFloat())
    }

    /**
     * Tint is sent to the inner button, not to this container.
     */
    override fun setBackgroundTintList(list: ColorStateList?) {
        binding.fab.setBackgroundTintList(list)
    }

    fun getBadgeCount(): String? = binding.badge.text?.toString()

    /**
     * Null or non-numeric text counts as 0. "3" shows the badge, while "0", "-1", "abc" or null
     * hide it, although the text is still stored.
     */
    fun setBadgeCount(value: String?) {
        binding.badge.text = value
        val count: Int = try {
            value?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }

        binding.badge.visibility = if (count <= 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

}
