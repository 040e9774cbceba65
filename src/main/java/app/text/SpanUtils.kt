/*
 * Helpers, mostly static, that attach Android text spans for background color, text color, font
 * size and locale to a SpannableString; each one checks its input and then hands the span to
 * addSpan with exclusive boundaries. Text units are turned into pixels through a Density, and a
 * unit type that is not handled gives NaN or no span. Collection-to-array copies allocate from the
 * reported size and then follow the iterator, growing or trimming the array when the two disagree.
 * Index checks build their exception messages through Preconditions.format and badPositionIndex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.Modifier
import app.async.AsyncDispatcher
import app.barcode.Preconditions
import app.convert.LocaleConverters
import app.core.ResultCallback
import app.core.RoundMath
import app.di.ServiceLocator
import app.di.ValueFactory
import app.graphics.Colors
import app.interop.ViewFinder
import app.intl.Locale
import app.intl.LocaleList
import app.intl.LocaleSources
import app.intl.PlatformLocale
import app.intl.platform.LocaleSpanApi24
import app.layout.MaxIntrinsicSize
import app.layout.MinIntrinsicSize
import app.reflect.TypeDescriptors
import app.units.Density
import app.units.TextUnitTypes
import app.units.TextUnits
import com.google.android.gms.internal.measurement.ea_2
import java.lang.reflect.Method
import kotlinx.coroutines.internal.Symbol
import statistics.adapters.model.statistics.models.AsyncHolder

/**
 * The instance members serve as a ValueFactory. The three shared instances below are separate
 * objects.
 */
class SpanUtils : ErrorMessageEvent, ValueFactory, ResultCallback {

    override fun provideValue(): Any? {
        val sources: List<*> = MapperSource3.sources
        return ea_2.E.a().x()
    }

    /**
     * Each call builds a new AsyncHolder around whatever dispatcher the locator resolves.
     */
    override fun create(serviceLocator: ServiceLocator): Any? {
        return AsyncHolder(serviceLocator.resolve(AsyncDispatcher::class.java))
    }

