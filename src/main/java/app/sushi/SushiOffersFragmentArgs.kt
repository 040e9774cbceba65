/*
 * Rebuilds the sushi offers screen's navigation arguments from a Bundle, using the constructor
 * defaults of null and false for any key that is absent.
 */
package app.sushi

import android.os.Bundle
import androidx.navigation.NavArgs

data class SushiOffersFragmentArgs(val sushiStartId: String? = null, val onlySoldOut: Boolean = false) : NavArgs {
  companion object {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): SushiOffersFragmentArgs {
      // Setting the class loader tells the bundle which classes to use when it unpacks its
      // contents.
      bundle.setClassLoader(SushiOffersFragmentArgs::class.java.classLoader)
      val __sushiStartId : String?
      if (bundle.containsKey("sushiStartId")) {
        __sushiStartId = bundle.getString("sushiStartId")
      } else {
        __sushiStartId = null
      }
      val __onlySoldOut : Boolean
      // The containsKey check keeps absent keys on the declared default of false.
      if (bundle.containsKey("onlySoldOut")) {
        __onlySoldOut = bundle.getBoolean("onlySoldOut")
      } else {
        __onlySoldOut = false
      }
      return SushiOffersFragmentArgs(__sushiStartId,__onlySoldOut)
    }
  }
}
