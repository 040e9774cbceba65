/*
 * Suspends until SheetAnimations has moved the given sheet state to its expanded value.
 */
package app.screens

import app.support.SheetAnimations
import app.support.SheetState
import app.support.SheetValue

suspend fun expandSheet(sheetState: SheetState) {
    SheetAnimations.animateTo(sheetState, SheetValue.Expanded)
}
