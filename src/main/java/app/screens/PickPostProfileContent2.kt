package app.screens

import androidx.activity.o_2
import app.ui.components.CheckoutToolbarState
import app.ui.components.HeaderBar
import com.altetor.qoqa.views.fragments.PickPostProfileFragment
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime

class PickPostProfileContent2(
    private val time: DateTime,
    private val fragment: PickPostProfileFragment
) : Lambda(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // As elsewhere, this skips only when the changed bits equal 2 and the composer allows
        // skipping.
        if ((changed and 0xb) != 2 || !composer.r()) {
            // The toolbar carries the time and a profile action, and the body is the profile
            // content.
            HeaderBar(
                CheckoutToolbarState(
                    time,
                    PickPostProfileAction(fragment),
                    null,
                    null,
                    false,
                ),
                null,
                o_2.q(
                    composer,
                    -944642624,
                    PickPostProfileContent(fragment),
                ),
                composer,
                392,
                2,
            )
        } else {
            composer.v()
        }
    }
}
