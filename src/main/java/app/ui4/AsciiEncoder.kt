/*
 * Packs text into two-byte codewords. Each character becomes one or more values below 40, the
 * values are grouped in threes, and each group of three becomes two codewords. encode reads
 * characters from an EncodingState and buffers their values. At the end of input it takes back
 * characters whose values would not fit the remaining capacity, then finishEncoding pads the
 * buffer, flushes it through encodeTriplet and sets newEncoding to 0. encodeChar and getMode are
 * open, so a subclass can change the value table and the mode compared during look-ahead.
 */
package app.ui4

import androidx.activity.o_2
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.components.ComponentResolver
import app.components.InstanceProvider
import app.compose.ModifierContent
import app.core.ResultCallback
import app.encoding.CharacterEncoder
import app.encoding.EncodingState
import app.factory.InstanceFactory
import app.media.EmptyTrackSink
import app.media.OutputSink
import app.media.PositionMap
import app.media.TrackSink
import app.observer.ActionableErrorModel
import app.observer.ErrorWithActionsModel
import app.text.EncodingLookahead
import app.text.FlagRegistry
import app.text.ValueSupplier
import ch.alpsoft.qoqa.ui.R
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.qa_2
import com.google.android.gms.internal.measurement.ra_2
import com.google.android.gms.internal.measurement.z8_2
import model.ModelRegistry

open class AsciiEncoder : CharacterEncoder, ValueSupplier, InstanceFactory, ResultCallback, OutputSink, InstanceProvider {
    companion object {
        var current: AsciiEncoder? = null

        val primaryFlags = z8_2()

        val secondaryFlags = a9_2()

        val shared = AsciiEncoder()
        val sharedDefault = AsciiEncoder()
        val sharedEmpty = AsciiEncoder()

        /**
         * Each ActionableErrorModel factory pairs a title resource and a message resource with the
         * caller's action. registrationFailedError is the only one that uses the short
         * authentication message.
         */
        fun registrationFailedError(action: () -> Unit): ActionableErrorModel {
            return ActionableErrorModel(
                R.string.error_title_registration_failed,
                R.string.error_message_authentication_failed_short,
                action
            )
        }

        /**
         * The ErrorWithActionsModel variants take a message resource and two callbacks, passed on
         * in the order p, then action.
         */
        fun connectionRetryWithActions(p: () -> Unit, action: () -> Unit): ErrorWithActionsModel {
            return ErrorWithActionsModel(
                R.string.error_message_connection_retry, p, action
            )
        }

        fun authenticationFailedError(action: () -> Unit): ActionableErrorModel {
            return ActionableErrorModel(
                R.string.error_title_generic,
                R.string.error_message_authentication_failed,
                action
            )
        }

        fun noSecureConnectionWithActions(p: () -> Unit, action: () -> Unit): ErrorWithActionsModel {
            return ErrorWithActionsModel(
                R.string.error_message_no_secure_connection, p, action
            )
        }

        fun genericError(action: () -> Unit): ActionableErrorModel {
            return ActionableErrorModel(
                R.string.error_title_generic, R.string.error_message_generic, action
            )
        }

        fun connectionRetryError(action: () -> Unit): ActionableErrorModel {
            return ActionableErrorModel(
                R.string.error_title_generic,
                R.string.error_message_connection_retry,
                action
            )
        }

        fun noSecureConnectionError(action: () -> Unit): ActionableErrorModel {
            return ActionableErrorModel(
                R.string.error_title_generic,
                R.string.error_message_no_secure_connection,
                action
            )
        }

        // Index of the next '\n' after the given index, or the length if there is none.
        fun findLineEnd(index: Int, charSequence: CharSequence): Int {
            val length = charSequence.length
            // The search starts one past index, so a '\n' at index itself is skipped. In "ab\ncd",
            // index 0 gives 2 and index 2 gives 5, the length.
            var i = index + 1
            while (i < length) {
                if (charSequence[i] == '\n') {
                    return i
                }
                i++
            }
            return charSequence.length
        }

        fun composeWithModifier(modifier: Modifier): ComposableLambda {
            return o_2.r(-1586257396, ModifierContent(modifier), true)
        }

        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun rememberPlatformState(): OverscrollEffect {
            val context = LocalContext.current
            val config = LocalOverscrollConfiguration.current
            // The effect is remembered with context and configuration as keys, so it is rebuilt
            // only when either changes. A null configuration yields NoOpOverscrollEffect.
            return remember(context, config) {
                if (config != null) {
                    AndroidEdgeEffectOverscrollEffect(context, config)
                } else {
                    NoOpOverscrollEffect
                }
            }
        }

        // Packs the first three buffered values into two codewords.
        fun encodeTriplet(state: EncodingState, stringBuilder: StringBuilder) {
            // Every value from encodeChar is below 40, so the sum is at most 39*1600 + 39*40 + 39
            // + 1 = 64000 and fits in two bytes. For example, values 14, 15 and 16 give 23017,
            // which is written as 89 and 233. At least three values must be buffered before this
            // is called.
            val c = (stringBuilder[0].code * 1600) + (stringBuilder[1].code * 40) + stringBuilder[2].code + 1
            val charArrayOf = CharArray(2)
            charArrayOf[0] = (c / 256).toChar()
            charArrayOf[1] = (c % 256).toChar()
            state.codewords.append(String(charArrayOf))
            // Removing the three consumed values lets the callers' loops run until fewer than
            // three remain.
            stringBuilder.delete(0, 3)
        }
    }

