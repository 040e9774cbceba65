/*
 * Back action for the edit or cancel order screen that returns popBackStack's Boolean result as
 * its value.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.EditCancelOrderFragment

class EditCancelOrderBackAction(@JvmField val fragment: EditCancelOrderFragment) :
    () -> Any? {
    override operator fun invoke(): Any? {
        return fragment.findNavController().popBackStack()
    }
}
