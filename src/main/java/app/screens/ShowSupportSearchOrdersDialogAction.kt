package app.screens

import androidx.appcompat.app.b_2
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment
import app.support2.ViewUtils

class ShowSupportSearchOrdersDialogAction(
    private val fragment: SupportSearchOrdersFragment
) : (((b_2.a_2) -> Unit)?) -> Unit {
    /**
     * A null block means no builder is made and nothing is shown.
     */
    override fun invoke(builderBlock: ((b_2.a_2) -> Unit)?) {
        if (builderBlock != null) {
            val builder: b_2.a_2 = dg.b_2(
                fragment.d0(),
                ViewUtils.getDialogTheme(fragment.d0())
            )
            // The caller's block configures the builder before b() is called.
            builderBlock(builder)
            builder.b()
        }
    }
}
