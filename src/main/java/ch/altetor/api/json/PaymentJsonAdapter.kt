/*
 * Converts Payment to and from JSON with Moshi. fromJson matches each key against a fixed name
 * table, clears one mask bit per key seen, and skips unknown keys. It then uses the primary
 * constructor if all six keys were seen, or else the defaults constructor, which is found by
 * reflection and cached. toJson writes the six keys in table order through the shared String
 * adapter.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
  /**
   * Index i here drives case i in fromJson and mask bit i, so the names, branches and masks must
   * stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "merchant_id", "amount", "status", "sign", "security_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Payment>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Payment").append(')')
  }

  override fun fromJson(reader: JsonReader): Payment {
    var id: String? = null
    var merchantId: String? = null
    var amount: String? = null
    var status: String? = null
    var sign: String? = null
    var securityToken: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // A key that is present with a JSON null still clears its bit but stores null, which
          // matches the field's default anyway.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          merchantId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          securityToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unrecognised names and their values, however deeply nested, are consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body missing only security_token leaves bit 5 set, so mask0 is 0xffffffe0, the
    // check fails, and the defaults constructor supplies null for securityToken.
    if (mask0 == 0xffffffc0.toInt()) {
      // All properties were present, so the primary constructor is used directly
      return Payment(
          id = id,
          merchantId = merchantId,
          amount = amount,
          status = status,
          sign = sign,
          securityToken = securityToken,
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<Payment> = this.constructorRef
          ?: Payment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(id, merchantId, amount, status, sign, securityToken, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Payment?) {
    if (value == null) {
      // A null Payment is rejected rather than written as JSON null. Callers that need null output
      // wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("merchant_id")
    nullableStringAdapter.toJson(writer, value.merchantId)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("sign")
    nullableStringAdapter.toJson(writer, value.sign)
    writer.name("security_token")
    nullableStringAdapter.toJson(writer, value.securityToken)
    writer.endObject()
  }
}
