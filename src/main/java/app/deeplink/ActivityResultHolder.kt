package app.deeplink

internal class ActivityResultHolder {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    var launcher: androidx.activity.result.c_2<androidx.activity.result.h_2>? = null
}
