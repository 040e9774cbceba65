/*
 * Registers the two image-download notification workers through Koin's WorkManager integration, so
 * that WorkManager gets them from Koin's factory.
 */
package com.altetor.qoqa

import com.altetor.qoqa.service.DownloadImageNotificationWorker
import com.altetor.qoqa.service.DownloadImageOfferNotificationWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

object WorkerModule {
    val module = module {
        // All three get() calls are resolved by type each time WorkManager asks for this worker.
        worker { DownloadImageOfferNotificationWorker(get(), get(), get()) }
        worker { DownloadImageNotificationWorker(get(), get(), get()) }
    }
}
