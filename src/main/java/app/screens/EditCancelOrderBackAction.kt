package app.screens

import com.altetor.qoqa.views.fragments.EditCancelOrderFragment

class EditCancelOrderBackAction(@JvmField val fragment: EditCancelOrderFragment) :
    () -> Any? {
    override operator fun invoke(): Any? {
        return androidx.compose.ui.platform.z3_2.n(
            fragment,
        ).o()
    }
}
