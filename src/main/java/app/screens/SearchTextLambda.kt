package app.screens

import androidx.lifecycle.Observer
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment

/** Shows the stored e-mail (the view model's message) in its field, unless the field already holds it. */
class SearchTextLambda(private val fragment: SupportSearchOrdersFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (fragment.binding.supportOrderEmail.text.toString() != value) {
            fragment.binding.supportOrderEmail.setTextKeepState(value)
        }
    }
}
