package support

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A clickable that ignores clicks coming within [debounceMillis] of the last one it passed on,
 * so a double tap runs [onClick] once.
 */
fun Modifier.debouncedClickable(debounceMillis: Long = 500L, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - lastClick[0] >= debounceMillis) {
            lastClick[0] = now
            onClick()
        }
    }
}
