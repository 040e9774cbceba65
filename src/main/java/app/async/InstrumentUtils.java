/*
 * Static helpers in several groups, plus the instance methods needed for four interfaces. One
 * group caches instrument JSON as files in an "instrument" folder under the app cache directory
 * and posts instruments to the API. Other groups cover hex and byte-range utilities, a typed
 * Bundle builder, stack-trace inspection and a transport-stream clock parser. The file helpers all
 * resolve their folder through getInstrumentDir; writeCacheFile and readCacheJson absorb failures
 * rather than throw. The remember helpers keep values in composer slots, which they create on
 * first composition. They open and close replaceable groups in matched pairs, and
 * rememberLauncherForResult builds on rememberMutableState.
 */
package app.async;

import activityresult.ActivityResultEffect;
import activityresult.ActivityResultHolder;
import activityresult.ActivityResultState;
import activityresult.ResultRegistryLocals;
import activityresult.UuidSaver;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.j0_2;
import androidx.compose.ui.platform.z3_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.measurement.a6_2;
import com.google.android.gms.internal.measurement.b6_2;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.z5_2;

import compose.ComposeComposer;
import compose.ComposeStateHolder;
import compose.ComposerDefaults;
import compose.CompositionLocalKey;
import compose.DerivedStateImpl;
import compose.DerivedStateSupport;
import compose.DisposableEffectImpl;
import compose.EffectSlot;
import compose.EffectSupport;
import compose.EqualityPolicy;
import compose.FlowCollectorBlock;
import compose.FlowProducer;
import compose.MutableStateImpl;
import compose.RuntimeConstants;
import compose.SnapshotEffect;
import compose.SnapshotPolicy;
import compose.ThreadLocalHolder;

import coroutines.CharCodec;

import navigation.NavController;
import navigation.NavGraph;

import parsing.ByteReader;

import app.text.ErrorMessageEvent;
import app.text.MapperSource3;

import layout.ImageOptions;

import json.JsonStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.b1_2;
import kotlinx.coroutines.flow.p0_2;
import kotlinx.coroutines.internal.Symbol;

import imageloading.AsyncImagePainter;
import imageloading.ImageRequestBuilder;
import imageloading.ImageLoaderSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ResultCallback;

import we.AppUtils;

import functions.Action;
import functions.ContextStringFunction;

import checks.NullChecks;

import app.interop.TypeConverters;
import contracts.ResultContract;
import app.payment.RequestMapper;

import payment.PaymentMethodHolder;
import cardtypes.AliasCardType;

import app.paymentmethod.ActionClickListener;

import app.widgets.ExpandState;
import app.widgets.GlobalLayoutEffect;

import appbar.AppBarBuilder;
import appbar.AppBarDefaults;
import appbar.AppBarConfiguration;
import appbar.ToolbarNavListener;

import sources.PaymentSource;

import api.AppState;
import api.ApiClient;

import options.SelectionOption;

import text.Encodings;
import text.StringChecks;

import bundles.BundleBinderSupport;
import bundles.BundleSizeSupport;

import bytestring.SizedSource;

import components.ServiceFactory;
import components.ServiceScope;
import requests.ServiceRequest;
import modules.ModuleDefinition;

import holders.SharedHolder;

import tuples.Pair2;

import stacks.PairStack;

import coroutinecontext.CallContext;
import coroutinecontext.EmptyCallContext;

public class InstrumentUtils implements ServiceFactory, ErrorMessageEvent, ResultCallback, ModuleDefinition {
    /**
     * Three separate shared instances; the class declares no instance fields, so they differ only
     * by identity.
     */
    public static final InstrumentUtils instanceA = new InstrumentUtils();
    public static final Symbol NONE_SENTINEL = new Symbol("NONE");
    public static final Symbol PENDING_SENTINEL = new Symbol("PENDING");
    public static final InstrumentUtils instanceB = new InstrumentUtils();
    public static final InstrumentUtils instanceC = new InstrumentUtils();
    public static SharedHolder sharedInstance;
    /**
     * Each array lists platform attribute ids in a fixed order, so an attribute's position in its
     * array is its index; reordering entries shifts every index after it.
     */
    public static final int[] VECTOR_DRAWABLE_ATTRS = {
        android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
        android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
        android.R.attr.viewportWidth, android.R.attr.viewportHeight
    };
    public static final int[] VECTOR_GROUP_ATTRS = {
        android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
        android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
    };
    public static final int[] VECTOR_PATH_ATTRS = {
        android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor,
        android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha,
        android.R.attr.fillType
    };
    public static final int[] CLIP_PATH_ATTRS = {
        android.R.attr.name, android.R.attr.pathData
    };

