/*
 * Converts Sushi objects to and from JSON objects whose snake_case keys map one to one onto the
 * twenty constructor parameters. fromJson matches each key against the options table and reads its
 * value with a delegate adapter obtained from the Moshi instance. It records in a bit mask which
 * parameters it saw. If every key was present, it calls the constructor directly. Otherwise, it
 * calls a constructor found by reflection, caches it, and lets Kotlin fill defaults for the absent
 * parameters. toJson writes all twenty keys in the same order as the options table.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

class SushiJsonAdapter(moshi: Moshi) : JsonAdapter<Sushi>() {
    /**
     * The position of each key in this list is the index that selectName returns, so the when
     * branches in fromJson and the mask bits (1 shl index) depend on this order. Inserting or
     * reordering a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "price_monetized", "price_deposit_monetized", "regular_price_monetized",
        "gauge_step", "gauge_remaining_stock_percent",
        "images",
        "selected_attributes",
        "offer_id", "offer_price",
        "is_shippable",
        "title", "subtitle",
        "max_shipping_days",
        "website_identifier", "website_tracking_id",
        "selection_tree",
        "component_sections",
        "soldout_display_priority",
        "single_offer_stock_id")

    /**
     * One String adapter serves every string key, not only "id"; the third argument is only the
     * property name passed along with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableGaugeStepAdapter: JsonAdapter<Sushi.GaugeStep?> = moshi.adapter(Sushi.GaugeStep::class.java,
        emptySet(), "gaugeStep")

    /**
     * Shared by gauge_remaining_stock_percent and offer_price. Boxed Float is requested so that a
     * JSON null can be read as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "gaugeRemainingStockPercent")

    private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java,
        emptySet(), "images")

    private val nullableListOfSelectedAttributeAdapter: JsonAdapter<List<Sushi.SelectedAttribute>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Sushi.SelectedAttribute::class.java),
        emptySet(), "selectedAttributes")

    /**
     * Shared by is_shippable and soldout_display_priority; javaObjectType keeps both nullable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "shippable")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "maxShippingDays")

    private val nullableSelectionTreeAdapter: JsonAdapter<Sushi.SelectionTree?> = moshi.adapter(Sushi.SelectionTree::class.java,
        emptySet(), "selectionTree")

    private val nullableListOfSectionComponentAdapter: JsonAdapter<List<SectionComponent>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionComponent::class.java),
        emptySet(), "componentSections")

    /**
     * Cache for the default-filling constructor, looked up on first use. Volatile makes a stored
     * reference visible to other threads. A race only causes an extra lookup of the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Sushi>? = null

    /**
     * Capacity 27 is the exact length of "GeneratedJsonAdapter(Sushi)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Sushi").append(')')
    }

    /**
     * Reads one JSON object and ignores unknown keys. For duplicate keys the last value wins. A
     * key present with JSON null still counts as supplied, so it overrides the parameter's default
     * with null.
     */
    override fun fromJson(reader: JsonReader): Sushi? {
        var id: String? = null
        var price: String? = null
        var priceDeposit: String? = null
        var regularPrice: String? = null
        var gaugeStep: Sushi.GaugeStep? = null
        var gaugeRemainingStockPercent: Float? = null
        var images: MediaUrls? = null
        var selectedAttributes: List<Sushi.SelectedAttribute>? = null
        var offerId: String? = null
        var offerPrice: Float? = null
        var shippable: Boolean? = null
        var sellableBrand: String? = null
        var sellableName: String? = null
        var maxShippingDays: Int? = null
        var websiteIdentifier: String? = null
        var websiteTrackingId: String? = null
        var selectionTree: Sushi.SelectionTree? = null
        var componentSections: List<SectionComponent>? = null
        var soldoutDisplayPriority: Boolean? = null
        var singleOfferStockId: String? = null
        // Starts with all bits set; bit i is cleared when key i of the options table is read. Bits
        // left set tell the synthetic constructor which parameters should take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here yields null from the nullable adapter, and the bit is still
                    // cleared, so the null is passed on as given.
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    price = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    priceDeposit = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    regularPrice = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    gaugeStep = this.nullableGaugeStepAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    gaugeRemainingStockPercent = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    images = this.nullableMediaUrlsAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    selectedAttributes = this.nullableListOfSelectedAttributeAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    offerId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    offerPrice = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    shippable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    sellableBrand = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    sellableName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    maxShippingDays = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    websiteIdentifier = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    websiteTrackingId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    selectionTree = this.nullableSelectionTreeAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    componentSections = this.nullableListOfSectionComponentAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    soldoutDisplayPriority = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    singleOfferStockId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
            }
        }
        reader.endObject()
        // -1048576 is -1 with its 20 low bits cleared, meaning all twenty keys were read. Example:
        // an object with only "id" and "price_monetized" leaves mask0 at -4, so control falls
        // through to the reflective path.
        if (mask0 == -1048576) {
            return Sushi(
                id,
                price,
                priceDeposit,
                regularPrice,
                gaugeStep,
                gaugeRemainingStockPercent,
                images,
                selectedAttributes,
                offerId,
                offerPrice,
                shippable,
                sellableBrand,
                sellableName,
                maxShippingDays,
                websiteIdentifier,
                websiteTrackingId,
                selectionTree,
                componentSections,
                soldoutDisplayPriority,
                singleOfferStockId
            )
        }

        // Copying the volatile field into a local means it is read once, and smart-casting works
        // after the null check.
        var localConstructorRef: Constructor<Sushi>? = constructorRef
        if (localConstructorRef == null) {
            // Matches the Kotlin synthetic defaults constructor: the twenty parameter types, then
            // an int mask, then the marker type. A change to any parameter type or to the order in
            // Sushi must be mirrored here, or the lookup throws NoSuchMethodException.
            localConstructorRef = Sushi::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Sushi.GaugeStep::class.java,
                Float::class.javaObjectType,
                MediaUrls::class.java,
                List::class.java,
                String::class.java,
                Float::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Sushi.SelectionTree::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.java,
                DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructorRef
        }

        // mask0 tells the constructor which of the preceding arguments to replace with defaults.
        // The trailing null fills the marker parameter.
        val localInstance = localConstructorRef.newInstance(
            id,
            price,
            priceDeposit,
            regularPrice,
            gaugeStep,
            gaugeRemainingStockPercent,
            images,
            selectedAttributes,
            offerId,
            offerPrice,
            shippable,
            sellableBrand,
            sellableName,
            maxShippingDays,
            websiteIdentifier,
            websiteTrackingId,
            selectionTree,
            componentSections,
            soldoutDisplayPriority,
            singleOfferStockId,
            mask0,
            null
        )

        return localInstance
    }

    /**
     * Only non-null values are accepted; a null Sushi throws unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, sushi: Sushi?) {
        if (sushi == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null. Whether a null appears in the output
        // is left to the writer's own null-serialization setting.
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, sushi.id)
        writer.name("price_monetized")
        this.nullableStringAdapter.toJson(writer, sushi.price)
        writer.name("price_deposit_monetized")
        this.nullableStringAdapter.toJson(writer, sushi.priceDeposit)
        writer.name("regular_price_monetized")
        this.nullableStringAdapter.toJson(writer, sushi.regularPrice)
        writer.name("gauge_step")
        this.nullableGaugeStepAdapter.toJson(writer, sushi.gaugeStep)
        writer.name("gauge_remaining_stock_percent")
        this.nullableFloatAdapter.toJson(writer, sushi.gaugeRemainingStockPercent)
        writer.name("images")
        this.nullableMediaUrlsAdapter.toJson(writer, sushi.images)
        writer.name("selected_attributes")
        this.nullableListOfSelectedAttributeAdapter.toJson(writer, sushi.selectedAttributes)
        writer.name("offer_id")
        this.nullableStringAdapter.toJson(writer, sushi.offerId)
        writer.name("offer_price")
        this.nullableFloatAdapter.toJson(writer, sushi.offerPrice)
        writer.name("is_shippable")
        this.nullableBooleanAdapter.toJson(writer, sushi.shippable)
        // The JSON key "title" carries sellableBrand, and "subtitle" below carries sellableName,
        // mirroring the options table used for reading.
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, sushi.sellableBrand)
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, sushi.sellableName)
        writer.name("max_shipping_days")
        this.nullableIntAdapter.toJson(writer, sushi.maxShippingDays)
        writer.name("website_identifier")
        this.nullableStringAdapter.toJson(writer, sushi.websiteIdentifier)
        writer.name("website_tracking_id")
        this.nullableStringAdapter.toJson(writer, sushi.websiteTrackingId)
        writer.name("selection_tree")
        this.nullableSelectionTreeAdapter.toJson(writer, sushi.selectionTree)
        writer.name("component_sections")
        this.nullableListOfSectionComponentAdapter.toJson(writer, sushi.componentSections)
        writer.name("soldout_display_priority")
        this.nullableBooleanAdapter.toJson(writer, sushi.soldoutDisplayPriority)
        writer.name("single_offer_stock_id")
        this.nullableStringAdapter.toJson(writer, sushi.singleOfferStockId)
        writer.endObject()
    }
}
