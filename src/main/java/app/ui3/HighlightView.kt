/*
 * Builds a vertical list of highlight rows (title, text and icon) inside a translucent panel, from
 * either the legacy JSON component or the newer API component. Both bind methods follow the same
 * path. They clear prior children, create an inner vertical LinearLayout with 24dp top and bottom
 * padding and a background chosen by theme, inflate one row per item, then attach the panel at
 * full width. The stored darkTheme flag drives the panel and row colors. The two methods differ
 * only in where the icon URL comes from.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.HighlightTextIconBinding
import app.support2.dpToPx
import app.support2.hide
import ch.altetor.api.json.HiglightComponent
import ch.altetor.api.json_api.ComponentHighlight
import coil.imageLoader
import coil.request.ImageRequest

class HighlightView(context: Context) : LinearLayout(context) {

    /**
     * Set only by bindHighlight; bindLegacyHighlight leaves whatever value it held before.
     */
    var highlight: ComponentHighlight? = null
    /**
     * Overwritten on every bind, with a null argument treated as false.
     */
    var darkTheme = false

    /**
     * Created on first use and then reused for every row inflated afterward.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Icon URLs here come from each item's picto svg field, and a null component produces an empty
     * padded panel.
     */
    fun bindLegacyHighlight(component: HiglightComponent?, darkTheme: Boolean?) {
        this.darkTheme = darkTheme ?: false

        // Clearing first makes each bind replace earlier content instead of stacking a second
        // panel.
        removeAllViews()
        val highlightsLayout = LinearLayout(context)
        highlightsLayout.orientation = VERTICAL
        highlightsLayout.setPadding(
            0,
            dpToPx(24, context).toInt(),
            0,
            dpToPx(24, context).toInt()
        )

        if (this.darkTheme) {
            highlightsLayout.setBackgroundColor(Color.parseColor("#7F000000"))
        } else {
            highlightsLayout.setBackgroundColor(Color.parseColor("#99FFFFFF"))
        }

        component?.items?.forEach { highlightItem ->
            val itemBinding = HighlightTextIconBinding.inflate(inflater, highlightsLayout)
            // Each row is inflated into the panel and only added to it explicitly after its views
            // are configured.
            val title = itemBinding.title as TextView
            title.text = highlightItem.title?.trim()

            val text = itemBinding.text
            text.text = highlightItem.text?.trim()

            val icon = itemBinding.icon

            // In dark theme, the icon, title and text are all drawn in a fixed light color. In
            // light theme only the icon is tinted, so text colors come from the row layout.
            if (this.darkTheme) {
                icon.setColorFilter(Color.parseColor("#FFFFFF"))
                title.setTextColor(Color.parseColor("#FFFFFF"))
                text.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                icon.setColorFilter(Color.parseColor("#282828"))
            }

            var icon_url = highlightItem.picto?.svg

            // The load is enqueued before the blank check, so a row with no URL still issues a
            // request and only afterward hides its icon.
            icon.context.imageLoader.enqueue(
                ImageRequest.Builder(icon.context)
                    .data(icon_url)
                    .target(icon)
                    .build()
            )

            // A blank or missing URL hides the icon, and a blank text hides the body, leaving just
            // the title in the row.
            if (icon_url.isNullOrBlank()) {
                icon.hide()
            }
            if (highlightItem.text.isNullOrBlank()) {
                text.hide()
            }

            highlightsLayout.addView(itemBinding.root)
        }
        addView(highlightsLayout)

        // This must run after addView, because the panel only receives layout params, generated by
        // this LinearLayout, when it is added; read earlier, the params would be null and the cast
        // would fail.
        val params = highlightsLayout.layoutParams as LayoutParams
        params.width = LayoutParams.MATCH_PARENT
        highlightsLayout.layoutParams = params
    }

    /**
     * Stores the component first and then iterates over the stored field, so the loop and the type
     * check both see this same component.
     */
    fun bindHighlight(component: ComponentHighlight, darkTheme: Boolean?) {
        this.highlight = component
        this.darkTheme = darkTheme ?: false

        removeAllViews()
        val highlightsLayout = LinearLayout(context)
        highlightsLayout.orientation = VERTICAL
        highlightsLayout.setPadding(
            0,
            dpToPx(24, context).toInt(),
            0,
            dpToPx(24, context).toInt()
        )

        if (this.darkTheme) {
            highlightsLayout.setBackgroundColor(Color.parseColor("#7F000000"))
        } else {
            highlightsLayout.setBackgroundColor(Color.parseColor("#99FFFFFF"))
        }

        this.highlight?.items?.forEach { highlightItem ->
            val itemBinding = HighlightTextIconBinding.inflate(inflater, highlightsLayout)
            val title = itemBinding.title as TextView
            title.text = highlightItem.title?.trim()

            val text = itemBinding.text
            text.text = highlightItem.text?.trim()

            val icon = itemBinding.icon

            if (this.darkTheme) {
                icon.setColorFilter(Color.parseColor("#FFFFFF"))
                title.setTextColor(Color.parseColor("#FFFFFF"))
                text.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                icon.setColorFilter(Color.parseColor("#282828"))
            }

            // Rows take their icon from pictogramUrl unless the highlight type overrides it below.
            var icon_url = highlightItem.pictogramUrl
            // Text-only highlights show no pictogram
            if (this.highlight?.type == ComponentHighlight.HighlightType.TEXT) {
                icon_url = null
            }

            icon.context.imageLoader.enqueue(
                ImageRequest.Builder(icon.context)
                    .data(icon_url)
                    .target(icon)
                    .build()
            )

            if (icon_url.isNullOrBlank()) {
                icon.hide()
            }
            if (highlightItem.text.isNullOrBlank()) {
                text.hide()
            }

            highlightsLayout.addView(itemBinding.root)
        }
        addView(highlightsLayout)

        val params = highlightsLayout.layoutParams as LayoutParams
        params.width = LayoutParams.MATCH_PARENT
        highlightsLayout.layoutParams = params

    }

}
