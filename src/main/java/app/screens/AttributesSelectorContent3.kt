package app.screens

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import data.SessionManager
import kotlin.jvm.internal.Lambda

class AttributesSelectorContent3(val fragment: AttributesSelectorFragment) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(pt: Any?, pt2: Any?) {
        val composer = pt as d2.g_2
        // Skips only when the flag bits under 0xb equal 2 and composer.r() is true. Example: flags
        // 2 gives 2 and 11 = 2. The current filter data is read on every run that is not skipped.
        if (((pt2 as Number).toInt() and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            fl.i_2.a((fragment.sessionManager.value as SessionManager).filterData().current,
                androidx.activity.o_2.q(composer, 1185039372, AttributesSelectorContent2(fragment)), composer, 48, 0)
        }
    }
}
