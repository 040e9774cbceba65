package com.altetor.qoqa.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.models.OfferStatusRepository

class UpdateTimeOffsetJobService(appContext: Context, params: WorkerParameters) : Worker(appContext, params),
    KoinComponent {

    private val offsetRepositoryLazy: Lazy<OfferStatusRepository> = inject<OfferStatusRepository>()
    override fun doWork(): Result {
        val offsetRepository by offsetRepositoryLazy
        // doWork waits for the update. The update catches its own errors and reports them through
        // the callback, so a failure there is what asks WorkManager for a retry.
        var failed = false
        runBlocking(Dispatchers.IO) {
            offsetRepository.updateTimeOffsetIfNeeded { failed = !it }
        }
        if (failed) return Result.retry()
        return Result.success()
    }
}
