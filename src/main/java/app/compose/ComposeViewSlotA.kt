/*
 * Declares a subclass of i4_2, constructed with the argument 2.
 */
package app.compose

import androidx.compose.ui.platform.i4_2

class ComposeViewSlotA : i4_2(2)
