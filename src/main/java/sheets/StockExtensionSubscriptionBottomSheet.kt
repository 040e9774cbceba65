package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The reserved-stock sheet of the offer header: a title, an explanation and a switch to be told
 * when the stock is extended. Turning the switch hands the new value to [onSwitchChange];
 * [setSwitchValue] sets it without calling back.
 */
class StockExtensionSubscriptionBottomSheet : BottomSheetDialogFragment() {
    var title: String? = null
    var switchText: String? = null
    var description: String? = null
    var onSwitchChange: (Boolean) -> Unit = {}

    private var switch: SwitchCompat? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_stock_extension_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.stockExtensionTitle).text = title
        view.findViewById<TextView>(R.id.stockExtensionDescription).text = description
        switch = view.findViewById<SwitchCompat>(R.id.stockExtensionSwitch).also {
            it.text = switchText
            it.setOnCheckedChangeListener { button, checked -> if (button.isPressed) onSwitchChange(checked) }
        }
    }

    fun setSwitchValue(value: Boolean) {
        switch?.isChecked = value
    }
}
