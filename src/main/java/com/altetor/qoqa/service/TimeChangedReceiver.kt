/*
 * Reacts to the system clock being set by clearing the stored date-time offset and queueing a
 * one-time UpdateTimeOffsetJobService run under the unique name fix_time_offset, which waits until
 * a network connection exists. Any other action, or a null intent, is only logged.
 */
package com.altetor.qoqa.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.models.AppPreferences

class TimeChangedReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIME_CHANGED -> {
                Logger2.info("Time changed!")
                val appPreferences = get<AppPreferences>()
                // The offset is cleared before the work is queued, so the stored value is null
                // from here on rather than one measured against the earlier clock.
                appPreferences.devicePreferences.setDateTimeOffset(null)
                updateTimeOffset(context)
            }
            else -> Logger2.warn("Spoofing?")
        }
    }

    private fun updateTimeOffset(context: Context) {
        val timeUpdaterPeriodicJobId = "fix_time_offset"
        // Work under the same name is cancelled here, and REPLACE below also supersedes it, so
        // repeated clock changes leave at most one queued request.
        WorkManager.getInstance(context).cancelUniqueWork(timeUpdaterPeriodicJobId)

        val updateTimeOffsetWorks = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(UpdateTimeOffsetJobService::class.java)
            .setConstraints(updateTimeOffsetWorks)
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork(timeUpdaterPeriodicJobId, ExistingWorkPolicy.REPLACE, listOf(request))
    }
}
