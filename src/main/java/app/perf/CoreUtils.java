/*
 * Static helpers for several separate jobs. They build AVC and HEVC codec strings, name keyboard
 * types and build padding values and padding modifiers. They pack text ranges into a long and
 * clamp them, cache coroutine dispatchers inside a database's map, paint paragraphs and stream
 * values as JSON. The instance methods implement the listed interfaces with small bodies: a clock,
 * an identity cast and a logging stub. packRange and constrainRange work as a pair: constrainRange
 * unpacks a range, clamps it and repacks it through packRange. The static instance field is filled
 * lazily by PerfLogger's constructor, while the other constants are created once in the static
 * block.
 */
package app.perf;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.q_2;
import androidx.compose.ui.platform.s1_2;

import app.core.ResultCallback;
import app.text.CoroutineScopeKt;
import app.text.ErrorMessageEvent;
import app.text.MapperSource3;

import com.google.android.gms.internal.measurement.ea_2;

import continuations.Continuation;

import coroutines.CoroutineUtils;

import db.Database;
import db.TransactionExecutor;

import direction.ArrayHolder;

import enums.EnumArrays;

import events.EventSink;

import graphics.AndroidImageBitmap;
import graphics.CalendarState;
import graphics.CustomizationSettings;
import graphics.DrawCanvas;
import graphics.ImageBitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import json.JsonFormat;
import json.JsonOutput;

import jsonwriter.Composer;
import jsonwriter.OnSelectionChanged;
import jsonwriter.PrettyComposer;
import jsonwriter.StreamingEncoder;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.serialization.KSerializer;

import mapping.Mapper;

import modifier.LogoViewModel;

import node.JsonApiUtils;

import padding.PaddingElement;
import padding.PaddingValues;
import padding.PaddingValuesElement;
import padding.PaddingValuesImpl;

import policy.SerializationPolicy;

import provider.ValueSource;

import runtime.Intrinsics;

import strings.Formats;

import textlayout.ParagraphGroup;
import textlayout.ParagraphInfo;
import textlayout.TextRange;

import tracking.CheckoutTracker;

import we.AppUtils;

public class CoreUtils implements ValueSource, Mapper, CheckoutTracker, ErrorMessageEvent, ResultCallback, EventSink
{
    /**
     * Lazily created shared instance; PerfLogger's constructor assigns it while holding the
     * CoreUtils class lock and then reads it back under the same lock.
     */
    public static CoreUtils instance;
    public static boolean flagSet = false;
    public static final CoreUtils DEFAULT;
    public static final Continuation[] EMPTY_ARRAY;
    public static final byte[] NAL_PREFIX;
    /**
     * Indexed by profileSpace in hevcCodecString; index 0 adds no prefix, and a profileSpace
     * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] CHROMA_NAMES;
    public static final CoreUtils ZERO;
    public static final Symbol CONDITION_FALSE;
    public static final CoreUtils ONE;
    public static final CoreUtils TWO;

    static {
        DEFAULT = new CoreUtils();
        EMPTY_ARRAY = new Continuation[0];
        NAL_PREFIX = new byte[] { 0, 0, 0, 1 };
        CHROMA_NAMES = new String[] { "", "A", "B", "C" };
        ZERO = new CoreUtils();
        CONDITION_FALSE = new Symbol("CONDITION_FALSE");
        ONE = new CoreUtils();
        TWO = new CoreUtils();
    }

    /**
     * Each argument becomes two uppercase hex digits after "avc1.", e.g. (100, 0, 40) gives
     * "avc1.640028"; a value above 255 gives more than two digits and a longer string.
     */
    public static String avcCodecString(final int profile, final int constraints, final int level) {
        return String.format("avc1.%02X%02X%02X", profile, constraints, level);
    }

    /**
     * Writes the profile-space prefix and profile number, the compatibility flags in hex, the tier
     * letter with the level, then one ".XX" per kept constraint byte; e.g. space 0, profile 1,
     * flags 6, low tier, level 93 and bytes {0x90,0,0,0,0,0} give "hvc1.1.6.L93.90".
     */
    public static String hevcCodecString(final int profileSpace, final int profileIdc, final int compatibilityFlags, final int levelIdc, final boolean highTier, final int[] constraintBytes) {
        final String[] chromaNames = CoreUtils.CHROMA_NAMES;
        char tier = 'L';
        if (highTier) {
            tier = 'H';
        }
        final StringBuilder sb = new StringBuilder(Formats.format("hvc1.%s%d.%X.%c%d", chromaNames[profileSpace], profileIdc, compatibilityFlags, tier, levelIdc));
        // trailing zero bytes are left out
        int length;
        // The empty loop body only moves length back past trailing zeros; an empty or all-zero
        // array appends nothing, while zeros between non-zero bytes are still written.
        for (length = constraintBytes.length; length > 0 && constraintBytes[length - 1] == 0; --length) {}
        for (int index = 0; index < length; ++index) {
            sb.append(String.format(".%02X", constraintBytes[index]));
        }
        return sb.toString();
    }

