package app.screens

import android.app.Dialog
import app.support2.createInputDialog
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherFragmentContextProvider(
    private val fragment: OtherFragment,
) : Function0<Dialog?> {
    override fun invoke(): Dialog? {
        // A detached fragment gets null and no dialog; a confirmed input goes to
        // AuthTokenChangedHandler.
        return fragment.context?.let {
            createInputDialog(
                context = it,
                configureLabel = LoginTokenHintBinder,
                onConfirm = AuthTokenChangedHandler(fragment)
            ).show()
        }
    }
}
