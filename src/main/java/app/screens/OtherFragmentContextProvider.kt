package app.screens

import android.app.Dialog
import we.AppUtils
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherFragmentContextProvider(
    private val fragment: OtherFragment,
) : Function0<Dialog?> {
    override fun invoke(): Dialog? {
        // A detached fragment gets null and no dialog; a confirmed input goes to
        // onAuthTokenChange.
        return fragment.context?.let {
            AppUtils.createInputDialog(
                context = it,
                bindAction = LoginTokenHintBinder,
                confirmAction = {
                    fragment.viewModel.onAuthTokenChange(it)
                }
            ).show()
        }
    }
}
