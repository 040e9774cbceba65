/*
 * Converts UserBody.UserJson to and from a JSON object with seven keys, each read and written
 * through a nullable Moshi adapter. fromJson fills one local per key and clears one bit of mask0
 * for each key it meets. If every key was present it calls the plain constructor. Otherwise it
 * calls, by reflection, the constructor that takes the mask, so Kotlin defaults apply to the
 * absent parameters. That constructor is looked up once and kept in constructorRef. toJson writes
 * the same seven keys in the same fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class UserBody_UserJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserBody.UserJson>() {
    /**
     * The position of each key here is the index selectName returns: "id" is 0 and "locale" is 6.
     * Each index picks the result variable and the mask bit (1 shl index) in fromJson, so
     * reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email",
            "current_password", "password", "pseudo", "avatar", "locale")

    /**
     * A single String? adapter serves all six string properties; the "id" argument only labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableAvatarAdapter: JsonAdapter<UserBody.UserJson.Avatar?> =
            moshi.adapter(UserBody.UserJson.Avatar::class.java, emptySet(), "avatar")

    /**
     * Holds the defaults constructor after its first reflective lookup. It is volatile so a
     * reference stored by one thread is seen by others; a concurrent first call may simply look it
     * up again.
     */
    @Volatile
    private var constructorRef: Constructor<UserBody.UserJson>? = null

    /**
     * The capacity 39 is the exact result length: "GeneratedJsonAdapter(" has 21 characters,
     * "UserBody.UserJson" 17, and ")" 1.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserBody.UserJson").append(')')
    }

    override fun fromJson(reader: JsonReader): UserBody.UserJson {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: UserBody.UserJson.Avatar? = null
        var result6: String? = null
        // Starts with all bits set; each key read clears its own bit, so any bit still set marks
        // an absent key. Example: a body with only "email" and "password" clears 0x02 and 0x08,
        // leaving mask0 = 0x0A.inv() = -11.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped with its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its Kotlin default. A repeated key overwrites the earlier value.
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    result4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    result5 = nullableAvatarAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    result6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // All seven bits cleared: every property was present, so no defaults are needed
        return if (mask0 == 0x7f.inv())  {
            UserBody.UserJson(
                    result0,
                    result1,
                    result2,
                    result3,
                    result4,
                    result5,
                    result6
            )
        }
        else  {
            // The signature is the seven property types followed by the Int mask and the marker
            // class, which is how Kotlin exposes a constructor with default arguments. If
            // UserJson's parameters change, this list must change with them.
            val localConstructor: Constructor<UserBody.UserJson> = this.constructorRef ?:
                    UserBody.UserJson::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    UserBody.UserJson.Avatar::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is passed as the Int argument, and each set bit makes Kotlin use the default
            // for that parameter instead of the passed null. The trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                    result0,
                    result1,
                    result2,
                    result3,
                    result4,
                    result5,
                    result6,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, instance: UserBody.UserJson?) {
        // A null instance is rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (instance == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, null values included. Whether a null key appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, instance.id)
        writer.name("email")
        nullableStringAdapter.toJson(writer, instance.email)
        writer.name("current_password")
        nullableStringAdapter.toJson(writer, instance.currentPassword)
        writer.name("password")
        nullableStringAdapter.toJson(writer, instance.password)
        writer.name("pseudo")
        nullableStringAdapter.toJson(writer, instance.pseudo)
        writer.name("avatar")
        nullableAvatarAdapter.toJson(writer, instance.avatar)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, instance.locale)
        writer.endObject()
    }
}