    companion object {
        @JvmField
        val PRIMARY = SpanUtils()

        @JvmField
        val SECONDARY = SpanUtils()

        @JvmField
        val _closedTokenInternal = Symbol("CLOSED")

        /**
         * Shared zero-length result for empty collections, so an empty copy allocates nothing.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val TERTIARY = SpanUtils()

        @JvmStatic
        fun descriptorOf(method: Method): String {
            // The result is the name, then every parameter type rendered by TypeDescriptors.nameOf
            // inside parentheses with no separators, then the return type in the same form.
            val name = method.name
            val parameterTypes = method.parameterTypes
            val parameters = parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { TypeDescriptors.nameOf(it) }
            val returnType = method.returnType
            return name + parameters + TypeDescriptors.nameOf(returnType)
        }

        // intrinsicSize carries a one-based ordinal: 1 picks the min modifier, 2 the max one
        @JvmStatic
        fun applyIntrinsicSize(modifier: Modifier, intrinsicSize: Int): Modifier {
            // Shifting to zero-based means any value other than 1 or 2 throws, for example 3
            // becomes 2 and reaches the else branch.
            return when (intrinsicSize - 1) {
                0 -> modifier.then(MinIntrinsicSize)
                1 -> modifier.then(MaxIntrinsicSize)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // the first unit type is absolute, the second is relative to the given font size
        @JvmStatic
        fun toPixels(textUnit: Long, fontSize: Float, density: Density): Float {
            // Any type other than the two handled here returns NaN, so callers must check the
            // result before they use it.
            val type = TextUnits.typeOf(textUnit)
            if (TextUnitTypes.isSame(type, 0x100000000L)) {
                return density.toPx(textUnit)
            }
            if (TextUnitTypes.isSame(type, 0x200000000L)) {
                // For example, a relative value of 1.5 with a fontSize of 16 gives 24.
                return TextUnits.valueOf(textUnit) * fontSize
            }
            return Float.NaN
        }

        @JvmStatic
        fun addBackgroundSpan(spannableString: SpannableString, color: Long, start: Int, end: Int) {
            // An unspecified color adds no span at all, and the text keeps whatever color it would
            // otherwise have.
            if (color != Colors.UNSPECIFIED) {
                val backgroundColorSpan = BackgroundColorSpan(ViewFinder.toArgb(color))

                addSpan(spannableString, backgroundColorSpan, start, end)
            }
        }

        @JvmStatic
        fun addForegroundSpan(spannableString: SpannableString, color: Long, start: Int, end: Int) {
            if (color != Colors.UNSPECIFIED) {
                val foregroundColorSpan = ForegroundColorSpan(ViewFinder.toArgb(color))

                addSpan(spannableString, foregroundColorSpan, start, end)
            }
        }

        @JvmStatic
        fun addFontSizeSpan(
            spannableString: SpannableString, textUnit: Long,
            density: Density, start: Int, end: Int
        ) {
            val type = TextUnits.typeOf(textUnit)
            if (TextUnitTypes.isSame(type, 0x100000000L)) {
                // Pixels are rounded to an int, and passing false marks the size as pixels rather
                // than dip.
                val absoluteSizeSpan = AbsoluteSizeSpan(RoundMath.roundToInt(density.toPx(textUnit)), false)

                addSpan(spannableString, absoluteSizeSpan, start, end)
            } else if (TextUnitTypes.isSame(type, 0x200000000L)) {
                val relativeSizeSpan = RelativeSizeSpan(TextUnits.valueOf(textUnit))

                addSpan(spannableString, relativeSizeSpan, start, end)
            }
        }

        @JvmStatic
        fun addLocaleSpan(
            spannableString: SpannableString,
            localeList: LocaleList?, start: Int, end: Int
        ) {
            // A null list leaves the text without a locale span.
            if (localeList != null) {
                val localeSpan: Any

                if (Build.VERSION.SDK_INT >= 24) {
                    localeSpan = LocaleSpanApi24.create(localeList)
                } else {
                    val locale: Locale

                    // Below API 24 only one locale fits, so the first entry is used. An empty list
                    // falls back to the first of the platform's current locales, which assumes the
                    // platform reports at least one.
                    if (localeList.isEmpty()) {
                        locale = Locale(LocaleSources.platform.current()[0] as PlatformLocale)
                    } else {
                        locale = localeList.locales[0]
                    }

                    localeSpan = LocaleSpan(LocaleConverters.toJavaLocale(locale))
                }

                addSpan(spannableString, localeSpan, start, end)
            }
        }

        @JvmStatic
        fun addSpan(spannable: Spannable, what: Any, start: Int, end: Int) {
            // With exclusive boundaries, text inserted at either end is not covered by the span.
            // setSpan rejects ranges outside the text.
            spannable.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            // A collection that reports zero elements, or whose iterator turns out to be empty,
            // yields the shared EMPTY_ARRAY.
            if (size == 0) {
                return result
            }
            val it = collection.iterator()
            if (!it.hasNext()) {
                return result
            }
            result = arrayOfNulls(size)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = it.next()
                // The array is full. If the iterator still has elements because the collection
                // grew, it grows by about half. With size 4 and a fifth element, next is 4 and
                // newSize is (12+1) ushr 1 = 6.
                if (next >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    var newSize = ((next * 3) + 1) ushr 1
                    // If next*3+1 overflows, the new size is capped, and an array already at that
                    // cap throws OutOfMemoryError.
                    if (newSize <= next) {
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // The iterator ended early, so the array is trimmed to the count actually
                    // read.
                    return result.copyOf(next)
                }
                index = next
            }
        }

        @JvmStatic
        fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                // With no elements, only the first slot is nulled so that callers can see where
                // the contents end. The array is still returned.
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            var result: Array<Any?>
            // The caller's array is reused when it is large enough. Otherwise a new array of the
            // same component type is made, so the element type is kept.
            if (size <= array.size) {
                result = array
            } else {
                @Suppress("UNCHECKED_CAST")
                result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = it.next()
                if (next >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    var newSize = ((next * 3) + 1) ushr 1
                    if (newSize <= next) {
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // When the caller's array has room left, a null is written after the last
                    // element. A 5-slot array and 3 elements gives array[3] = null.
                    if (result === array) {
                        array[next] = null
                        return array
                    }
                    return result.copyOf(next)
                }
                index = next
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // A valid element index satisfies 0 ≤ index < size.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // An index at or past the end is reported as an IndexOutOfBoundsException only
                // when size is valid. A negative size raises IllegalArgumentException instead.
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = Preconditions.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Preconditions.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike an element index, a position may equal size, so index 3 passes for size 3.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The valid range is 0 ≤ start ≤ end ≤ size. The message reports an out-of-range start
            // first, then an out-of-range end, and only then the order of the two; start 2 and end
            // 1 with size 5 reach the order message.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Preconditions.format("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex("end index", end, size)
                        }
                    } else {
                        badPositionIndex("start index", start, size)
                    }
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(desc: String, index: Int, size: Int): String {
            // A negative index is reported before size is looked at, so a negative size is only
            // rejected here when the index is non-negative.
            if (index < 0) {
                return Preconditions.format("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Preconditions.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }
}