    // -1234567890 marks an unset value that stands for the whole size.
    public static final int resolveSize(SizedSource sizedSource, int i) {
        NullChecks.checkNotNullParameter("<this>", sizedSource);
        // For example, resolveSize(s, -1234567890) returns s.size(), while resolveSize(s, 0) or
        // resolveSize(s, 5) returns the argument unchanged.
        return i == -1234567890 ? sizedSource.size() : i;
    }

    /**
     * Posts the given array under key str, merged with any stored instruments, to the app's
     * instruments path. An empty array sends nothing, and a JSONException while building the body
     * also ends the call without a request.
     */
    public static final void sendInstruments(String str, JSONArray jSONArray, ApiClient.RequestCallback requestCallback) {
        if (jSONArray.length() == 0) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // The array goes in as its JSON text, not as a nested array. Stored instruments are
            // copied in afterwards, so a stored key equal to str replaces this value.
            jSONObject.put(str, jSONArray.toString());
            JSONObject currentInstruments = JsonStorage.currentInstruments();
            if (currentInstruments != null) {
                Iterator<String> keys = currentInstruments.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    jSONObject.put(next, currentInstruments.get(next));
                }
            }
            String str2 = ApiClient.ENDPOINT;
            Object[] objArr = {AppState.getAppId()};
            // The request path is the app id followed by "/instruments"; with app id "abc" it
            // becomes "abc/instruments".
            String str3 = String.format("%s/instruments", Arrays.copyOf(objArr, objArr.length));
            NullChecks.checkNotNullExpressionValue("java.lang.String.format(format, *args)", str3);
            ApiClient.requestBuilder.newRequest(null, str3, jSONObject, requestCallback).execute();
        } catch (JSONException unused) {
        }
    }

    public static final p0_2 createFlow(Action block) {
        return new p0_2<>(new FlowProducer(block, null));
    }

    /**
     * Writes str2 as the whole content of file str in the instrument folder, replacing any earlier
     * content. A missing folder or a null name or content returns without writing, and any
     * exception while writing is absorbed.
     */
    public static final void writeCacheFile(String str, String str2) {
        File instrumentDir = getInstrumentDir();
        if (instrumentDir == null || str == null || str2 == null) {
            return;
        }
        File file = new File(instrumentDir, str);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bytes = str2.getBytes(Encodings.DEFAULT_CHARSET);
                NullChecks.checkNotNullExpressionValue("(this as java.lang.String).getBytes(charset)", bytes);
                fileOutputStream.write(bytes);
            } finally {
                // Closing in finally releases the file handle even when write throws; that
                // exception is then absorbed by the outer catch.
                fileOutputStream.close();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * An argument that is already a6_2 or b6_2 comes back as is, so repeated calls never nest
     * wrappers. Otherwise a Serializable supplier goes into a6_2 and any other into b6_2.
     */
    public static z5_2 wrapSerializable(z5_2 supplier) {
        return ((supplier instanceof b6_2) || (supplier instanceof a6_2)) ? supplier : supplier instanceof Serializable ? new a6_2(supplier) : new b6_2(supplier);
    }

    @Override
    public Object getSettings() {
        List entries = MapperSource3.ENTRIES;
        return ea_2.E.a().d();
    }

    @Override
    public Object resolveOrNull(ServiceRequest serviceRequest) {
        return null;
    }

    @Override
    public Object createInstance(ServiceScope serviceScope) {
        return new KotlinIntrinsics(serviceScope.resolve(Context.class));
    }

    /**
     * Connects the toolbar to navigation. The listener updates the toolbar on each destination
     * change, and the navigation button is routed through ActionClickListener with the same
     * configuration.
     */
    public static void setupToolbarWithNavController(Toolbar toolbar, NavController navController) {
        NavGraph navGraph = navController.getGraph();
        HashSet hashSet = new HashSet();
        int defaultValue = NavGraph.DEFAULT_VALUE;
        // The top-level set holds only the graph's start destination id, so the configuration
        // treats only that destination as top level.
        hashSet.add(Integer.valueOf(NavGraph.Companion.findStartDestination(navGraph).id));
        AppBarBuilder appBarBuilder = new AppBarBuilder(AppBarDefaults.INSTANCE);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration(hashSet, null, appBarBuilder);
        NullChecks.checkNotNullParameter("navController", navController);
        navController.addOnDestinationChangedListener(new ToolbarNavListener(toolbar, appBarConfiguration));
        toolbar.setNavigationOnClickListener(new ActionClickListener(navController, 1, appBarConfiguration));
    }

    /**
     * A null argument is replaced by z3_2.D before wrapping, so the flow is always built with a
     * non-null value.
     */
    public static final b1_2 createNullSafeFlow(Object obj) {
        Object value;
        if (obj != null) {
            value = obj;
        } else {
            value = z3_2.D;
        }
        return new b1_2<>(value);
    }

    /**
     * Returns null unless the map holds a non-null "aliasCC" value. Otherwise it adds
     * "boncardType" set to the card type's enum name when a type is given, then parses the map's
     * JSON form into a PaymentMethodHolder.
     */
    public static PaymentMethodHolder buildAliasParams(Map map, AliasCardType aliasCardType) {
        if (map.get("aliasCC") != null) {
            if (aliasCardType != null) {
                String name = aliasCardType.name();
                Pair2 pair = new Pair2<>("boncardType", name);
                if (map.isEmpty()) {
                    map = TypeConverters.mapOf(pair);
                } else {
                    // The entries are copied into a new LinkedHashMap before adding the key, so
                    // the caller's map is left unchanged and its entry order is kept.
                    map = new LinkedHashMap(map);
                    map.put("boncardType", name);
                }
            }
            JSONObject jSONObject = new JSONObject(map);
            return PaymentMethodHolder.Companion.parse(jSONObject.toString());
        }
        return null;
    }

    /**
     * Compares i3 bytes of a starting at offset i with b starting at offset i2, returning true
     * when all are equal. A length of zero or less returns true at once. No range checks are made,
     * so offsets beyond either array raise ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(int i, int i2, int i3, byte[] bArr, byte[] bArr2) {
        NullChecks.checkNotNullParameter("a", bArr);
        NullChecks.checkNotNullParameter("b", bArr2);
        for (int i5 = 0; i5 < i3; i5++) {
            if (bArr[i5 + i] != bArr2[i5 + i2]) {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing folder or a null name does nothing; the result of delete is ignored, so a file
     * that does not exist passes silently.
     */
    public static final void deleteCacheFile(String str) {
        File instrumentDir = getInstrumentDir();
        if (instrumentDir == null || str == null) {
            return;
        }
        new File(instrumentDir, str).delete();
    }

    /**
     * Each call checks the folder on disk and creates it with any missing parents; null means it
     * neither existed nor could be made, and every cache helper treats that as "skip".
     */
    public static final File getInstrumentDir() {
        File file = new File(AppState.applicationContext().getCacheDir(), "instrument");
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    public static final LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner lifecycleOwner) {
        NullChecks.checkNotNullParameter("<this>", lifecycleOwner);
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        NullChecks.checkNotNullExpressionValue("lifecycle", lifecycle);
        return RequestMapper.createScope(lifecycle);
    }

    public static final boolean hasAnyValue(PaymentSource paymentSource) {
        NullChecks.checkNotNullParameter("<this>", paymentSource);
        // True when at least one of the three values is non-null; a source with all three null
        // yields false.
        return paymentSource.primaryValue != null || paymentSource.secondaryValue != null || paymentSource.tertiaryValue != null;
    }

    /**
     * Two upper-case hex digits per byte, with no separator. For 0x0A, b & 240 is 0, so "0" is
     * prefixed before "a" to give "0A". For -1, b & 255 is 255, giving "FF". An empty array yields
     * "".
     */
    public static String toHexString(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        int length = bArr.length;
        for (int i = 0; i < length; i++) {
            byte b = bArr[i];
            if ((b & 240) == 0) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 255));
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Reverses toHexString and accepts either letter case: "0aFF" gives {0x0A, (byte) 0xFF}, and
     * "" gives an empty array. An odd length or any non-hex character throws
     * IllegalArgumentException.
     */
    public static byte[] fromHexString(String str) {
        int length = str.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("purported base16 string has odd number of characters");
        }
        int i = length / 2;
        byte[] bArr = new byte[i];
        for (int i2 = 0; i2 < length; i2 += 2) {
            int i3 = i2 + 1;
            int highDigit = Character.digit(str.charAt(i2), 16);
            int lowDigit = Character.digit(str.charAt(i3), 16);
            if (highDigit == -1 || lowDigit == -1) {
                throw new IllegalArgumentException("purported base16 string has illegal char");
            }
            // Each pair fills one byte, the first digit shifted four bits left: "a5" gives (10 <<
            // 4) + 5 = 165, stored as (byte) -91.
            bArr[i2 / 2] = (byte) ((highDigit << 4) + lowDigit);
        }
        return bArr;
    }

    public static final DerivedStateImpl derivedStateOf(Action calculation) {
        ThreadLocalHolder calculationLocal = DerivedStateSupport.calculationLocal;
        NullChecks.checkNotNullParameter("calculation", calculation);
        return new DerivedStateImpl<>(calculation);
    }

    /**
     * True when the frame's class name contains either of the two package prefixes tested; frames
     * from any other package return false.
     */
    public static final boolean isMetaStackFrame(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        NullChecks.checkNotNullExpressionValue("element.className", className);
        return StringChecks.containsText(className, "com.facebook", false) || StringChecks.containsText(stackTraceElement.getClassName(), "com.meta", false);
    }

    public static final boolean isDefaultValue(SelectionOption selectionOption) {
        return NullChecks.areEqual(selectionOption, SelectionOption.DEFAULT);
    }

    /**
     * Scans the thread's current stack and ignores frames outside the two prefixes. A matching
     * frame outside both excluded subpackages returns true at once. A frame inside them returns
     * true unless its method name contains onClick, onItemClick or onTouch. False means the stack
     * was null, empty or had no such frame. For example, a frame in the codeless subpackage named
     * onClick is skipped, while the same frame named run returns true.
     */
    public static final boolean isClickStackThread(Thread thread) {
        StackTraceElement[] stackTrace = thread.getStackTrace();
        if (stackTrace != null) {
            for (StackTraceElement stackTraceElement : stackTrace) {
                NullChecks.checkNotNullExpressionValue("element", stackTraceElement);
                if (isMetaStackFrame(stackTraceElement)) {
                    String className = stackTraceElement.getClassName();
                    NullChecks.checkNotNullExpressionValue("element.className", className);
                    if (!StringChecks.containsText(className, "com.facebook.appevents.codeless", false)) {
                        String className2 = stackTraceElement.getClassName();
                        NullChecks.checkNotNullExpressionValue("element.className", className2);
                        if (!StringChecks.containsText(className2, "com.facebook.appevents.suggestedevents", false)) {
                            return true;
                        }
                    }
                    String methodName = stackTraceElement.getMethodName();
                    NullChecks.checkNotNullExpressionValue("element.methodName", methodName);
                    if (StringChecks.containsText(methodName, "onClick", false) || StringChecks.containsText(stackTraceElement.getMethodName(), "onItemClick", false) || StringChecks.containsText(stackTraceElement.getMethodName(), "onTouch", false)) {
                        continue;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs action with the (start, done) pair pushed onto this thread's observer stack, so nested
     * calls stack their pairs in order.
     */
    public static final void runTracked(Action action, ContextStringFunction start, ContextStringFunction done) {
        ThreadLocalHolder calculationLocal = DerivedStateSupport.calculationLocal;
        NullChecks.checkNotNullParameter("start", start);
        NullChecks.checkNotNullParameter("done", done);
        ThreadLocalHolder observersLocal = DerivedStateSupport.observersLocal;
        PairStack stack = (PairStack) observersLocal.get();
        if (stack == null) {
            // Each thread creates its own stack on first use, with room for 16 pairs before
            // growing.
            stack = new PairStack<>(new Pair2[16]);
            observersLocal.set(stack);
        }
        Pair2 observer = new Pair2<>(start, done);
        try {
            stack.add(observer);
            action.invoke();
        } finally {
            // Removing the last element in finally keeps the stack balanced even when action
            // throws; this relies on strictly nested calls, since it removes the top rather than
            // this exact pair.
            stack.removeAt(stack.size - 1);
        }
    }

    /**
     * Reads and parses cache file str. Any failure, whether the file is missing, unreadable or not
     * valid JSON, deletes the file and returns null, so a corrupt entry is dropped rather than
     * read again. A missing folder also returns null.
     */
    public static final JSONObject readCacheJson(String str) {
        File instrumentDir = getInstrumentDir();
        if (instrumentDir != null) {
            File file = new File(instrumentDir, str);
            try {
                return new JSONObject(JsonStorage.readStream(new FileInputStream(file)));
            } catch (Exception unused) {
                deleteCacheFile(str);
                return null;
            }
        }
        return null;
    }

    public static final MutableStateImpl createStateWithPolicy(Object obj, SnapshotPolicy policy) {
        NullChecks.checkNotNullParameter("policy", policy);
        int defaultValue = RuntimeConstants.DEFAULT_VALUE;
        return new MutableStateImpl<>(obj, policy);
    }

    /**
     * Same as createStateWithPolicy with EqualityPolicy.INSTANCE as the policy.
     */
    public static MutableStateImpl createDefaultState(Object obj) {
        return createStateWithPolicy(obj, EqualityPolicy.INSTANCE);
    }

    // Returns the 33-bit clock reference from the adaptation field of a transport stream packet,
    // or -9223372036854775807L when the packet does not carry one.
    public static long parseTimestamp(int i, int i2, ByteReader byteReader) {
        byteReader.seek(i);
        // The reader must hold at least the 4-byte header and one more byte from offset i.
        if (byteReader.limit - byteReader.position < 5) {
            return -9223372036854775807L;
        }
        int bits = byteReader.readInt();
        // The packet is rejected if bit 23 of the header word is set, or if bits 8 to 20 do not
        // equal i2, or if bit 5 is clear.
        if ((8388608 & bits) != 0 || (((2096896 & bits) >> 8) != i2) || (bits & 32) == 0) {
            return -9223372036854775807L;
        }
        // The first byte read must be at least 7, at least 7 bytes must remain, and bit 4 of the
        // next byte must be set; only then are the six clock bytes read.
        if (byteReader.readByte() < 7 || byteReader.limit - byteReader.position < 7 || (byteReader.readByte() & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[6];
        byteReader.readBytes(bArr, 0, 6);
        // 33 bits come from the first four bytes plus the top bit of the fifth. Bytes 00 00 00 01
        // 80 give (1 << 1) | (0x80 >> 7) = 3. The low bits of the fifth byte and the sixth byte
        // are not used.
        return ((bArr[0] & 255L) << 25) | ((bArr[1] & 255L) << 17) | ((bArr[2] & 255L) << 9) | ((bArr[3] & 255L) << 1) | ((bArr[4] & 255L) >> 7);
    }

    /**
     * Bits of i2 select defaults. Bit 2 sets the listener to AsyncImagePainter.NONE, otherwise
     * null. Bit 8 uses ImageOptions.Companion.DEFAULT instead of builder. Bit 16 passes 1 instead
     * of 0 as the sixth argument. The loader comes from the composition and the painter is
     * remembered by ImageRequestBuilder.
     */
    public static final AsyncImagePainter rememberAsyncImagePainter(Object obj, ImageOptions.Companion.Builder builder, ComposeComposer composer, int i, int i2) {
        composer.startReplaceableGroup(-1494234083);
        AsyncImagePainter.AsyncListener asyncListener = (i2 & 2) != 0 ? AsyncImagePainter.NONE : null;
        ImageOptions imageOptions = (i2 & 8) != 0 ? ImageOptions.Companion.DEFAULT : builder;
        int i4 = (i2 & 16) != 0 ? 1 : 0;
        ComposerDefaults.ComposeScope composeScope = ComposerDefaults.composeScope;
        AsyncImagePainter asyncImagePainter = ImageRequestBuilder.rememberPainter(obj, AppUtils.getImageLoader(ImageLoaderSettings.LOCAL_IMAGE_LOADER, composer), asyncListener, null, imageOptions, i4, composer);
        composer.endReplaceableGroup();
        return asyncImagePainter;
    }

    /**
     * Returns a state that starts at obj and is updated by collecting flow in an effect keyed on
     * flow and callContext. Bit 2 of i replaces callContext with EmptyCallContext.INSTANCE.
     */
    public static final ComposeStateHolder rememberCollectedState(Flow flow, Object obj, CallContext callContext, ComposeComposer composer, int i) {
        if ((i & 2) != 0) {
            callContext = EmptyCallContext.INSTANCE;
        }
        NullChecks.checkNotNullParameter("<this>", flow);
        composer.startReplaceableGroup(-606625098);
        ComposerDefaults.ComposeScope composeScope = ComposerDefaults.composeScope;
        composer.startReplaceableGroup(-1703169085);
        composer.startReplaceableGroup(-492369756);
        Object rememberedValue = composer.rememberedValue();
        // The state is created only on first composition; later calls keep the stored state and
        // ignore a new obj, unlike rememberMutableState.
        if (rememberedValue == ComposeComposer.Companion.EMPTY) {
            rememberedValue = createDefaultState(obj);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        ComposeStateHolder state = (ComposeStateHolder) rememberedValue;
        EffectSupport.launchEffect(flow, callContext, new SnapshotEffect(new FlowCollectorBlock(callContext, flow, null), state, null), composer);
        composer.endReplaceableGroup();
        // Three groups were opened, so three must close here, or the composer's group structure is
        // left unbalanced.
        composer.endReplaceableGroup();
        return state;
    }

    /**
     * Keeps a remembered state that starts at ExpandState.Closed. It registers a disposable effect
     * keyed on the view taken from the composition, handing that view and the state to
     * GlobalLayoutEffect.
     */
    public static final ComposeStateHolder rememberViewState(ComposeComposer composer) {
        composer.startReplaceableGroup(-1172261971);
        ComposerDefaults.ComposeScope composeScope = ComposerDefaults.composeScope;
        composer.startReplaceableGroup(-492369756);
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == ComposeComposer.Companion.EMPTY) {
            rememberedValue = createDefaultState(ExpandState.Closed);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        ComposeStateHolder state = (ComposeStateHolder) rememberedValue;
        View view = (View) composer.consume(j0_2.f_4);
        EffectSupport.disposableEffect(view, new GlobalLayoutEffect(view, state), composer);
        composer.endReplaceableGroup();
        return state;
    }

    /**
     * Builds a Bundle from key/value pairs, choosing the typed put for each value. A later pair
     * with the same key overwrites an earlier one, and an unsupported type throws
     * IllegalArgumentException naming the type and key.
     */
    public static final Bundle bundleOf(Pair2... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair2 pair : pairs) {
            String str = (String) pair.first;
            Object value = pair.second;
            if (value == null) {
                // A null value is stored through putString, so the key is present with a null
                // value.
                bundle.putString(str, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(str, ((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                bundle.putByte(str, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(str, ((Character) value).charValue());
            } else if (value instanceof Double) {
                bundle.putDouble(str, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(str, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(str, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(str, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(str, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(str, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(str, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(str, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(str, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(str, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(str, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(str, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(str, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(str, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(str, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(str, (short[]) value);
            } else if (value instanceof Object[]) {
                // Object arrays are sorted by their declared element type, not by their contents:
                // an Object[] holding only strings fails every check below and throws.
                Class<?> componentType = value.getClass().getComponentType();
                NullChecks.checkNotNull(componentType);
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(str, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(str, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(str, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    bundle.putSerializable(str, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + str + '\"');
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(str, (Serializable) value);
            } else if (value instanceof IBinder) {
                BundleBinderSupport.put(bundle, str, (IBinder) value);
            } else if (value instanceof Size) {
                BundleSizeSupport.putSize(bundle, str, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + str + '\"');
                }
                BundleSizeSupport.putSizeF(bundle, str, (SizeF) value);
            }
        }
        return bundle;
    }

    public static final void checkBounds(long j, long j2, long j3) {
        // (j2 | j3) < 0 rejects a negative offset or count in a single test, since the OR is
        // negative when either sign bit is set. Testing j - j2 < j3 instead of j2 + j3 > j avoids
        // overflow. For example, size 10, offset 4 and count 7 throw because 6 < 7.
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3);
        }
    }

    /**
     * Returns a remembered launcher state for the contract and registers the launch effect with
     * the activity result registry, using a key restored through UuidSaver. Contract and callback
     * are kept in states refreshed on each composition, so the effect sees the latest onResult
     * without being rebuilt.
     */
    public static final ActivityResultState rememberLauncherForResult(ResultContract resultContract, ContextStringFunction onResult, ComposeComposer composer) {
        composer.startReplaceableGroup(-1408504823);
        ComposeStateHolder contractState = rememberMutableState(resultContract, composer);
        ComposeStateHolder onResultState = rememberMutableState(onResult, composer);
        Object[] objArr = new Object[0];
        UuidSaver uuidSaver = UuidSaver.INSTANCE;
        Context context = null;
        Object savedKey = CharCodec.rememberSaveable(objArr, null, uuidSaver, composer, 6);
        NullChecks.checkNotNullExpressionValue("rememberSaveable { UUID.randomUUID().toString() }", savedKey);
        String str = (String) savedKey;
        CompositionLocalKey ownerLocal = ResultRegistryLocals.LOCAL_OWNER;
        composer.startReplaceableGroup(1418020823);
        ActivityResultRegistryOwner registryOwner = (ActivityResultRegistryOwner) composer.consume(ResultRegistryLocals.LOCAL_OWNER);
        // Without a registry owner from the composition local, the code walks the ContextWrapper
        // chain of the composition's context and takes the first context that is an
        // ActivityResultRegistryOwner.
        if (registryOwner == null) {
            Context innerContext = (Context) composer.consume(j0_2.b_4);
            while (innerContext instanceof ContextWrapper) {
                if (innerContext instanceof ActivityResultRegistryOwner) {
                    context = innerContext;
                    break;
                }
                innerContext = ((ContextWrapper) innerContext).getBaseContext();
                NullChecks.checkNotNullExpressionValue("innerContext.baseContext", innerContext);
            }
            registryOwner = (ActivityResultRegistryOwner) context;
        }
        composer.endReplaceableGroup();
        // Neither source produced an owner, so composing without one fails here instead of
        // registering nothing.
        if (registryOwner == null) {
            throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner".toString());
        }
        ActivityResultRegistry registry = registryOwner.getActivityResultRegistry();
        NullChecks.checkNotNullExpressionValue("checkNotNull(LocalActivi\u2026 }.activityResultRegistry", registry);
        composer.startReplaceableGroup(-3687241);
        Object rememberedValue = composer.rememberedValue();
        ComposeComposer.Companion.EmptyMarker empty = ComposeComposer.Companion.EMPTY;
        // The holder and the returned state are created once and reused on every later
        // composition, so callers always receive the same ActivityResultState object.
        if (rememberedValue == empty) {
            rememberedValue = new ActivityResultHolder<>();
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        ActivityResultHolder holder = (ActivityResultHolder) rememberedValue;
        composer.startReplaceableGroup(-3687241);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == empty) {
            rememberedValue2 = new ActivityResultState<>(holder, contractState);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceableGroup();
        ActivityResultState activityResultState = (ActivityResultState) rememberedValue2;
        ActivityResultEffect launcherEffect = new ActivityResultEffect(holder, registry, str, resultContract, onResultState);
        EffectSlot effectSlot = EffectSupport.EFFECT_SLOT;
        composer.startReplaceableGroup(-1239538271);
        ComposerDefaults.ComposeScope composeScope = ComposerDefaults.composeScope;
        composer.startReplaceableGroup(1618982084);
        // Using | rather than || makes all three changed calls run every composition, whatever the
        // earlier ones return.
        boolean changed = composer.changed(registry) | composer.changed(str) | composer.changed(resultContract);
        Object rememberedValue3 = composer.rememberedValue();
        // The effect is stored again only when the registry, key or contract changed, or on first
        // composition; a callback change alone does not replace it.
        if (changed || rememberedValue3 == empty) {
            composer.updateRememberedValue(new DisposableEffectImpl(launcherEffect));
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return activityResultState;
    }

    /**
     * Remembers a state created on first composition and then sets it to obj on every call, so its
     * value always tracks the latest argument.
     */
    public static final ComposeStateHolder rememberMutableState(Object obj, ComposeComposer composer) {
        composer.startReplaceableGroup(-1058319986);
        ComposerDefaults.ComposeScope composeScope = ComposerDefaults.composeScope;
        composer.startReplaceableGroup(-492369756);
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == ComposeComposer.Companion.EMPTY) {
            rememberedValue = createDefaultState(obj);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        ComposeStateHolder state = (ComposeStateHolder) rememberedValue;
        state.setValue(obj);
        composer.endReplaceableGroup();
        return state;
    }
}
