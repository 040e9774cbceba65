package app.misc

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/** A string resource read inside composition. */
@Composable
fun getStringResource(@StringRes id: Int): String = stringResource(id)

/** A string resource formatted with the given arguments, read inside composition. */
@Composable
fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String = stringResource(id, *formatArgs)

/**
 * The same lookup for the bodies that carry their Composer by hand ((Composer, changed) -> T):
 * the resources come from the composition's LocalContext, as stringResource reads them.
 */
@OptIn(InternalComposeApi::class)
fun getStringResource(@StringRes id: Int, composer: Composer): String =
    composer.consume(LocalContext).resources.getString(id)

/** The formatted lookup for the bodies that carry their Composer by hand. */
@OptIn(InternalComposeApi::class)
fun getFormattedString(@StringRes id: Int, formatArgs: Array<out Any?>, composer: Composer): String =
    composer.consume(LocalContext).resources.getString(id, *formatArgs)
