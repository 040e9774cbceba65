/*
 * Reads and writes UpdateCampaignUserBody as an object with one key, campaign_user, and hands the
 * nested object to the CampaignUserBody adapter obtained from Moshi. Unknown keys are skipped, and
 * a null or absent campaign_user makes fromJson throw.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class UpdateCampaignUserBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateCampaignUserBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("campaign_user")

  private val campaignUserBodyAdapter: JsonAdapter<UpdateCampaignUserBody.CampaignUserBody> =
      moshi.adapter(UpdateCampaignUserBody.CampaignUserBody::class.java, emptySet(), "campaignUser")

  /**
   * 44 is the length of GeneratedJsonAdapter(UpdateCampaignUserBody): 21 + 22 + 1.
   */
  override public fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateCampaignUserBody").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateCampaignUserBody {
    var campaignUser: UpdateCampaignUserBody.CampaignUserBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Only index 0 exists, so every recognized key lands here, and a later duplicate replaces
        // the earlier nested object.
        0 -> campaignUser = campaignUserBodyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("campaignUser", "campaign_user", reader)
        else -> { }
      }
    }
    reader.endObject()
    return UpdateCampaignUserBody(
      campaignUser ?: throw Util.missingProperty("campaignUser", "campaign_user", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, updateCampaignUserBody: UpdateCampaignUserBody?):
      Unit {
    // The adapter handles only non-null values, so a caller that may pass null needs the nullSafe
    // wrapper.
    if (updateCampaignUserBody == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign_user")
    campaignUserBodyAdapter.toJson(writer, updateCampaignUserBody.campaignUser)
    writer.endObject()
  }
}
