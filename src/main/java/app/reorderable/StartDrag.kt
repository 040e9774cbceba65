/*
 * Pairs the pointer that began a drag with an optional starting offset.
 */
package app.reorderable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

data class StartDrag(val id: PointerId, val offset: Offset?)
