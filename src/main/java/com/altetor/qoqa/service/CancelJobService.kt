/*
 * Receives a broadcast carrying a "job_tag" extra and cancels all WorkManager work tagged with it;
 * a missing tag or context does nothing.
 */
package com.altetor.qoqa.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager

class CancelJobService : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val targetJobTag = it.getStringExtra("job_tag")
            if (targetJobTag != null && context != null) {
                WorkManager.getInstance(context).cancelAllWorkByTag(targetJobTag)
            }
        }
    }
}
