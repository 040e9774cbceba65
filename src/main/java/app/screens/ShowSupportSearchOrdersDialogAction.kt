package app.screens

import androidx.appcompat.app.AlertDialog as b_2
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment
import app.support2.ViewUtils

class ShowSupportSearchOrdersDialogAction(
    private val fragment: SupportSearchOrdersFragment
) : (((b_2.Builder) -> Unit)?) -> Unit {
    /**
     * A null block means no builder is made and nothing is shown.
     */
    override fun invoke(builderBlock: ((b_2.Builder) -> Unit)?) {
        if (builderBlock != null) {
            val builder: b_2.Builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(
                fragment.requireContext(),
                ViewUtils.getDialogTheme(fragment.requireContext())
            )
            // The caller's block configures the builder before it is shown.
            builderBlock(builder)
            builder.show()
        }
    }
}
