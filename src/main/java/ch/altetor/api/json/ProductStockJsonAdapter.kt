/*
 * Reads and writes ProductStock JSON objects with one delegate adapter per field. While reading it
 * keeps a bit mask of the keys seen. If any of the four keys is missing, it uses a cached
 * reflective constructor. The stock_status map goes through an adapter for a parameterized Map of
 * String to StockStatus.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductStockJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductStock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "remaining_stock_percent",
      "product_stock_status", "stock_status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Integer adapter, which can read and write JSON null, unlike
   * the primitive int one.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "remaining_stock_percent")

  private val nullableStockStatusAdapter: JsonAdapter<StockStatus?> = moshi.adapter(StockStatus::class.java,
      emptySet(), "productStockStatus")

  /**
   * Built from a parameterized MutableMap type so Moshi resolves both key and value adapters; the
   * result is held as a Map and cast when constructing.
   */
  private val nullableMapOfStringStockStatusAdapter: JsonAdapter<Map<String, StockStatus>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      StockStatus::class.java), emptySet(), "stockStatus")

  @Volatile
  private var constructorRef: Constructor<ProductStock>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProductStock").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductStock {
    var id: String? = null
    var remainingStockPercent: Int? = null
    var productStockStatus: StockStatus? = null
    var stockStatus: Map<String, StockStatus>? = null
    // Bits 0 to 3 track id, remaining_stock_percent, product_stock_status and stock_status; a key
    // present with a null value still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          remainingStockPercent = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          productStockStatus = nullableStockStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          stockStatus = nullableMapOfStringStockStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The plain constructor runs only when all four bits are cleared. With just stock_status
    // present, mask0 is 0xfffffff7, and the defaults path sets the other three properties to null.
    if (mask0 == 0xfffffff0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ProductStock(
        id,
        remainingStockPercent,
        productStockStatus,
        stockStatus as Map<String, StockStatus>?,
      )
    }
    // The parameter list mirrors ProductStock's properties in order, followed by the Int mask and
    // the marker. Map appears unparameterized because generics are erased at runtime.
    val localConstructor: Constructor<ProductStock> = this.constructorRef ?:
        ProductStock::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
        StockStatus::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      id,
      remainingStockPercent,
      productStockStatus,
      stockStatus,
      mask0,
      null,
    )
  }

  /**
   * A null value is rejected rather than written; callers that need JSON null must wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ProductStock?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("remaining_stock_percent")
    nullableIntAdapter.toJson(writer, value.remaining_stock_percent)
    writer.name("product_stock_status")
    nullableStockStatusAdapter.toJson(writer, value.productStockStatus)
    writer.name("stock_status")
    nullableMapOfStringStockStatusAdapter.toJson(writer, value.stockStatus)
    writer.endObject()
  }
}
