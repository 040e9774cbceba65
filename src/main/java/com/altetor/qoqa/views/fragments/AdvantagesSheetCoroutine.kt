/*
 * A suspending block, launched by LaunchAdvantagesSheetAction, that expands the bottom sheet of
 * the given scaffold state. The scope receiver is not used.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AdvantagesSheetCoroutine(private val scaffoldState: BottomSheetScaffoldState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        scaffoldState.bottomSheetState.expand()
    }
}
