package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import app.ui.components.TimedTopBar
import app.ui.components.TimedTopBarParams
import org.joda.time.DateTime

class CheckoutDiscountsContentLambda(
    @JvmField val time: DateTime,
    @JvmField val fragment: CheckoutDiscountsFragment,
) : (d2.g_2, Int) -> Unit {
    override operator fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            // The bar shows the time captured at construction; showing another time needs a new
            // lambda.
            TimedTopBar.render(
                TimedTopBarParams(
                    time,
                    CheckoutDiscountsNavigateUp(fragment),
                    null,
                    sa.b_2.v(R.string.checkout_connexion, composer),
                    false,
                ),
                null,
                androidx.activity.o_2.q(composer, -860159808, CheckoutDiscountsTopBarActions(fragment)),
                composer,
                392,
                2,
            )
        }
    }
}
