/*
 * Click action that launches AdvantagesSheetCoroutine in the given scope to expand the sheet, and
 * returns the launched Job.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchAdvantagesSheetAction(private val sheetState: BottomSheetScaffoldState,
                                          private val scope: CoroutineScope) :
    Function0<Job> {
    override fun invoke(): Job = scope.launch(block = AdvantagesSheetCoroutine(sheetState))
}
