/*
 * Converts between JSON objects and Cart.CartMeta.OfferStocksState, using nullable delegate
 * adapters taken from Moshi at construction. fromJson reads keys in any order into locals and
 * records in a bitmask which defaulted properties appeared. It then builds the object either with
 * the normal constructor or with a cached reflective one that gives unseen properties their
 * declared defaults. toJson writes all five keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

import org.joda.time.DateTime

public class Cart_CartMeta_OfferStocksStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Cart.CartMeta.OfferStocksState>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "has_stock_available",
      "message", "delivery_on", "stock_status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailableInStock")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "deliveryOn")

  private val nullableStockStatusAdapter: JsonAdapter<StockStatus?> =
      moshi.adapter(StockStatus::class.java, emptySet(), "stockStatus")

  @Volatile
  private var constructorRef: Constructor<Cart.CartMeta.OfferStocksState>? = null

  /**
   * Capacity 52 is the exact length: 21 characters of prefix, 30 of type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Cart.CartMeta.OfferStocksState").append(')')
  }

  override fun fromJson(reader: JsonReader): Cart.CartMeta.OfferStocksState {
    var id: String? = null
    var isAvailableInStock: Boolean? = null
    var message: String? = null
    var deliveryOn: DateTime? = null
    var stockStatus: StockStatus? = null
    // Starts with every bit set; reading a key clears its bit, with 0x2 through 0x10 used by the
    // last four keys, while id clears none, so its presence never changes which constructor runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // has_stock_available
          isAvailableInStock = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // message
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // delivery_on
          deliveryOn = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // stock_status
          stockStatus = nullableStockStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 means exactly the bits 0x2, 0x4, 0x8 and 0x10 were cleared; if message is absent
    // the mask is 0xffffffe5, so the reflective path runs and message takes its default instead of
    // null.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Cart.CartMeta.OfferStocksState(
          id = id,
          isAvailableInStock = isAvailableInStock,
          message = message,
          deliveryOn = deliveryOn,
          stockStatus = stockStatus
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // Threads that race here may each look the constructor up, but all store the same
      // constructor, and the volatile field lets later calls reuse it.
      if (localConstructor == null) {
        localConstructor =
            Cart.CartMeta.OfferStocksState::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaObjectType, String::class.java, DateTime::class.java,
                StockStatus::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // The bits still set in mask0 tell the synthetic constructor which arguments to replace with
      // defaults; the trailing null fills its marker parameter.
      return localConstructor.newInstance(
        id,
        isAvailableInStock,
        message,
        deliveryOn,
        stockStatus,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Cart.CartMeta.OfferStocksState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("has_stock_available")
    nullableBooleanAdapter.toJson(writer, value_.isAvailableInStock)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("delivery_on")
    nullableDateTimeAdapter.toJson(writer, value_.deliveryOn)
    writer.name("stock_status")
    nullableStockStatusAdapter.toJson(writer, value_.stockStatus)
    writer.endObject()
  }
}
