/*
 * Converts UpdateAddressJson to and from a JSON object with the keys locale, website_identifier
 * and cart, where cart carries the selectedAddresses value. fromJson matches each key against a
 * fixed options table and skips unknown keys. It throws on a JSON null or a missing key for any of
 * the three fields. toJson writes all three keys in a fixed order through the same child adapters.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class UpdateAddressJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAddressJson>() {
  /**
   * The order of these names fixes the index that selectName returns, so it must match the
   * branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "website_identifier",
      "cart")

  /**
   * Shared by locale and website_identifier; a JSON null it returns is turned into an error in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  private val addressesAdapter: JsonAdapter<Addresses> = moshi.adapter(Addresses::class.java, emptySet(),
      "selectedAddresses")

  /**
   * 39 is the exact length of GeneratedJsonAdapter(UpdateAddressJson): 21 + 17 + 1 characters.
   */
  override public fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdateAddressJson").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateAddressJson {
    var locale: String? = null
    var websiteIdentifier: String? = null
    var selectedAddresses: Addresses? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value, while an explicit JSON null throws instead
        // of leaving the field unset.
        0 -> locale = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locale", "locale", reader)
        1 -> websiteIdentifier = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("websiteIdentifier", "website_identifier", reader)
        2 -> selectedAddresses = addressesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectedAddresses", "cart", reader)
        else -> { }
      }
    }
    reader.endObject()
    @Suppress("USELESS_ELVIS")
    return UpdateAddressJson(
      locale ?: throw Util.missingProperty("locale", "locale", reader),
      websiteIdentifier ?: throw Util.missingProperty("websiteIdentifier", "website_identifier",
          reader),
      selectedAddresses ?: throw Util.missingProperty("selectedAddresses", "cart", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, updateAddressJson: UpdateAddressJson?): Unit {
    if (updateAddressJson == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, updateAddressJson.locale)
    writer.name("website_identifier")
    stringAdapter.toJson(writer, updateAddressJson.websiteIdentifier)
    writer.name("cart")
    addressesAdapter.toJson(writer, updateAddressJson.selectedAddresses)
    writer.endObject()
  }
}
