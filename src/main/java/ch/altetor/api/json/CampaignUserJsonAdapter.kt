/*
 * Reads and writes CampaignUser as a JSON object with sixteen snake_case keys. Each value is
 * handed to a nullable adapter that is fetched once from the Moshi instance when this adapter is
 * built. Decoding walks the object key by key, stores each recognized value in a local and clears
 * that key's bit in a mask. After the object ends, the mask decides between the plain constructor
 * and a reflective default-argument constructor, which is looked up on first need and then cached.
 * Encoding writes all sixteen keys in one fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class CampaignUserJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignUser>() {

    /**
     * The position of each name here is the index that selectName returns and that fromJson
     * matches: "id" is 0 and "message" is 15. Inserting or reordering a name therefore shifts
     * every when branch and mask bit below.
     */
    private val options = JsonReader.Options.of("id", "state", "state_text", "icon", "campaign_id", "name", "description", "phone_required", "website_name", "image_url", "action_details", "order_details", "orders", "address", "timeline", "message")

    /**
     * One String adapter serves all twelve string keys. The Boolean adapter below asks for the
     * boxed Boolean type, so it matches the nullable phoneRequired parameter.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "phoneRequired")
    /**
     * Built from a parameterized List of CampaignOrder, so Moshi resolves an element adapter and
     * applies it to each array entry.
     */
    private val nullableListOfCampaignOrderAdapter: JsonAdapter<List<CampaignUser.CampaignOrder>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CampaignUser.CampaignOrder::class.java
        ), emptySet(), "orders"
    )
    private val nullableAddressAdapter = moshi.adapter<Address?>(Address::class.java, emptySet(), "address")
    private val nullableTimelineAdapter = moshi.adapter<Timeline?>(Timeline::class.java, emptySet(), "timeline")

    @Volatile
    private var constructorRef: Constructor<CampaignUser>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CampaignUser {
        reader.beginObject()

        var id: String? = null
        var state: String? = null
        var state_text: String? = null
        var icon: String? = null
        var campaign_id: String? = null
        var name: String? = null
        var description: String? = null
        var phoneRequired: Boolean? = null
        var website_name: String? = null
        var image_url: String? = null
        var action_details: String? = null
        var order_details: String? = null
        var orders: List<CampaignUser.CampaignOrder>? = null
        var address: Address? = null
        var timeline: Timeline? = null
        var message: String? = null
        // Starts with all bits set, and reading the key at options index n clears bit n. A bit
        // still set marks a constructor parameter that should take its declared default. Example:
        // a body with only "id" and "state" leaves mask = -1 and ~1 and ~2 = -4, with bits 2 to 15
        // still set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are dropped together with their values, so extra keys
                    // from the server do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed instead of the
                    // declared default. If a key repeats, the later value overwrites the earlier
                    // one.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    state_text = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    campaign_id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    phoneRequired = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    website_name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    image_url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    action_details = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    order_details = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    orders = nullableListOfCampaignOrderAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    address = nullableAddressAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    timeline = nullableTimelineAdapter.fromJson(reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 15).inv()
                }
            }
        }
        reader.endObject()
        // All sixteen fields present: use the primary constructor
        if (mask == 65535.inv()) {
            // 65535 has exactly the low sixteen bits set. So mask equals its inverse only when
            // every key was read at least once and all sixteen bits were cleared.
            return CampaignUser(
                id,
                state,
                state_text,
                icon,
                campaign_id,
                name,
                description,
                phoneRequired,
                website_name,
                image_url,
                action_details,
                order_details,
                orders,
                address,
                timeline,
                message
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // Kotlin's default-argument constructor takes the sixteen properties followed by
                // an Int bitmask and a DefaultConstructorMarker. This parameter list must match
                // the CampaignUser constructor's types in order, or getDeclaredConstructor throws
                // NoSuchMethodException.
                constructor = CampaignUser::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Address::class.java,
                    Timeline::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // Passing the mask makes Kotlin substitute the declared default for every parameter
            // whose bit is still set, and the values passed in those positions are ignored. The
            // trailing null fills the marker slot.
            val instance = constructor.newInstance(
                id,
                state,
                state_text,
                icon,
                campaign_id,
                name,
                description,
                phoneRequired,
                website_name,
                image_url,
                action_details,
                order_details,
                orders,
                address,
                timeline,
                message,
                mask,
                null
            )
            return instance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CampaignUser?) {
        // A null root value is rejected instead of being written. Callers who need null output
        // must wrap the adapter, as the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All sixteen keys are written in options order whatever their values. A key whose value
        // is null appears in the output only if the writer is set to serialize nulls.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("state_text")
        nullableStringAdapter.toJson(writer, value_.stateText)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("campaign_id")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("phone_required")
        nullableBooleanAdapter.toJson(writer, value_.phoneRequired)
        writer.name("website_name")
        nullableStringAdapter.toJson(writer, value_.websiteName)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("action_details")
        nullableStringAdapter.toJson(writer, value_.actionDetails)
        writer.name("order_details")
        nullableStringAdapter.toJson(writer, value_.orderDetails)
        writer.name("orders")
        nullableListOfCampaignOrderAdapter.toJson(writer, value_.orders)
        writer.name("address")
        nullableAddressAdapter.toJson(writer, value_.address)
        writer.name("timeline")
        nullableTimelineAdapter.toJson(writer, value_.timeline)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for the
        // type name and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("CampaignUser").append(')')
        }
    }
}