    override
    val config: Any
        get() {
            FlagRegistry.flags
            return (qa_2.E.D.a() as ra_2).c()
        }

    /**
     * Values stay in the local buffer for the whole loop and only finishEncoding turns them into
     * codewords. Capacity checks therefore count the codewords already written plus two for each
     * complete buffered triplet.
     */
    override fun encode(state: EncodingState) {
        val stringBuilder = StringBuilder()
        while (state.hasMoreCharacters()) {
            val c = state.currentChar()
            state.position++
            var lastCharSize = encodeChar(c, stringBuilder)
            // With 7 buffered values there are 2 complete triplets, so 4 codewords are counted and
            // the lone extra value is not counted.
            val unwritten = stringBuilder.length / 3 * 2
            val length = state.codewordCount() + unwritten
            state.updateSymbolInfo(length)
            // available is the data capacity left once the counted codewords are placed.
            val available = state.symbolInfo!!.dataCapacity - length

            if (!state.hasMoreCharacters()) {
                // At the end of the input, take back characters that do not fit the remaining space.
                val sb = StringBuilder()
                // With two values left over, the last group would need padding. Unless exactly two
                // codewords remain, the last character's values are removed, the position steps
                // back, and lastCharSize is re-measured by encoding the character at the new
                // position into sb, which is then discarded.
                if (stringBuilder.length % 3 == 2 && available != 2) {
                    val count = stringBuilder.length
                    stringBuilder.delete(count - lastCharSize, count)
                    state.position--
                    lastCharSize = encodeChar(state.currentChar(), sb)
                    state.symbolInfo = null
                }

                // The condition reads as lastCharSize > 3 or available != 1. A single leftover
                // value is kept only when one codeword remains and the last size was at most 3;
                // otherwise characters are taken back until the remainder is no longer 1.
                while (stringBuilder.length % 3 == 1 && (lastCharSize <= 3 && available != 1 || lastCharSize > 3)) {
                    val count = stringBuilder.length
                    stringBuilder.delete(count - lastCharSize, count)
                    state.position--
                    lastCharSize = encodeChar(state.currentChar(), sb)
                    state.symbolInfo = null
                }
                // break skips the look-ahead, and finishEncoding then handles the trimmed buffer.
                break
            }
            // Look-ahead runs only when the buffered values form complete triplets.
            if (stringBuilder.length % 3 != 0) {
                continue
            }
            val position = state.position
            val mode = getMode()
            // If look-ahead from the current position picks a mode other than this encoder's,
            // newEncoding is set to 0 and the rest of the message is left unconsumed here.
            if (EncodingLookahead.lookAhead(state.message, position, mode) != getMode()) {
                state.newEncoding = 0
                break
            }
        }
        // This also runs for empty input, when the buffer holds nothing.
        finishEncoding(state, stringBuilder)
    }

    override
    fun createFromResolver(resolver: ComponentResolver): Any {
        // All TypeEntry instances the resolver knows are wrapped in one new ModelRegistry on each
        // call.
        val set = resolver.resolveAll(ModelRegistry.TypeEntry::class.java)
        return ModelRegistry(set)
    }

