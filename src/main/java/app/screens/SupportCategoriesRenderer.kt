/*
 * Renders support screen data into two containers of the fragment: one inflated row per main
 * category, with a type-based icon, tap handler and tablet or phone colours, and one
 * title-and-body block per text entry. Category rows are replaced only when the new list is
 * non-empty, while the text container is always cleared. Any inflated row missing a required child
 * view raises NullPointerException naming that resource and stops the rendering.
 */
package app.screens

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceMainCategory
import ch.altetor.api.json.MainCategories
import com.altetor.qoqa.views.fragments.SupportFragment
import kotlin.jvm.internal.Lambda
import text.fromHtml

class SupportCategoriesRenderer(val fragment: SupportFragment) : Lambda<Unit>(1), (MainCategories) -> Unit {
    override fun invoke(categories: MainCategories) {
        val listCategories: List<CustomerServiceMainCategory>? = categories.categories
        // True only for a non-null list whose size equals the current row count; a null list
        // counts as different. Example: 3 rows shown and 4 categories received gives false, so the
        // change is animated.
        val same = listCategories?.let {
            fragment.binding.categoriesLayout.childCount == it.size
        } ?: false
        // Animates the change only when the number of categories differs
        if (!same) {
            TransitionManager.beginDelayedTransition(fragment.binding.categoriesLayout, null)
        }
        // A null or empty list leaves the rows already shown in place; any other list removes them
        // all before rebuilding.
        if (listCategories?.isNotEmpty() == true) {
            fragment.binding.categoriesLayout.removeAllViews()
        }
        // Inflated without attaching, so the row joins the container only after all three child
        // views are found.
        listCategories?.forEach { category: CustomerServiceMainCategory ->
            val root = LayoutInflater.from(fragment.context).inflate(
                R.layout.item_support_main_category,
                fragment.binding.categoriesLayout,
                false
            ) as ConstraintLayout
            val orderImage: ImageView? = ViewBindings.findChildViewById(root, R.id.supportOrdersImage)
            val backImage: View? = ViewBindings.findChildViewById(root, R.id.supportOrdersImageBack)
            val orderText: TextView? = ViewBindings.findChildViewById(root, R.id.supportOrdersText)
            // The nested checks run as image, back image, text, so the first view missing in that
            // order is the one reported below; the back image is only required, never changed.
            if (orderImage != null) {
                if (backImage != null) {
                    if (orderText != null) {
                        orderText.text = category.name
                        // Each of the three known types gets its own icon; a null type falls back
                        // to the info icon.
                        val orderImageId = when (category.type) {
                            CustomerServiceCategory.Type.ORDERS -> R.drawable.order_negative
                            CustomerServiceCategory.Type.WEBSITES -> R.drawable.package_back_negative
                            CustomerServiceCategory.Type.OTHERS -> R.drawable.ic_question_alt_negative
                            null -> R.drawable.info_alt_negative
                        }
                        orderImage.setImageResource(orderImageId)
                        // A category without a type gets no click listener, so its row does
                        // nothing on tap.
                        category.type?.let { type ->
                            root.setOnClickListener(
                                SupportCategoryClickListener(
                                    category,
                                    type,
                                    fragment
                                )
                            )
                        }
                        if (fragment.isTablet) {
                            root.setBackgroundColor(Color.parseColor("#303030"))
                            orderText.setTextColor(Color.WHITE)
                        } else {
                            root.setBackgroundColor(Color.WHITE)
                            orderText.setTextColor(Color.BLACK)
                        }
                        fragment.binding.categoriesLayout.addView(root)
                        // Continues with the next category, skipping the exceptions that follow.
                        return@forEach
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ${root.resources.getResourceName(R.id.supportOrdersText)}"
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(R.id.supportOrdersImageBack)}"
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.supportOrdersImage)}"
            )
        }
        // Cleared on every call, so a null texts list leaves this container empty.
        fragment.binding.textsLayout.removeAllViews()
        categories.texts?.forEach { text: MainCategories.Text ->
            val root = LayoutInflater.from(fragment.context).inflate(
                R.layout.item_support_text,
                fragment.binding.textsLayout,
                false
            )
            // The content view is checked before the title, so a row lacking both reports the
            // content ID.
            val contentView: TextView? = ViewBindings.findChildViewById(root, com.appsflyer.R.id.content)
            if (contentView != null) {
                // The inflated root must be a LinearLayout; any other root type makes this cast
                // throw ClassCastException.
                val layout = root as LinearLayout
                val titleView: TextView? = ViewBindings.findChildViewById(root, com.appsflyer.R.id.title)
                if (titleView != null) {
                    // A null title or content becomes empty text; the content is parsed as HTML,
                    // and LinkMovementMethod makes its links tappable.
                    titleView.text = text.title.orEmpty()
                    contentView.text = text.content.orEmpty().fromHtml()
                    contentView.movementMethod = LinkMovementMethod.getInstance()
                    if (fragment.isTablet) {
                        titleView.setTextColor(Color.WHITE)
                        contentView.setTextColor(Color.parseColor("#f3f3f3"))
                    } else {
                        titleView.setTextColor(Color.parseColor("#2D2D2D"))
                        contentView.setTextColor(Color.parseColor("#757575"))
                    }
                    fragment.binding.textsLayout.addView(layout)
                    return@forEach
                }
                throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(com.appsflyer.R.id.title)}"
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(com.appsflyer.R.id.content)}"
            )
        }
    }
}
