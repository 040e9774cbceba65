package app.coupon

import android.content.Context

/** Debug switches kept in the debug preferences (the same file as AppPreferences.debugPreferences). */
object CouponCodeMapper {
    /** True once the sticky debug notification has been switched off on this device. */
    @JvmStatic
    fun isDebugInfoDisabled(context: Context): Boolean =
        context.applicationContext.getSharedPreferences("qoqa-preferences-debug", Context.MODE_PRIVATE)
            .getBoolean("debug_info_disabled", false)
}
