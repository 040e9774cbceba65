package app.misc

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/** Exposes the values of this source as a flow. */
fun <T> LiveData<T>.toFlowState(): Flow<T> = asFlow()
