/*
 * Records an attribute choice. The key is stored in selectedKey and passed to the cart view
 * model's selectedAttribute through j, then the value is stored in selectedValue.
 */
package app.screens

import ch.altetor.api.json.StockStatus

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

class SelectAttributeAction(
    private val fragment: AttributesSelectorFragment,
    private val selectedKey: d2.k1<String>,
    private val selectedValue: d2.k1<String>
) : (String, String, Boolean, StockStatus) -> Unit {
    /**
     * enabled and stockStatus are not read.
     */
    override fun invoke(key: String, value: String, enabled: Boolean, stockStatus: StockStatus) {
        selectedKey.value = key
        fragment.getCartViewModel().selectedAttribute.j(key)
        selectedValue.value = value
    }
}