    override
    fun createEmptySet(): Any {
        // LinkedHashSet keeps insertion order and ignores duplicates.
        return LinkedHashSet<Any?>()
    }

    override
    fun reset() {

    }

    /**
     * Appends the values for c and returns how many were appended. Space, digits and capitals take
     * one value each. Other ASCII takes a shift value of 0, 1 or 2 followed by an index. Anything
     * else takes 1 and 30 followed by the values for c minus 128.
     */
    open fun encodeChar(c: Char, stringBuilder: StringBuilder): Int {
        if (c == ' ') {
            stringBuilder.append(3.toChar())
            return 1
        }
        if (c in '0'..'9') {
            // '7' becomes 55 - 48 + 4 = 11. Digits occupy 4 to 13 and capitals 14 to 39, so single
            // values never reach 40.
            stringBuilder.append((c.code - 48 + 4).toChar())
            return 1
        }
        if (c in 'A'..'Z') {
            stringBuilder.append((c.code - 65 + 14).toChar())
            return 1
        }
        // Control characters are checked before the punctuation ranges and are stored unchanged
        // after shift 0, as values 0 to 31.
        if (c < ' ') {
            stringBuilder.append(0.toChar())
            stringBuilder.append(c)
            return 2
        }
        if (c in '!'..'/') {
            stringBuilder.append(1.toChar())
            // The three punctuation ranges map to 0-14, 15-21 and 22-26 after shift 1.
            stringBuilder.append((c.code - 33).toChar())
            return 2
        }
        if (c in ':'..'@') {
            stringBuilder.append(1.toChar())
            stringBuilder.append((c.code - 58 + 15).toChar())
            return 2
        }
        if (c in '['..'_') {
            stringBuilder.append(1.toChar())
            stringBuilder.append((c.code - 91 + 22).toChar())
            return 2
        }
        if (c in '`'..'\u007f') {
            stringBuilder.append(2.toChar())
            stringBuilder.append((c.code - 96).toChar())
            return 2
        }
        // 'é' (233) appends 1 and 30, then 233 - 128 = 105 ('i') appends 2 and 9, so 4 is
        // returned.
        stringBuilder.append("\u0001\u001e")
        return encodeChar((c.code - 128).toChar(), stringBuilder) + 2
    }

    override
    fun onBind(positionMap: PositionMap) {

    }

    override
    fun createPlaceholder(i: Int, i2: Int): TrackSink {
        // Both arguments are ignored, and a new EmptyTrackSink is returned on each call.
        return EmptyTrackSink()
    }

    open fun getMode(): Int {
        // encode compares this value with the look-ahead result; it is open, so a subclass can
        // report another mode.
        return 1
    }

    /**
     * Recomputes the capacity the same way as encode, then chooses a branch by the number of
     * leftover values, i.
     */
    open fun finishEncoding(state: EncodingState, stringBuilder: StringBuilder) {
        val unwritten = stringBuilder.length / 3 * 2
        val i = stringBuilder.length % 3
        val length = state.codewordCount() + unwritten
        state.updateSymbolInfo(length)
        val available = state.symbolInfo!!.dataCapacity - length
        if (i == 2) {
            // Two leftover values get a 0 padding value to form a full triplet, so 5 buffered
            // values become 6 and are written as 4 codewords.
            stringBuilder.append(0.toChar())
            while (stringBuilder.length >= 3) {
                encodeTriplet(state, stringBuilder)
            }
            if (state.hasMoreCharacters()) {
                state.writeCodeword('\u00fe')
            }
        } else if (available == 1 && i == 1) {
            while (stringBuilder.length >= 3) {
                encodeTriplet(state, stringBuilder)
            }
            if (state.hasMoreCharacters()) {
                state.writeCodeword('\u00fe')
            }
            state.position--
        } else {
            if (i != 0) {
                // Remainder 1 with available other than 1 reaches here.
                throw IllegalStateException("Unexpected case. Please report!")
            }
            while (stringBuilder.length >= 3) {
                encodeTriplet(state, stringBuilder)
            }
            if (available > 0 || state.hasMoreCharacters()) {
                state.writeCodeword('\u00fe')
            }
        }
        // newEncoding is set to 0 on every path that returns normally.
        state.newEncoding = 0
    }
}
