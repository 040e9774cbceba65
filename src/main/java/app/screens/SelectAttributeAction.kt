package app.screens

import ch.altetor.api.json.StockStatus

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

class SelectAttributeAction(
    private val fragment: AttributesSelectorFragment,
    private val selectedKey: androidx.compose.runtime.MutableState<String>,
    private val selectedValue: androidx.compose.runtime.MutableState<String>
) : (String, String, Boolean, StockStatus) -> Unit {
    override fun invoke(key: String, value: String, enabled: Boolean, stockStatus: StockStatus) {
        // The key goes to local state and the cart view model before the value is set. enabled and
        // stockStatus are not used.
        selectedKey.value = key
        fragment.cartViewModel.selectedAttribute.value = key
        selectedValue.value = value
    }
}
