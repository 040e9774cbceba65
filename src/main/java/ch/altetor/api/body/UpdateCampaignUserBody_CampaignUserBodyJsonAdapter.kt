/*
 * Reads and writes the nested CampaignUserBody object, whose only key, address_id, is optional.
 * Unlike the outer adapters, nothing here throws on a null or missing value: both give addressId =
 * null.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateCampaignUserBody_CampaignUserBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateCampaignUserBody.CampaignUserBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "addressId")

  /**
   * 61 is the length of GeneratedJsonAdapter(UpdateCampaignUserBody.CampaignUserBody): 21 + 39 +
   * 1.
   */
  override public fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("UpdateCampaignUserBody.CampaignUserBody").append(')')
      }

  public override fun fromJson(reader: JsonReader): UpdateCampaignUserBody.CampaignUserBody {
    var addressId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // There is no elvis check here, so a JSON null is stored as null, the same result as
        // leaving the key out.
        0 -> addressId = nullableStringAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.endObject()
    return UpdateCampaignUserBody.CampaignUserBody(
      addressId = addressId,
    )
  }

  public override
      fun toJson(writer: JsonWriter, updateCampaignUserBodyCampaignUserBody:
      UpdateCampaignUserBody.CampaignUserBody?): Unit {
    if (updateCampaignUserBodyCampaignUserBody == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address_id")
    // A null addressId still goes through the adapter, and whether the address_id key then appears
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, updateCampaignUserBodyCampaignUserBody.addressId)
    writer.endObject()
  }
}
