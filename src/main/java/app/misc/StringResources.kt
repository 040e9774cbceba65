package app.misc

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A string resource read inside composition. */
@Composable
fun getStringResource(@StringRes id: Int): String = stringResource(id)

/** A string resource formatted with the given arguments, read inside composition. */
@Composable
fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String = stringResource(id, *formatArgs)
