/*
 * Reads and writes OfferStatus as a JSON object with four keys, passing each value to a Moshi
 * adapter for its type. fromJson clears one mask bit per key it sees. If all four keys arrived it
 * uses the plain constructor; otherwise it uses Kotlin's defaults constructor, so missing keys get
 * the data class defaults, such as NOT_YET_ORDERED for status. The reflected defaults constructor
 * is cached in constructorRef after its first lookup. toJson always emits the four keys in the
 * order of the options list.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Opinion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as TypeFactory
import com.squareup.moshi.internal.Util

class OfferStatusJsonAdapter(moshi: Moshi) : JsonAdapter<OfferStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "opinions", "order_ref",
      "has_stock_subscription")

  private val nullableSTATUSAdapter: JsonAdapter<OfferStatus.STATUS?> =
      moshi.adapter(OfferStatus.STATUS::class.java, emptySet(), "status")

  private val nullableListOfOpinionAdapter: JsonAdapter<List<Opinion>?> =
      moshi.adapter(TypeFactory.newParameterizedType(List::class.java, Opinion::class.java), emptySet(),
      "opinions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderRef")

  /**
   * The boxed Boolean type is used so that a JSON null can be read into the nullable property.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasStockSubscription")

  @Volatile
  private var constructorRef: Constructor<OfferStatus>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OfferStatus").append(')')
  }
  override fun fromJson(reader: JsonReader): OfferStatus {
    var status: OfferStatus.STATUS? = null
    var opinions: List<Opinion>? = null
    var orderRef: String? = null
    var hasStockSubscription: Boolean? = null
    // Example: a body with only "status" and "order_ref" clears bits 0 and 2, so opinions and
    // hasStockSubscription take their defaults, emptyList() and false.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = nullableSTATUSAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          opinions = nullableListOfOpinionAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          orderRef = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          hasStockSubscription = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // All properties present: use the primary constructor, otherwise the defaults constructor.
    if (mask == 0xfffffff0.toInt()) {
      // Reached only when bits 0 to 3 are all cleared, giving 0xfffffff0. A key that is present
      // with a null value still counts, so "status": null yields a null status, not
      // NOT_YET_ORDERED.
      return OfferStatus(
        status = status,
        opinions = opinions,
        orderRef = orderRef,
        hasStockSubscription = hasStockSubscription
      )
    } else {
      // The parameter types must match the constructor exactly, including the boxed Boolean and
      // the trailing int mask and marker, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<OfferStatus> = this.constructorRef ?:
          OfferStatus::class.java.getDeclaredConstructor(OfferStatus.STATUS::class.java,
          List::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          status,
          opinions,
          orderRef,
          hasStockSubscription,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OfferStatus?) {
    // A null object throws; use nullSafe() for nullable writes.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableSTATUSAdapter.toJson(writer, value_.status)
    writer.name("opinions")
    nullableListOfOpinionAdapter.toJson(writer, value_.opinions)
    writer.name("order_ref")
    nullableStringAdapter.toJson(writer, value_.orderRef)
    writer.name("has_stock_subscription")
    nullableBooleanAdapter.toJson(writer, value_.hasStockSubscription)
    writer.endObject()
  }
}
