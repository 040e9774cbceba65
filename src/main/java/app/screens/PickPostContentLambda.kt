/*
 * Composable content for the PickPost screen: it draws a HeaderBar whose checkout toolbar carries
 * the given time and a navigation action built from the fragment, with the screen body passed in
 * as the content lambda.
 */
package app.screens

import androidx.compose.runtime.Composer
import app.ui.components.CheckoutToolbarState
import app.ui.components.HeaderBar
import com.altetor.qoqa.views.fragments.PickPostFragment
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime

class PickPostContentLambda(
    val time: DateTime,
    val fragment: PickPostFragment
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ui: Int) {
        // Skips the content when nothing changed and recomposition may be skipped
        if (!(((ui and 0b1011 xor 0b0010) == 0) && composer.skipping)) {
            HeaderBar.Content(
                CheckoutToolbarState(time, PickPostNavigationAction(fragment), null, null, false),
                null,
                androidx.activity.o_2.q(composer, -865959986, PickPostScreenContent(fragment)),
                composer,
                392,
                2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
