/*
 * Navigation arguments for the offer detail screen, converted to and from a Bundle. toBundle
 * writes each field under its property name. fromBundle reads the fields back and falls back to
 * the constructor defaults for absent keys. The offer is stored as Parcelable or Serializable,
 * depending on which interface Offer implements, and this is checked at run time.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json_api.Offer
import androidx.navigation.NavArgs
import java.io.Serializable

data class OfferDetailArgs @JvmOverloads constructor(
  val offerID: String? = null,
  val offer: Offer? = null,
  val preview: Boolean = false,
  val otherLanguage: Boolean = false,
  val privateSale: Boolean = false,
  val openComments: Boolean = false,
) : NavArgs {

  fun toBundle(): Bundle =
    Bundle().apply {
      putString("offerID", offerID)
      // Parcelable is preferred when Offer implements both interfaces, and an Offer that
      // implements neither is not written at all.
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        putParcelable("offer", offer as Parcelable?)
      } else {
        if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          putSerializable("offer", offer as Serializable?)
        }
      }
      putBoolean("preview", preview)
      putBoolean("otherLanguage", otherLanguage)
      putBoolean("privateSale", privateSale)
      putBoolean("openComments", openComments)
    }

  /**
   * The text names OfferDetailFragmentArgs rather than this class, so logs show that name.
   */
  override fun toString(): String =
    "OfferDetailFragmentArgs(offerID=$offerID, offer=$offer, preview=$preview, otherLanguage=$otherLanguage, privateSale=$privateSale, openComments=$openComments)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferDetailArgs {
      // The class loader is set before reading so that the stored Offer can be unparceled with
      // this app's classes.
      bundle.setClassLoader(OfferDetailArgs::class.java.classLoader)
      var __offerID: String? = null
      if (bundle.containsKey("offerID")) {
        __offerID = bundle.getString("offerID")
      }
      var __offer: Offer? = null
      if (bundle.containsKey("offer")) {
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java) ||
            Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          // The cast accepts null, so a key stored with a null value gives a null offer.
          __offer = bundle.get("offer") as Offer?
        } else {
          // This is reached only when the key exists but Offer implements neither interface.
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      // Each missing boolean key keeps false, which matches the constructor defaults.
      var __preview: Boolean = false
      if (bundle.containsKey("preview")) {
        __preview = bundle.getBoolean("preview")
      }
      var __otherLanguage: Boolean = false
      if (bundle.containsKey("otherLanguage")) {
        __otherLanguage = bundle.getBoolean("otherLanguage")
      }
      var __privateSale: Boolean = false
      if (bundle.containsKey("privateSale")) {
        __privateSale = bundle.getBoolean("privateSale")
      }
      var __openComments: Boolean = false
      if (bundle.containsKey("openComments")) {
        __openComments = bundle.getBoolean("openComments")
      }
      return OfferDetailArgs(__offerID, __offer, __preview, __otherLanguage, __privateSale,
          __openComments)
    }
  }
}
