/*
 * Wraps the held sheet state so that a suspending run calls its k.
 */
package app.posts

import app.support.u3_2

class OpenBottomSheetJob(val sheetState: u3_2) {
    suspend fun run() {
        sheetState.k()
    }
}
