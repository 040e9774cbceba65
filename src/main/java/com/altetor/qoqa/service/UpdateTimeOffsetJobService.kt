package com.altetor.qoqa.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.models.OfferStatusRepository

class UpdateTimeOffsetJobService(appContext: Context, params: WorkerParameters) : Worker(appContext, params),
    KoinComponent {

    private val offsetRepositoryLazy: Lazy<OfferStatusRepository> = inject<OfferStatusRepository>()
    override fun doWork(): Result {
        val offsetRepository by offsetRepositoryLazy
        // doWork returns success as soon as this is launched. The update's outcome and any failure
        // never reach WorkManager, so it is never retried.
        CoroutineScope(Dispatchers.IO).launch {
            offsetRepository.updateTimeOffsetIfNeeded {}
        }
        return Result.success()
    }
}
