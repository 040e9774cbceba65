/*
 * Hosts an inflated cart button layout. Its state and loading flag are handled by observer
 * delegates, and its add-to-cart section and countdown are updated through posted runnables. The
 * init block binds the child views, configures the countdown and picks the first State from a
 * styled attribute. Every text or scale change checks again, on a later message-loop pass, whether
 * the add section should show, and it shows only while its text is non-blank.
 */
package com.altetor.qoqa.views.view

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import databinding.MapperSource
import app.ui3.CartButtonStateObserver
import app.ui3.CartButtonVisibilityProperty
import org.joda.time.DateTime

class CartButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    val binding: MapperSource
    /**
     * These are declared before the properties that delegate to them because Kotlin runs property
     * initialisers in declaration order.
     */
    private val stateDelegate = CartButtonStateObserver(this)
    private val loadingDelegate = CartButtonVisibilityProperty(false, this)

    var state: State by stateDelegate
    val remainingText: CountDownTextView
    var isLoading: Boolean by loadingDelegate

    var statusText: Offer.StatusText? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_cart_button, this, false)

        addView(root)

        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // This lookup only makes init fail early when the view is absent. The result is not kept,
        // and the same goes for the lookups at the items text and left title.
        ViewBindings.findChildViewById<View>(root, R.id.cartIcon) as ImageView? ?: missingView(R.id.cartIcon)
        val loadingProgress = ViewBindings.findChildViewById<View>(root, R.id.loadingProgress) as ProgressBar?
                ?: missingView(R.id.loadingProgress)
        val rootLayout = root as LinearLayout
        ViewBindings.findChildViewById<View>(root, R.id.oval_button_items_text) as TextView? ?: missingView(R.id.oval_button_items_text)
        val leftAdd = ViewBindings.findChildViewById<View>(root, R.id.oval_button_left_add) as LinearLayout?
                ?: missingView(R.id.oval_button_left_add)
        val leftAddText = ViewBindings.findChildViewById<View>(root, R.id.oval_button_left_add_text) as TextView?
                ?: missingView(R.id.oval_button_left_add_text)
        val leftLayout = ViewBindings.findChildViewById<View>(root, R.id.oval_button_left_layout) as LinearLayout?
                ?: missingView(R.id.oval_button_left_layout)
        val leftSoldOut = ViewBindings.findChildViewById<View>(root, R.id.oval_button_left_sold_out) as LinearLayout?
                ?: missingView(R.id.oval_button_left_sold_out)
        ViewBindings.findChildViewById<View>(root, R.id.oval_button_left_title) as TextView? ?: missingView(R.id.oval_button_left_title)
        val remainingView = ViewBindings.findChildViewById<View>(root, R.id.oval_button_remaining_text) as CountDownTextView?
                ?: missingView(R.id.oval_button_remaining_text)

        // rootLayout is passed twice and fills two of the binding's slots.
        binding = MapperSource(rootLayout, loadingProgress, rootLayout, leftAdd, leftAddText, leftLayout,
                leftSoldOut, remainingView)

        remainingText = remainingView
        remainingText.keepZeroHour = false
        remainingText.wrapText = R.string.cart_button_remaining


        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CartButtonView,
                0,
                0)

        try {
            val stateIndex = a.getInt(0, 0)
            // The attribute maps straight to enum order: 0 is ADD_TO_CART, 1 is CART_PENDING and 2
            // is SOLD_OUT. Values outside 0..2 throw. The assignment also goes through the state
            // delegate.
            state = State.values()[stateIndex]
        } finally {
            a.recycle()
        }

    }

    private val buttonExpanded: Boolean
        get() {
            // In the layout editor the button always reports itself as collapsed.
            val isInEditMode = isInEditMode
            if (isInEditMode) {
                return false
            }

            // Blank or whitespace-only text counts as collapsed, so " " gives false and "Add"
            // gives true.
            return !binding.leftAddText.text.isNullOrBlank()
        }


    enum class State {
        ADD_TO_CART,
        CART_PENDING,
        SOLD_OUT
    }

    companion object {

        @JvmStatic
        fun isButtonExpanded(view: CartButtonView): Boolean {
            return view.buttonExpanded
        }


    }


    fun setAddToCartText(value: String?) {
        // The change is posted to the UI thread's queue, so callers see it only after this call
        // returns.
        post {
            binding.leftAddText.text = value
            updateScales()
        }
    }

    fun setRemainingText(value: DateTime?) {
        post {
            // The countdown view receives the end date, and a null is passed through unchanged.
            remainingText.endDate = value
            updateScales()
        }
    }

    // Shows the add-to-cart part only while it has text
    private fun updateScales() {
        binding.leftAdd.visibility = if (buttonExpanded) View.VISIBLE else View.GONE
    }

    override fun setScaleX(scaleX: Float) {
        // Each call queues its own visibility refresh.
        post {
            updateScales()
        }
        // The scale is applied immediately, and only the refresh is deferred.
        super.setScaleX(scaleX)
    }

    override fun setScaleY(scaleY: Float) {
        post {
            updateScales()
        }
        super.setScaleY(scaleY)
    }
}