    /**
     * Only 1 through 9 have names; 0, negative values and anything above 9 give "Invalid".
     */
    public static String keyboardTypeName(final int type) {
        if (type == 1) {
            return "Text";
        }
        if (type == 2) {
            return "Ascii";
        }
        if (type == 3) {
            return "Number";
        }
        if (type == 4) {
            return "Phone";
        }
        if (type == 5) {
            return "Uri";
        }
        if (type == 6) {
            return "Email";
        }
        if (type == 7) {
            return "Password";
        }
        if (type == 8) {
            return "NumberPassword";
        }
        if (type == 9) {
            return "Decimal";
        }
        return "Invalid";
    }

    // each set bit of the mask replaces the matching side with zero; the top side is always zero
    public static PaddingValuesImpl createPaddingValues(final float start, final float end, final float bottom, final int mask) {
        float startPadding;
        if ((mask & 0x1) != 0x0) {
            startPadding = 0.0f;
        }
        else {
            startPadding = start;
        }
        float topPadding;
        if ((mask & 0x2) != 0x0) {
            topPadding = 0.0f;
        }
        else {
            topPadding = 0.0f;
        }
        float endPadding;
        if ((mask & 0x4) != 0x0) {
            endPadding = 0.0f;
        }
        else {
            endPadding = end;
        }
        float bottomPadding;
        if ((mask & 0x8) != 0x0) {
            bottomPadding = 0.0f;
        }
        else {
            bottomPadding = bottom;
        }
        // Arguments run start, top, end, bottom; e.g. mask 0x5 with start 8, end 4, bottom 2 gives
        // (0, 0, 0, 2).
        return new PaddingValuesImpl(startPadding, topPadding, endPadding, bottomPadding);
    }

    /**
     * Walks the child chain below the owner's node and returns the first node whose kindSet
     * overlaps mask. The aggregate check returns null early when nothing below has that kind. A
     * node with bit 0x2 in kindSet ends the walk with null, even if a later node would match.
     */
    public static final LogoViewModel.Node findModifierNode(final JsonApiUtils owner, final int mask) {
        LogoViewModel.Node node = owner.getNode().child;
        if (node == null || (node.aggregateChildKindSet & mask) == 0x0) {
            return null;
        }
        while (node != null) {
            final int kindSet = node.kindSet;
            if ((kindSet & 0x2) != 0x0) {
                break;
            }
            if ((kindSet & mask) != 0x0) {
                return node;
            }
            node = node.child;
        }
        return null;
    }

    // start in the upper 32 bits, end in the lower 32 bits
    public static final long packRange(final int start, final int end) {
        boolean startValid;
        if (start >= 0) {
            startValid = true;
        }
        else {
            startValid = false;
        }
        // Start is checked first, so when both values are negative the exception names start; end
        // may be smaller than start, because no ordering check is made.
        if (!startValid) {
            throw new IllegalArgumentException(("start cannot be negative. [start: " + start + ", end: " + end + "]").toString());
        }
        boolean endValid = true;
        if (end < 0) {
            endValid = false;
        }
        if (endValid) {
            final int ignored = TextRange.EMPTY;
            // The mask stops end from sign-extending into the start half; e.g. start 3 and end 7
            // pack to (3 << 32) | 7 = 12884901895.
            return end & 0xFFFFFFFFL | (long)start << 32;
        }
        throw new IllegalArgumentException(("end cannot be negative. [start: " + start + ", end: " + end + "]").toString());
    }

