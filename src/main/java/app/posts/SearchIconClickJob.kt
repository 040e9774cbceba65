/*
 * On run, calls ifOpen when the sheet state's j returns true and ifClosed otherwise; the returned
 * Job is not kept.
 */
package app.posts

import app.support.u3_2
import kotlinx.coroutines.Job

class SearchIconClickJob(
    val sheetState: u3_2,
    val ifOpen: () -> Job,
    val ifClosed: () -> Job,
) {
    suspend fun run() {
        if (sheetState.j()) {
            ifOpen()
        } else {
            ifClosed()
        }
    }
  }
