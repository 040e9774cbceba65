/*
 * A bottom sheet dialog that explains a purchase option. Callers set the callbacks, type, warning
 * and text through newInstance before the sheet is shown. onViewCreated then reads those fields to
 * wire the clicks and pick the warning text. The view comes from a lazily built binding that
 * checks each required child view exists, and onCreateView returns that binding's root.
 */
package app.checkout

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintBinding
import app.binding.PurchaseOptionBinding
import app.cart.CartClickListener
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Show a bottom sheet giving additional information about an option.
 */
class PurchaseOptionBottomSheet : BottomSheetDialogFragment() {

	var onPrimaryClick: (() -> Unit)? = null
	/**
	 * Invoked when the question row is tapped; when it is null, the tap does nothing.
	 */
	var onSecondaryClick: (() -> Unit)? = null

	/**
	 * Type 1 hides the place-action button and warns that the cart is not empty, and type 2 warns
	 * that all stock is reserved. Any other value, including DEFAULT_TYPE, only logs an error and
	 * leaves the warning text as the layout sets it.
	 */
	var type = DEFAULT_TYPE
	/**
	 * When non-null, this replaces the default warning string for type 1 or 2.
	 */
	var customWarning: String? = null
	/**
	 * This text is shown in the explanationContent view.
	 */
	var title: String? = null

	/**
	 * Built on first access without locking. Each lookup throws a NullPointerException naming the
	 * missing resource, so a layout lacking any of these ids fails on first use.
	 */
	val binding by lazy(LazyThreadSafetyMode.NONE) {
		val view = layoutInflater.inflate(R.layout.view_purchase_option_bottom_sheet, null, false)

		val buttonBack = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionBack) as ImageView?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionBack))
		val buttonClose = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionClose) as Button?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionClose))
		val explanationContent = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionExplanationContent) as TextView?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionExplanationContent))
		val placeAction = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionPlaceAction) as Button?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionPlaceAction))
		val questionView = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionQuestion) as View?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionQuestion))
		// The question layout's icon and text are only checked for presence before the layout is
		// wrapped in ConstraintBinding.
		ViewBindings.findChildViewById<View>(questionView, R.id.questionIcon) as ImageView?
			?: throw NullPointerException("Missing required view with ID: " + questionView.resources.getResourceName(R.id.questionIcon))
		ViewBindings.findChildViewById<View>(questionView, R.id.questionText) as TextView?
			?: throw NullPointerException("Missing required view with ID: " + questionView.resources.getResourceName(R.id.questionText))
		val questionBinding = ConstraintBinding(questionView as ConstraintLayout)
		val title = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionTitle) as TextView?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionTitle))
		val warningImage = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionWarningImage) as ImageView?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionWarningImage))
		val warningMessage = ViewBindings.findChildViewById<View>(view, R.id.purchaseOptionWarningMessage) as TextView?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.purchaseOptionWarningMessage))

		// The inflated root must be a ConstraintLayout, or the cast throws.
		PurchaseOptionBinding(view as ConstraintLayout, buttonBack, buttonClose, explanationContent, placeAction, questionBinding, warningMessage)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style is applied in onCreate so it is in place before the dialog is created.
		setStyle(STYLE_NORMAL, ch.alpsoft.qoqa.ui.R.style.BottomSheetQoQaTheme)
	}

	/**
	 * Returns the same lazily built root every time this fragment instance is asked for a view.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.explanationContent.text = title
		binding.placeAction.setOnClickListener(CartClickListener(4, this))
		// The close and back buttons both just dismiss the sheet.
		binding.buttonClose.setOnClickListener { dismiss() }
		binding.buttonBack.setOnClickListener { dismiss() }
		binding.questionBinding.root.setOnClickListener { onSecondaryClick?.invoke() }
		when (type) {
			1 -> {
				ViewUtils.hide(binding.placeAction)
				binding.warningMessage.text = customWarning ?: getString(R.string.purchase_option_modale_warning_cart_not_empty)
			}

			2 -> binding.warningMessage.text = customWarning ?: getString(R.string.purchase_option_modale_warning_all_stock_reserved)
			else -> timber.log.Timber.e("Unimplemented type")
		}
	}

	companion object {
		const val DEFAULT_TYPE = 0

		/**
		 * Creates the bottom sheet for the given type with an optional custom warning and explanation text.
		 */
		fun newInstance(type: Int, customWarning: String?, title: String?, onPrimaryClick: (() -> Unit)?, onSecondaryClick: (() -> Unit)?): PurchaseOptionBottomSheet {
			// Fields are assigned directly on the new instance and take effect when onViewCreated
			// runs.
			return PurchaseOptionBottomSheet().apply {
				this.onPrimaryClick = onPrimaryClick
				this.onSecondaryClick = onSecondaryClick
				this.type = type
				this.customWarning = customWarning
				this.title = title
			}
		}
	}
}
