/*
 * Converts OrderItem to and from a JSON object, using one shared Moshi adapter per property type.
 * fromJson reads keys in any order, skips unknown ones and clears a mask bit for each property it
 * sees; toJson writes the five keys in a fixed order. A missing key sends construction through the
 * defaults constructor, which is looked up once by reflection and then cached.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [OrderItem].
 */
public class OrderItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderItem>() {
  /**
   * Set the first time the defaults path runs; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrderItem>? = null

  /**
   * selectName returns these positions, 0 to 4, and the when branches follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lot_quantity",
      "vat_amount_to_centimes", "full_name", "lot_price")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Boxed Integer type, so a JSON null can be read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "lotQuantity")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "lotPrice")

  /**
   * Capacity 31 is the exact length of the built text.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OrderItem").append(')')
  }

  public override fun fromJson(reader: JsonReader): OrderItem {
    // A key with an explicit JSON null leaves its local null but still clears its mask bit.
    var id: String? = null
    var lotQuantity: Int? = null
    var vatAmountToCentimes: String? = null
    var fullName: String? = null
    var lotPrice: Float? = null
    // Each bit still set marks a property that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          lotQuantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          vatAmountToCentimes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          fullName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          lotPrice = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown keys are skipped, name then value, instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 has only the five low bits cleared, so every key was present. With just lot_price
    // missing, the mask stays -16 and the defaults path runs.
    if (mask0 == -32) {
      return OrderItem(id, lotQuantity, vatAmountToCentimes, fullName, lotPrice)
    }
    // Some properties were absent: call the synthetic defaults constructor with the mask
    val localConstructor: Constructor<OrderItem> = this.constructorRef
        ?: OrderItem::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java,
            Float::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set mask bits make the constructor use defaults for those arguments; the trailing null fills
    // the marker slot.
    return localConstructor.newInstance(id, lotQuantity, vatAmountToCentimes, fullName, lotPrice,
        mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: OrderItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("lot_quantity")
    nullableIntAdapter.toJson(writer, value.lotQuantity)
    writer.name("vat_amount_to_centimes")
    nullableStringAdapter.toJson(writer, value.vatAmountToCentimes)
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.name("lot_price")
    nullableFloatAdapter.toJson(writer, value.lotPrice)
    writer.endObject()
  }
}
