package app.screens

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherOpenSupportSos(
    private val fragment: OtherFragment
) : (() -> Unit) {
    override fun invoke() {
        // Opens support SOS preset to the OTHERS category. The categoryId is a fixed value, passed
        // through as given.
        val args = SupportSosFragmentArgs(
            categoryType = CustomerServiceCategory.Type.OTHERS,
            categoryId = "196",
        )
        val bundle = args.toBundle()
        val nav = fragment.findNavController()
        RequestMapper.navigate(nav, R.id.supportSosFragment, bundle)
    }
}
