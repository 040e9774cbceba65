/*
 * A card view that shows a title and an HTML body for either a features or an ingredients
 * component, in day or night colours. The binding is built by hand from the inflated layout.
 * bindFeatures and bindIngredients set nightMode first and then share bindContent, so the colours
 * follow that flag. Calling bindContent directly uses whatever nightMode was last set.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.FeaturesComponent
import ch.altetor.api.json.IngredientsComponent
import com.altetor.qoqa.views.utils.InterEmojiTextView
import databinding.ItemComponentFeatureBinding
import app.support2.setHtmlText

class ComponentFeatureView(context: Context) : FrameLayout(context) {

	var nightMode = false

	private val binding: ItemComponentFeatureBinding

	init {
		// The layout is inflated without attaching and then added, so this FrameLayout wraps the
		// inflated LinearLayout.
		val view = LayoutInflater.from(context).inflate(R.layout.item_component_feature, this, false)
		addView(view)
		// Each lookup throws with the resource name of the missing id, so a layout mismatch fails
		// at construction.
		val content = ViewBindings.findChildViewById<InterEmojiTextView>(view, R.id.item_component_feature_content)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_component_feature_content))
		val layout = view as LinearLayout
		val title = ViewBindings.findChildViewById<InterEmojiTextView>(view, R.id.item_component_feature_title)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_component_feature_title))
		// The root LinearLayout is passed twice, as both the binding root and its container view.
		binding = ItemComponentFeatureBinding(layout, content, layout, title)
		// Without LinkMovementMethod, links in the HTML body would render but not respond to taps.
		content.movementMethod = LinkMovementMethod.getInstance()
	}

	fun bindFeatures(component: FeaturesComponent, isNightModeEnabled: Boolean?) {
		// A null flag is treated as day mode.
		nightMode = isNightModeEnabled ?: false
		bindContent(component.title, component.text, false)
	}

	fun bindIngredients(component: IngredientsComponent, isNightModeEnabled: Boolean?) {
		nightMode = isNightModeEnabled ?: false
		bindContent(component.title, component.text, true)
	}

	fun bindContent(title: String?, txtContent: String?, isIngredients: Boolean) {
		val titleColor = if (nightMode) Color.parseColor("#d9d9d9") else Color.parseColor("#343434")

		val bodyColor =
			Color.parseColor(if (nightMode) "#f0f0f0" else "#343434")

		binding.container.setBackgroundColor(
			if (nightMode) {
				ContextCompat.getColor(context, R.color.componentFeatureNight)
			} else {
				ContextCompat.getColor(context, R.color.componentFeatureDay)
			}
		)

		//accept default title if none received
		binding.itemComponentFeatureTitle.text = title?.ifBlank { null } ?: if (isIngredients) {
			// A null or blank title, such as "  ", falls back to the ingredients default here or
			// to the generic default below.
			resources.getText(R.string.component_feature_ingredients_title_default)
		} else {
			resources.getText(R.string.component_feature_title_default)
		}
		binding.itemComponentFeatureTitle.setTextColor(titleColor)

		// The content goes through the same blank-to-null step as the title before being rendered as HTML.
		val content = txtContent?.ifBlank { null }
		binding.itemComponentFeatureContent.setHtmlText(content)
		binding.itemComponentFeatureContent.setTextColor(bodyColor)
	}
}
