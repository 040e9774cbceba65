/*
 * Returns a lambda that flips the sheet: collapsed becomes expanded, and every other state becomes
 * collapsed.
 */
package app.checkout

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<View>.toggleSheetAction(): kotlin.Function0<Unit> = {
    state = if (state == BottomSheetBehavior.STATE_COLLAPSED) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
}
