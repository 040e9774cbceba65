/*
 * Converts Cart.CartMeta to and from a JSON object with four snake_case keys, using one list
 * adapter plus shared Boolean and String adapters. fromJson records in a single presence mask
 * which keys appeared. It then calls either CartMeta's ordinary constructor or, through a cached
 * reflective lookup, its default-arguments constructor. toJson writes all four keys in options
 * order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("unused")
class Cart_CartMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<Cart.CartMeta>() {
    /**
     * Index order matters here: offer_stock_state is 0 and need_accept_purchase_stock_reserved is
     * 3, and these indices match the when-branches and mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offer_stock_state",
        "need_battle", "battle_token", "need_accept_purchase_stock_reserved"
    )
    private val nullableListOfOfferStocksStateAdapter =
        moshi.adapter<List<Cart.CartMeta.OfferStocksState>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                Cart.CartMeta.OfferStocksState::class.java
            ), Util.NO_ANNOTATIONS, "offerStocksState"
        )
    /**
     * This adapter is shared by need_battle and need_accept_purchase_stock_reserved, and the name
     * passed is only the first of them.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        Util.NO_ANNOTATIONS, "needBattle"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        Util.NO_ANNOTATIONS, "battleToken"
    )
    @Volatile
    private var constructorRef: Constructor<Cart.CartMeta>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(Cart.CartMeta)")
    }

    override fun fromJson(reader: JsonReader): Cart.CartMeta {
        // The mask starts with all bits set, and the branches clear bits 0 to 3 with -2, -3, -5
        // and -9. A key that is present with a JSON null still counts as present.
        var localArgumentsBitMask = -1
        var offerStocksState: List<Cart.CartMeta.OfferStocksState>? = null
        var needBattle: Boolean? = null
        var battleToken: String? = null
        var needAcceptPurchaseStockReserved: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offerStocksState = this.nullableListOfOfferStocksStateAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -2
                }
                1 -> {
                    needBattle = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -3
                }
                2 -> {
                    battleToken = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -5
                }
                3 -> {
                    needAcceptPurchaseStockReserved = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -9
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, which is reached only when all four keys
        // appeared. Otherwise, for example, input with only need_battle gives -3, and bits 0, 2
        // and 3 make the default-arguments constructor use the defaults for offerStocksState,
        // battleToken and needAcceptPurchaseStockReserved.
        if (localArgumentsBitMask == -16) {
            return Cart.CartMeta(
                offerStocksState, needBattle, battleToken,
                needAcceptPurchaseStockReserved
            )
        }
        // Some properties were absent: use the synthetic default-arguments constructor with the bit mask
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the four property types, one int mask (enough for up to 32
            // parameters) and the marker class. A mismatch with CartMeta's constructor shows up as
            // NoSuchMethodException, and only on incomplete input.
            localConstructor = Cart.CartMeta::class.java.getDeclaredConstructor(
                MutableList::class.java, Boolean::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        return localConstructor.newInstance(
            offerStocksState,
            needBattle, battleToken, needAcceptPurchaseStockReserved, localArgumentsBitMask, null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Cart.CartMeta?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offer_stock_state")
        this.nullableListOfOfferStocksStateAdapter.toJson(
            writer,
            value_.offerStocksState
        )
        writer.name("need_battle")
        this.nullableBooleanAdapter.toJson(writer, value_.needBattle)
        writer.name("battle_token")
        this.nullableStringAdapter.toJson(writer, value_.battleToken)
        writer.name("need_accept_purchase_stock_reserved")
        this.nullableBooleanAdapter.toJson(
            writer,
            value_.needAcceptPurchaseStockReserved
        )
        writer.endObject()
    }
}
