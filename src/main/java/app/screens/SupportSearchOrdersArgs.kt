/*
 * Typed arguments for the support order search screen, restored from a navigation Bundle.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.CustomerServiceCategory.Type
import java.io.Serializable

data class SupportSearchOrdersArgs(  val categoryType: Type = Type.ORDERS ) : androidx.navigation.NavArgs {
  override fun toString(): String = "SupportSearchOrdersFragmentArgs(categoryType=$categoryType)"

  public companion object {
    /**
     * There are three outcomes. A missing key gives ORDERS, and a present but null value throws
     * IllegalArgumentException. A category class that is neither Parcelable nor Serializable
     * throws UnsupportedOperationException.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SupportSearchOrdersArgs {
      // The class loader is set before reading, so the stored value can be restored as this type.
      bundle.setClassLoader(SupportSearchOrdersArgs::class.java.classLoader)
      val categoryType: Type?
      if (bundle.containsKey("categoryType")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) || Serializable::class.java.isAssignableFrom(Type::class.java)) {
            categoryType = bundle.get("categoryType") as Type?
            if (categoryType == null) {
                throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.")
            }
        } else {
            throw UnsupportedOperationException("${Type::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        categoryType = Type.ORDERS
      }
      return SupportSearchOrdersArgs(categoryType)
    }
  }
}
