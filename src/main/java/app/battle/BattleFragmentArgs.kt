/*
 * Rebuilds the battle screen's navigation arguments from a Bundle. fromBundle reads mediaUrls
 * first and then checks the required keys in order: battleToken, offerStockId, addToCartEvent. It
 * throws IllegalArgumentException at the first key that is missing. cartId and websiteTrackingId
 * fall back to null when absent. Object values are cast straight out of the bundle after a runtime
 * check that their class is Parcelable or Serializable.
 */
package app.battle

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.MediaUrls
import com.altetor.qoqa.models.AddToCart
import androidx.navigation.NavArgs
import java.io.Serializable

data class BattleFragmentArgs(
    val battleToken: String,
    val offerStockId: String,
    val addToCartEvent: AddToCart?,
    val mediaUrls: MediaUrls?,
    val cartId: String?,
    val websiteTrackingId: String?,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BattleFragmentArgs {
            // The bundle needs the app's class loader to unparcel app classes such as MediaUrls
            // and AddToCart; without it, reading them can fail with a class-not-found error.
            bundle.setClassLoader(BattleFragmentArgs::class.java.classLoader)
            val mediaUrls: MediaUrls? = if (bundle.containsKey("mediaUrls")) {
                if (!Parcelable::class.java.isAssignableFrom(MediaUrls::class.java) && !Serializable::class.java.isAssignableFrom(MediaUrls::class.java)) {
                    throw UnsupportedOperationException(MediaUrls::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast is to a nullable type, so a key that is present but holds null
                    // yields null. A key that is absent also yields null.
                    bundle["mediaUrls"] as MediaUrls?
                }
            } else {
                null
            }
            if (!bundle.containsKey("battleToken")) {
                throw IllegalArgumentException("Required argument \"battleToken\" is missing and does not have an android:defaultValue")
            } else {
                // A key that is present but holds null is rejected with its own message, because
                // this field is non-null.
                val string = bundle.getString("battleToken")
                    ?: throw IllegalArgumentException("Argument \"battleToken\" is marked as non-null but was passed a null value.")
                val hasOfferStockId = bundle.containsKey("offerStockId")
                if (!hasOfferStockId) {
                    throw IllegalArgumentException("Required argument \"offerStockId\" is missing and does not have an android:defaultValue")
                } else {
                    val offerStockId: String = bundle.getString("offerStockId")
                        ?: throw IllegalArgumentException("Argument \"offerStockId\" is marked as non-null but was passed a null value.")

                    // For these optional strings, an absent key and a stored null both give null.
                    val cartId = if (!bundle.containsKey("cartId")) null else bundle.getString("cartId")
                    val websiteTrackingId = if (!bundle.containsKey("websiteTrackingId")) null else bundle.getString("websiteTrackingId")
                    val addToCartEvent: AddToCart?
                    if (!bundle.containsKey("addToCartEvent")) {
                        throw IllegalArgumentException("Required argument \"addToCartEvent\" is missing and does not have an android:defaultValue")
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(AddToCart::class.java) && !Serializable::class.java.isAssignableFrom(AddToCart::class.java)) {
                            throw UnsupportedOperationException(AddToCart::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        } else {
                            addToCartEvent = bundle["addToCartEvent"] as AddToCart?
                            return BattleFragmentArgs(string, offerStockId, addToCartEvent, mediaUrls, cartId, websiteTrackingId)
                        }
                    }
                }
            }
        }
    }
}
