/*
 * Holds the orders screen's single navigation argument, fromCancel, and rebuilds it from a Bundle.
 */
package app.screens

import android.os.Bundle

data class OrdersFragmentArgs(
        val fromCancel: Boolean = false
) : androidx.navigation.NavArgs
{
        companion object
        {
                // Never throws on a missing key. Only fromCancel is read, and any other keys are
                // ignored.
                @JvmStatic
                fun fromBundle(bundle: Bundle): OrdersFragmentArgs
                {
                        bundle.setClassLoader(OrdersFragmentArgs::class.java.classLoader)
                        val __fromCancel : Boolean
                        if (bundle.containsKey("fromCancel"))
                        {
                                __fromCancel = bundle.getBoolean("fromCancel")
                        }
                        else
                        {
                                // An absent fromCancel falls back to false, the same as the
                                // constructor default, so an empty Bundle gives
                                // OrdersFragmentArgs(false).
                                __fromCancel = false
                        }
                        return OrdersFragmentArgs(
                                fromCancel = __fromCancel
                        )
                }
        }


}