    /**
     * Only an AndroidImageBitmap is accepted, and its bitmap field is returned as is; any other
     * ImageBitmap implementation throws.
     */
    public static final Bitmap toBitmap(final ImageBitmap image) {
        Intrinsics.checkNotNullParameter("<this>", image);
        if (image instanceof AndroidImageBitmap) {
            return ((AndroidImageBitmap)image).bitmap;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
    }

    /**
     * Creates the dispatcher from queryExecutor on first use and stores it in backingFieldMap
     * under "QueryDispatcher", so later calls return the same object; throws when queryExecutor is
     * unset.
     */
    public static final CoroutineUtils getQueryDispatcher(final Database database) {
        Intrinsics.checkNotNullParameter("<this>", database);
        final Map<String, Object> backingFieldMap = database.backingFieldMap;
        Object dispatcher = backingFieldMap.get("QueryDispatcher");
        if (dispatcher == null) {
            final Executor executor = database.queryExecutor;
            if (executor == null) {
                Intrinsics.throwUninitializedPropertyAccess("internalQueryExecutor");
                throw null;
            }
            dispatcher = AppUtils.fromExecutor(executor);
            backingFieldMap.put("QueryDispatcher", dispatcher);
        }
        return (CoroutineUtils)dispatcher;
    }

    /**
     * Works like getQueryDispatcher, but uses transactionExecutor and its own map key, so the
     * query and transaction dispatchers never share an entry.
     */
    public static final CoroutineUtils getTransactionDispatcher(final Database database) {
        Intrinsics.checkNotNullParameter("<this>", database);
        final Map<String, Object> backingFieldMap = database.backingFieldMap;
        Object dispatcher = backingFieldMap.get("TransactionDispatcher");
        if (dispatcher == null) {
            final TransactionExecutor executor = database.transactionExecutor;
            if (executor == null) {
                Intrinsics.throwUninitializedPropertyAccess("internalTransactionExecutor");
                throw null;
            }
            dispatcher = AppUtils.fromExecutor(executor);
            backingFieldMap.put("TransactionDispatcher", dispatcher);
        }
        return (CoroutineUtils)dispatcher;
    }

    /**
     * In Ltr the start side is the left padding, and in any other direction it is the right;
     * calculateEndPadding below is the mirror of this.
     */
    public static final float calculateStartPadding(final PaddingValues paddingValues, final ArrayHolder layoutDirection) {
        Intrinsics.checkNotNullParameter("<this>", paddingValues);
        Intrinsics.checkNotNullParameter("layoutDirection", layoutDirection);
        final ArrayHolder arrayHolder = ArrayHolder.Ltr;
        float padding;
        if (layoutDirection == arrayHolder) {
            padding = paddingValues.calculateLeftPadding(layoutDirection);
        }
        else {
            padding = paddingValues.calculateRightPadding(layoutDirection);
        }
        return padding;
    }

    public static final float calculateEndPadding(final PaddingValues paddingValues, final ArrayHolder layoutDirection) {
        Intrinsics.checkNotNullParameter("<this>", paddingValues);
        Intrinsics.checkNotNullParameter("layoutDirection", layoutDirection);
        final ArrayHolder arrayHolder = ArrayHolder.Ltr;
        float padding;
        if (layoutDirection == arrayHolder) {
            padding = paddingValues.calculateRightPadding(layoutDirection);
        }
        else {
            padding = paddingValues.calculateLeftPadding(layoutDirection);
        }
        return padding;
    }

    /**
     * then appends the new element after the existing modifier chain, so earlier modifiers keep
     * their place ahead of this padding.
     */
    public static final LogoViewModel paddingFromValues(final LogoViewModel modifier, final PaddingValues paddingValues) {
        Intrinsics.checkNotNullParameter("<this>", modifier);
        Intrinsics.checkNotNullParameter("paddingValues", paddingValues);
        final s1_2.a inspectorInfo = s1_2.a_5;
        return modifier.then(new PaddingValuesElement(paddingValues));
    }

    /**
     * Passes the same value for all four sides, in the start, top, end, bottom order that
     * paddingSides uses.
     */
    public static final LogoViewModel padding(final LogoViewModel modifier, final float all) {
        Intrinsics.checkNotNullParameter("$this$padding", modifier);
        final s1_2.a inspectorInfo = s1_2.a_5;
        return modifier.then(new PaddingElement(all, all, all, all));
    }

    public static final LogoViewModel paddingSymmetric(final LogoViewModel modifier, final float horizontal, final float vertical) {
        Intrinsics.checkNotNullParameter("$this$padding", modifier);
        final s1_2.a inspectorInfo = s1_2.a_5;
        return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    // each set bit of the mask replaces the matching argument with zero
    public static LogoViewModel paddingSymmetricWithDefaults(final LogoViewModel modifier, final float horizontal, final float vertical, final int mask) {
        // Example: mask 0x2 with horizontal 16 and vertical 8 gives 16 on the left and right sides
        // and 0 on the top and bottom.
        return paddingSymmetric(modifier, (mask & 0x1) != 0x0 ? 0 : horizontal, (mask & 0x2) != 0x0 ? 0 : vertical);
    }

    public static final LogoViewModel paddingSides(final LogoViewModel modifier, final float start, final float top, final float end, final float bottom) {
        Intrinsics.checkNotNullParameter("$this$padding", modifier);
        final s1_2.a inspectorInfo = s1_2.a_5;
        return modifier.then(new PaddingElement(start, top, end, bottom));
    }

    // each set bit of the mask replaces the matching argument with zero
    public static LogoViewModel paddingSidesWithDefaults(final LogoViewModel modifier, final float start, final float top, final float end, final float bottom, final int mask) {
        return paddingSides(modifier, (mask & 0x1) != 0x0 ? 0 : start, (mask & 0x2) != 0x0 ? 0 : top, (mask & 0x4) != 0x0 ? 0 : end, (mask & 0x8) != 0x0 ? 0 : bottom);
    }

    /**
     * Codes 0, 1 and 2 map directly, and 3 and 4 map only from API level 26 up; any other code, or
     * 3 and 4 on older releases, falls back to ARGB_8888.
     */
    public static final Bitmap.Config toBitmapConfig(final int config) {
        Bitmap.Config bitmapConfig;
        if (config == 0) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        else if (config == 1) {
            bitmapConfig = Bitmap.Config.ALPHA_8;
        }
        else if (config == 2) {
            bitmapConfig = Bitmap.Config.RGB_565;
        }
        else {
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 26 && config == 3) {
                bitmapConfig = Bitmap.Config.RGBA_F16;
            }
            else if (sdk >= 26 && config == 4) {
                bitmapConfig = Bitmap.Config.HARDWARE;
            }
            else {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
        }
        return bitmapConfig;
    }

    /**
     * Takes start from the upper 32 bits and end through TextRange.getEnd, then clamps both into
     * [0, max]. It returns the same long when neither value changed and otherwise repacks the
     * clamped pair; e.g. start 2, end 10 and max 5 become start 2, end 5.
     */
    public static final long constrainRange(final long range, final int max) {
        final int ignored = TextRange.EMPTY;
        final int start = (int)(range >> 32);
        final int coercedStart = CoroutineScopeKt.coerceIn(start, 0, max);
        final int coercedEnd = CoroutineScopeKt.coerceIn(TextRange.getEnd(range), 0, max);
        if (coercedStart == start && coercedEnd == TextRange.getEnd(range)) {
            return range;
        }
        return packRange(coercedStart, coercedEnd);
    }

    /**
     * Only the upper bound is checked, and toIndex equal to size passes as an exclusive end;
     * negative values are not rejected here.
     */
    public static final void checkToIndex(final int toIndex, final int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    // paints each paragraph and moves the canvas down by its height
    public static final void paintParagraphs(final ParagraphGroup group, final DrawCanvas canvas, final CustomizationSettings settings, final float alpha, final CalendarState state, final SerializationPolicy policy) {
        final ArrayList infos = group.paragraphInfos;
        final int size = infos.size();
        // The translations are never undone, so on return the canvas is shifted down by the sum of
        // all paragraph heights.
        for (int index = 0; index < size; index++) {
            final ParagraphInfo info = (ParagraphInfo)infos.get(index);
            q_2.g(info.paragraph, canvas, settings, alpha, state, policy);
            canvas.translate(0.0F, info.paragraph.getHeight());
        }
    }

    /**
     * Uses PrettyComposer when prettyPrint is set and a plain Composer otherwise, both writing to
     * writer; a fresh reuse cache is made for each call, so no encoder state carries over between
     * calls.
     */
    public static final void encodeToWriter(final JsonFormat json, final OnSelectionChanged writer, final KSerializer serializer, final Object value) {
        Intrinsics.checkNotNullParameter("<this>", json);
        Intrinsics.checkNotNullParameter("serializer", serializer);
        final JsonOutput[] modeReuseCache = new JsonOutput[EnumArrays.values(4).length];
        final Composer composer = json.configuration.prettyPrint ? new PrettyComposer(writer, json) : new Composer(writer);
        new StreamingEncoder(composer, json, 1, modeReuseCache).encodeSerializableValue(serializer, value);
    }

    @Override
    public Object get() {
        final List entries = MapperSource3.entries;
        return ea_2.E.a().p();
    }

    /**
     * Returns the same object after a cast, so any value that is not a byte[] throws
     * ClassCastException.
     */
    @Override
    public Object apply(final Object value) {
        return (byte[])value;
    }

    /**
     * Monotonic time since boot, including time spent in deep sleep, unlike currentTimeMillis
     * below, which follows the wall clock and can jump.
     */
    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The bundle is ignored; only a debug line is written, and only when the tag is loggable at
     * level 3 (Log.DEBUG).
     */
    @Override
    public void logEvent(final Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
}
