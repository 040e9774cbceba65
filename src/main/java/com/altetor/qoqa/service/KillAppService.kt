/*
 * When started as a service, it stops itself and then kills the app's own process; binding is not
 * supported, since onBind returns null.
 */
package com.altetor.qoqa.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import logging.Logger2

/**
 * Used to kill the application instance
 */
class KillAppService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.log("I'm killing myself! Ciao!")
        stopSelf()
        Process.killProcess(Process.myPid())
        return START_NOT_STICKY
    }

}
