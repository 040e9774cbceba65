/*
 * Holds two shared composable lambdas for lazy list items, each created once with a fixed key. One
 * is a global shop warning framed by spacers; the other is a plain vertical gap.
 */
package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.misc.AppHelpers
import app.ui.components.MessageKind
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import ch.alpsoft.qoqa.ui.R

/**
 * Composable lambda singletons used as list items.
 */
object ComposableSingletons2 {
    /**
     * Lambda for global message.
     */
    val itemGlobalMessage: ComposableLambda =
        composableLambdaInstance(1074253378, false, ItemGlobalMessageLambda)

    /**
     * Lambda for item spacer.
     */
    val itemSpacer: ComposableLambda =
        composableLambdaInstance(338807673, false, ItemSpacerLambda)

    /**
     * Global shop message surrounded by vertical spacing.
     */
    object ItemGlobalMessageLambda : Function3<LazyItemScope, Composer, Int, Unit> {
        // The previous output is kept through skipToGroupEnd only when the flags masked with 0x51
        // equal 16 and the composer is skipping; otherwise the message is drawn again.
        override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
            if ((p3 and 0x51) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                // 40 dp of space goes above the message and 32 dp below it, so the item takes 72
                // dp plus the message's own height.
                Spacer(Modifier.height(40.dp), p2, 6)
                // The text comes from the order_shops_global_message resource with the GLOBAL
                // message kind; the list item scope is not used.
                WarningMessage.Content(
                    WarningMessageState(
                        AppHelpers.stringResource(R.string.order_shops_global_message, p2),
                        MessageKind.GLOBAL
                    ),
                    null,
                    p2,
                    0,
                    2
                )
                Spacer(Modifier.height(32.dp), p2, 6)
            }
        }
    }

    /**
     * Vertical spacer item.
     */
    object ItemSpacerLambda : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
            // The skip rule is the same as for the message item; when drawn, the item is a fixed
            // 72 dp gap.
            if ((p3 and 0x51) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                Spacer(Modifier.height(72.dp), p2, 6)
            }
        }
    }
}
