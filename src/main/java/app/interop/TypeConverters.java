/*
 * Static helpers that convert values between several libraries and build small UI, serialization
 * and consent objects. Most methods stand alone, but a few build on each other: serializerOrThrow
 * relies on serializerOrNull, classifyDescriptor calls resolveInlineDescriptor on map keys,
 * toVendorMap sizes its map with hashCapacity and fills it through toStorageVendor, and
 * describeTypeInfo writes through appendLine. The one piece of shared state is the
 * serializableTypes array, filled once in the static initializer and read by isPlainValue. The two
 * instance methods use no instance state.
 */
package app.interop;

import android.content.ComponentCallbacks;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.compose.ui.platform.s1_2$a;
import androidx.compose.ui.platform.z3_2;

import border.BorderSpec;
import brush.OutlineShape;
import brush.SolidBrush;
import builders.RequestFields;
import builtins.SerializerCaches;
import caching.SerializerCache;
import charmaps.CharClasses;
import choices.UserInteraction;
import collections.CollectionUtils;
import collections.EmptyCollections;
import collections.ListHelpers;
import components.KoinComponentHolder;
import components.KoinComponentScope;
import app.consent4.ConsentUserResponse;
import app.core.ResultCallback;
import coroutines.ContextMap;
import coroutines.ResumeHandle;
import declarations.Declaration;
import declarations.PackagePart;
import descriptors.DescriptorClasses;
import dialogs.InputDialogState;
import app.ui.components.TextFieldState;
import app.entity.MarketingCardEntity;
import extras.ViewModelExtras;
import factories.InstanceContainer;
import factories.InstanceFactory;
import functions.Action;
import functions.ContextStringFunction;
import functions.ThreeArgFunction;
import functions.TwoArgFunction;
import geometry.CornerValues;
import intrinsics.FunctionArity;
import intrinsics.NullChecks;
import intrinsics.SerializerWrappers;
import jobs.JobNode;
import jsonconfig.JsonFormat;
import kinds.CompositeKind;
import kinds.DescriptorKind;
import kinds.PolyKind;
import kinds.ScalarKind;
import koin.ScopeEnvironment;
import lang.FunctionType;
import lang.Outcome;
import lang.ValuePair;
import layout.LayoutElement;
import lookup.SerializerLookup;
import mapping.CouponCodeMapper;
import messaging.InlineMessageState;
import metadata.NameTable;
import app.misc.AppHelpers;
import modifier.ComposedModifiers;
import modifier.UiModifier;
import names.ClassIdentifier;
import names.SimpleName;
import naming.DeclarationRenderer;
import app.payment.RequestMapper;
import app.perf.CoreUtils;
import app.posts.AddVoucherDialogActions;
import app.posts.AddVoucherDialogStateJob;
import app.posts.DismissCallback;
import provider.DataProvider;
import qualifier.ScopeQualifier;
import reflect.ClassRef;
import reflect.TypeProjection;
import reflect.TypeRef;
import runtime.ComposeComposer;
import runtime.ComposerDefaults;
import runtime.FrameClock;
import runtime.NeverEqualMutation;
import runtime.ReferentialMutation;
import runtime.StructuralMutation;
import saving.SaveLambda;
import saving.Savers;
import saving.StateSaver;
import scope.DependencyScope;
import semantics.PropertiesElement;
import sequences.AnnotationSet;
import sequences.CompositeAnnotationSet;
import snapshot.MutableStateRecord;
import text.ErrorMessageEvent;
import text.FlagDefaults;
import textrange.TextRanges;
import types.TypeShape;

import ch.alpsoft.qoqa.ui.R;
import ch.altetor.api.json.MarketingCard;

import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.q6_2;
import com.usercentrics.sdk.UsercentricsServiceConsent;
import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor;
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName;
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor;
import com.usercentrics.sdk.ui.PredefinedUIResponse;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public class TypeConverters implements ErrorMessageEvent, InstanceFactory, ResultCallback {
    /**
     * Wraps the scope, qualifier and action in a ScopedViewModelFactory and hands it to a
     * lifecycle provider bound to the given store owner and extras, so the store owner decides
     * whether an existing instance is reused or a new one is created.
     */
    public static final androidx.lifecycle.c1_2 createViewModel(ClassRef kClass, androidx.lifecycle.i1_2 viewModelStoreOwner, String key, ViewModelExtras extras, ScopeQualifier qualifier, DependencyScope scope, Action action) {
        NullChecks.checkParameter("vmClass", kClass);
        NullChecks.checkParameter("extras", extras);
        NullChecks.checkParameter("scope", scope);
        Class javaClass = CouponCodeMapper.toJavaClass(kClass);
        ScopedViewModelFactory factory = new ScopedViewModelFactory(kClass, scope, qualifier, action);
        androidx.lifecycle.g1_2 viewModelProvider = new androidx.lifecycle.g1_2(viewModelStoreOwner, factory, extras);
        // A non-null key is passed to b together with the Java class; a null key calls a with the
        // class alone.
        return key != null ? viewModelProvider.b(javaClass, key) : viewModelProvider.a(javaClass);
    }

    public static androidx.lifecycle.c1_2 createViewModelWithoutKey(ClassRef kClass, androidx.lifecycle.i1_2 viewModelStoreOwner, ViewModelExtras extras, ScopeQualifier qualifier, DependencyScope scope, Action action) {
        return createViewModel(kClass, viewModelStoreOwner, null, extras, qualifier, scope, action);
    }

    /**
     * Adjusts the packed range rect1 against the packed range rect2 and returns the result packed
     * again. Example: rect1 [2,10] and rect2 [4,6] overlap with rect2 inside, so the end drops by
     * 2 and the result is [2,8]. Example: rect1 [10,15] lies after rect2 [2,5], so both ends move
     * left by 3, giving [7,12]. If rect1 lies wholly before rect2, as [1,3] against [5,8], neither
     * branch applies and rect1 is returned unchanged.
     */
    public static final long computeIntersection(long rect1, long rect2) {
        int rect1Left = TextRanges.start(rect1);
        int rect1Right = TextRanges.end(rect1);
        int rect2Left = TextRanges.start(rect2);
        int rect1Right2 = TextRanges.end(rect1);

        if (rect2Left < rect1Right2 && TextRanges.start(rect1) < TextRanges.end(rect2)) {
            // The two ranges overlap
            if (TextRanges.start(rect2) <= TextRanges.start(rect1) && TextRanges.end(rect1) <= TextRanges.end(rect2)) {
                // Range 1 lies within range 2 — collapse it to the start of range 2
                rect1Left = TextRanges.start(rect2);
                rect1Right = rect1Left;
            } else if (TextRanges.start(rect1) <= TextRanges.start(rect2) && TextRanges.end(rect2) <= TextRanges.end(rect1)) {
                // Range 2 lies within range 1 — shrink range 1 by the length of range 2
                int rect2Right = TextRanges.end(rect2);
                int rect2Left1 = TextRanges.start(rect2);
                rect1Right -= rect2Right - rect2Left1;
            } else if (rect1Left < TextRanges.end(rect2) && TextRanges.start(rect2) <= rect1Left) {
                // Range 1 starts inside range 2 — move its start and drop the overlapping length
                rect1Left = TextRanges.start(rect2);
                rect1Right2 = TextRanges.end(rect2);
                rect2Left = TextRanges.start(rect2);
                rect1Right -= rect1Right2 - rect2Left;
            } else {
                // Range 1 ends inside range 2 — cut it at the start of range 2
                rect1Right = TextRanges.start(rect2);
            }
        } else if (rect1Right > TextRanges.start(rect2)) {
            // No overlap and range 1 lies after range 2 — shift it left by the length of range 2
            rect1Right2 = TextRanges.end(rect2);
            rect2Left = TextRanges.start(rect2);
            rect1Left -= rect1Right2 - rect2Left;
            rect1Right2 = TextRanges.end(rect2);
            rect2Left = TextRanges.start(rect2);
            rect1Right -= rect1Right2 - rect2Left;
        }

        // Both branches above write only into the local copies, so rect1Left and rect1Right hold
        // the final bounds here.
        return CoreUtils.packRange(rect1Left, rect1Right);
    }

    /**
     * Subtracts amount from both packed components and clamps each at zero, so neither ever goes
     * negative. Example: x 10, y 4 and amount 6 give 4 and 0.
     */
    public static final long packComplexColor(long value, float amount) {
        return CornerRadii.of(Math.max(0.0f, CornerValues.x(value) - amount), Math.max(0.0f, CornerValues.y(value) - amount));
    }

    /**
     * Returns the default obj when the key is missing or holds null. A stored value of an
     * incompatible class is rejected with an IllegalStateException that names the key, the
     * expected class and the actual class.
     */
    public static Object getBundleValue(Bundle bundle, String str, Class cls, Object obj) {
        Object obj2 = bundle.get(str);
        if (obj2 == null) {
            return obj;
        }
        if (cls.isAssignableFrom(obj2.getClass())) {
            return obj2;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", str, cls.getCanonicalName(), obj2.getClass().getCanonicalName()));
    }

    /**
     * Finds the frame clock in the continuation's own coroutine context and delegates the frame
     * callback to it, so it fails with the same exception as requireFrameClock when no clock is
     * installed.
     */
    public static final Object runOnFrameClock(ContextStringFunction action, ResumeHandle continuation) {
        return requireFrameClock(continuation.getContext()).withFrame(action, continuation);
    }

    public static final FrameClock requireFrameClock(ContextMap context) {
        NullChecks.checkParameter("<this>", context);
        int marker = FrameClock.marker;
        // The lookup is by the clock's context key, so only an element registered under that key
        // counts; a null result means no clock was added to the context.
        FrameClock clock = context.get(FrameClock.Key.INSTANCE);
        if (clock == null) {
            throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
                    .toString());
        }
        return clock;
    }

    /**
     * Copies the first entry returned by the entry-set iterator into an immutable one-entry map.
     * Which entry counts as first depends on the map's iteration order, and an empty map makes
     * next() throw NoSuchElementException.
     */
    public static final Map firstEntryMap(Map map) {
        NullChecks.checkParameter("<this>", map);
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map map2 = Collections.singletonMap(entry.getKey(), entry.getValue());
        NullChecks.checkExpression("with(entries.iterator().\u2026ingletonMap(key, value) }", map2);
        return map2;
    }

    /**
     * Follows a descriptor through its wrappers until it reaches a concrete one. A contextual
     * descriptor is replaced by the descriptor of the serializer the module registers for its
     * captured class, and that result is resolved again.
     */
    public static final SerialDescriptor resolveInlineDescriptor(SerialDescriptor serialDescriptor, InlineMessageState inlineMessageState) {
        NullChecks.checkParameter("<this>", serialDescriptor);
        NullChecks.checkParameter("module", inlineMessageState);
        if (NullChecks.isEqual(serialDescriptor.getKind(), DescriptorKind.Contextual.INSTANCE)) {
            ClassRef kClass = DescriptorClasses.capturedClass(serialDescriptor);
            SerialDescriptor descriptor = null;
            // When the captured class is unknown or the module has no serializer for it,
            // descriptor stays null and the method falls through to return the contextual
            // descriptor itself.
            KSerializer serializer = kClass != null ? inlineMessageState.findSerializer(kClass, EmptyCollections.LIST) : null;
            if (serializer != null) {
                descriptor = serializer.getDescriptor();
            }
            if (descriptor != null) {
                SerialDescriptor resolved = resolveInlineDescriptor(descriptor, inlineMessageState);
                if (resolved != null) {
                    return resolved;
                }
            }
        } else if (serialDescriptor.k()) {
            // When k() is true, the descriptor is unwrapped to its first element descriptor and
            // resolved recursively.
            return resolveInlineDescriptor(serialDescriptor.getElementDescriptor(0), inlineMessageState);
        }
        return serialDescriptor;
    }

    /**
     * A scale of exactly 1.0 returns the same modifier, so no layer is added when it would have no
     * visible effect. Any other value is applied equally to both axes.
     */
    public static final UiModifier scaleModifier(UiModifier modifier, float scale) {
        NullChecks.checkParameter("<this>", modifier);
        if (scale == 1.0f) {
            return modifier;
        }
        return RequestMapper.applyLayer(modifier, scale, scale, 0.0f, 0.0f, null, false, 65532);
    }

    /**
     * Appends a properties element that carries the invert flag and the configurator to the end of
     * the existing modifier chain.
     */
    public static final UiModifier wrapWithProperties(UiModifier modifier, boolean invert, ContextStringFunction configurator) {
        NullChecks.checkParameter("<this>", modifier);
        NullChecks.checkParameter("properties", configurator);
        return modifier.chain(new PropertiesElement(invert, configurator, androidx.compose.ui.platform.s1_2.a_5));
    }

    /**
     * Wraps the colour in a solid brush and adds a composed modifier whose BorderSpec carries the
     * width, the brush and the outline shape.
     */
    public static final UiModifier buildBorderStroke(UiModifier modifier, float strokeWidth, long strokeColor, OutlineShape shape) {
        NullChecks.checkParameter("$this$border", modifier);
        NullChecks.checkParameter("shape", shape);
        SolidBrush strokeBrush = new SolidBrush(strokeColor);
        return ComposedModifiers.compose(modifier, androidx.compose.ui.platform.s1_2.a_5, new BorderSpec(strokeWidth, strokeBrush, shape));
    }

    /**
     * Every value is stored under the single key "value". Only Double and Long keep their numeric
     * type; other types such as Integer or Float are stored as their toString() text, and a null
     * obj throws a NullPointerException.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    /**
     * Only characters strictly below '~' index the table; '~' itself and every higher character
     * map to 0.
     */
    public static final byte lookupByteClass(char chr) {
        return chr < '~' ? CharClasses.TABLE[chr] : (byte) 0;
    }

    /**
     * A package part counts as root only when it has no parent.
     */
    public static final boolean isRootPackage(PackagePart descriptor) {
        NullChecks.checkParameter("<this>", descriptor);
        return descriptor.getParent() == null;
    }

    /**
     * Decides recursively whether a value is one of the accepted kinds. A top-level null matches
     * none of the types and returns false, but a null held inside an accepted mutable state counts
     * as accepted.
     */
    public static final boolean isPlainValue(Object value) {
        // Mutable state is accepted only with one of the known mutation policies
        if (value instanceof MutableStateRecord) {
            Object valueOrNull = ((MutableStateRecord) value).getPolicy();
            if (valueOrNull == NeverEqualMutation.INSTANCE ||
                valueOrNull == StructuralMutation.INSTANCE ||
                valueOrNull == ReferentialMutation.INSTANCE) {
                Object nestedValue = ((MutableStateRecord) value).getValue();
                // Recursion checks the wrapped value too, so a state holding an unaccepted object
                // is rejected as a whole.
                return nestedValue != null ? isPlainValue(nestedValue) : true;
            }
            return false;
        }

        // Serializable lambdas are rejected
        if (value instanceof FunctionType && (value instanceof Serializable)) {
            return false;
        }

        // Check against known supported types
        Class[] allowedTypes = serializableTypes;
        // The bound of 7 matches the length of serializableTypes; the first class the value is an
        // instance of ends the loop with true.
        for (int i = 0; i < 7; ++i) {
            if (allowedTypes[i].isInstance(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks up a serializer in two stages: first the built-in caches, keyed by class and argument
     * types, and then the given module. A nullable type uses the nullable caches, and a serializer
     * found only in the module is wrapped to accept null.
     */
    public static final KSerializer serializerOrNull(InlineMessageState inlineMessageState, TypeRef type, boolean failOnMissing) {
        ClassRef clazz = androidx.emoji2.text.b_2.m(type);
        boolean nullable = type.isNullable();
        Iterable<TypeProjection> arguments = (Iterable) type.getArguments();

        ArrayList argumentTypes = new ArrayList<>(CollectionUtils.sizeOrDefault(arguments, 10));
        for (TypeProjection argument : arguments) {
            TypeRef argumentType = argument.type;
            if (argumentType == null) {
                // Every type argument must have a concrete type; a star projection aborts the
                // whole lookup with an exception instead of returning null.
                throw new IllegalArgumentException("Star projections in type arguments are not allowed, but had " + type);
            }
            argumentTypes.add(argumentType);
        }

        SerializerCache<? extends Object> builtins = SerializerCaches.nonNullable;
        NullChecks.checkParameter("clazz", clazz);
        KSerializer kSerializer;
        // Types without arguments use the single-key caches; types with arguments use the
        // parametrized caches, which return a result that may hold a failure.
        if (argumentTypes.isEmpty()) {
            if (nullable) {
                kSerializer = SerializerCaches.nullable.get(clazz);
            } else {
                kSerializer = SerializerCaches.nonNullable.get(clazz);
                if (kSerializer == null) {
                    kSerializer = null;
                }
            }
        } else {
            Object serializer = nullable ? SerializerCaches.parametrizedNullable.get(clazz, argumentTypes) : SerializerCaches.parametrizedNonNullable.get(clazz, argumentTypes);
            // When the flag is false, a cached failure ends the lookup at once with null. When the
            // flag is true, a failure is treated as a miss and the lookup continues into the
            // module below.
            if (!failOnMissing) {
                if (Outcome.failureCause(serializer) != null) return null;
                kSerializer = (KSerializer) serializer;
            } else {
                if (serializer instanceof Outcome.Failure) serializer = null;
                kSerializer = (KSerializer) serializer;
            }
        }
        // A cache hit is returned as it is; the nullable caches already supply a serializer that
        // accepts null, so no wrapping is added here.
        if (kSerializer != null) {
            return kSerializer;
        }

        // Without arguments, the module is asked for the class with an empty argument list. With
        // arguments, every argument serializer has to be resolved first.
        if (argumentTypes.isEmpty()) {
            kSerializer = inlineMessageState.findSerializer(clazz, EmptyCollections.LIST);
        } else {
            ArrayList list2 = SerializerLookup.argumentSerializers(inlineMessageState, argumentTypes, failOnMissing);
            // A null list means at least one argument serializer could not be resolved, so the
            // whole type cannot be serialized.
            if (list2 == null) {
                return null;
            }
            KSerializer serializer2 = SerializerLookup.parametrizedSerializer(clazz, argumentTypes, list2);
            kSerializer = serializer2;
            if (serializer2 == null) {
                kSerializer = inlineMessageState.findSerializer(clazz, list2);
            }
        }
        if (kSerializer == null) return null;

        // Only serializers found after the cache stage reach this point, so the nullable wrapper
        // is added exactly once.
        if (nullable) {
           return SerializerWrappers.nullable(kSerializer);
        } else {
           return kSerializer;
        }
    }

    /**
     * Empty input yields the shared empty list and a single element goes through o0_2.t. Larger
     * inputs come back as the same ArrayList instance, not a copy, so later changes by the caller
     * still show in the result.
     */
    public static final List toImmutableList(ArrayList arrayList) {
        int size = arrayList.size();
        if (size != 0) {
            if (size == 1) {
                return androidx.compose.ui.platform.o0_2.t(ListHelpers.single(arrayList));
            }
            // Trimming drops the unused capacity of the backing array before the list is handed
            // out.
            arrayList.trimToSize();
            return arrayList;
        }
        return EmptyCollections.LIST;
    }

    /**
     * Appends a layout element built from the measure function to the end of the modifier chain.
     */
    public static final UiModifier layoutModifier(UiModifier modifier, ThreeArgFunction measure) {
        NullChecks.checkParameter("<this>", modifier);
        NullChecks.checkParameter("measure", measure);
        s1_2$a aVar = androidx.compose.ui.platform.s1_2.a_5;
        return modifier.chain(new LayoutElement(measure));
    }

    /**
     * Runs checkMutable before setting the flag, so the checks that method makes are applied while
     * the builder is still writable; the same instance is returned.
     */
    public static final RequestFields finalizeBuilder(RequestFields builder) {
        builder.checkMutable();
        builder.readOnly = true;
        return builder;
    }

    /**
     * Classifies a descriptor for JSON encoding: 4 for polymorphic kinds, 2 for lists, 1 for all
     * other non-map kinds. Maps are decided by their resolved key descriptor: a String or enum key
     * gives 3, as for a plain object map.
     */
    public static final int classifyDescriptor(SerialDescriptor serialDescriptor, JsonFormat json) {
        DescriptorKind kind;
        NullChecks.checkParameter("<this>", json);
        NullChecks.checkParameter("desc", serialDescriptor);
        kind = serialDescriptor.getKind();

        if (kind instanceof PolyKind) {
            return 4;
        }
        if (NullChecks.isEqual(kind, CompositeKind.ListKind.INSTANCE)) {
            return 2;
        }
        if (!NullChecks.isEqual(kind, CompositeKind.MapKind.INSTANCE)) {
            return 1;
        }
        // Element 0 of a map descriptor is its key; resolving it first lets a contextual or
        // wrapped key be judged by the descriptor underneath.
        SerialDescriptor resolvedDescriptor = resolveInlineDescriptor(serialDescriptor.getElementDescriptor(0), json.module);
        kind = resolvedDescriptor.getKind();

        if (kind instanceof ScalarKind || NullChecks.isEqual(kind, DescriptorKind.Enumeration.INSTANCE)) {
            return 3;
        }
        // A non-primitive key is only allowed with structured map keys enabled, and then the map
        // gets the list code 2. Otherwise encoding stops with an error for the key's descriptor.
        if (!json.configuration.structuredMapKeys) {
            throw JsonErrors.invalidKeyKind(resolvedDescriptor);
        }
        return 2;
    }

    public static final AnnotationSet concatSequences(AnnotationSet first, AnnotationSet second) {
        NullChecks.checkParameter("first", first);
        NullChecks.checkParameter("second", second);

        // Returns one of the inputs unchanged when the other is empty, so a composite wrapper is
        // only created when both sides have content.
        return first.isEmpty() ? second : second.isEmpty() ? first : new CompositeAnnotationSet(first, second);
    }

    public static final void addIfNotNull(Object item, AbstractCollection collection) {
        if (item != null) {
            collection.add(item);
        }
    }

    /**
     * Keeps only the characters for which Character.isDigit is true, in their original order; that
     * check also accepts digits from other Unicode scripts. Example: "CH-12 34" gives "1234".
     */
    public static String extractDigits(String input) {
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(c);
        }
    }
    return sb.toString();
}

    /**
     * Builds the state for the add-discount dialog inside a composer group. It reads the title,
     * button and hint texts from string resources, and routes the dismiss and confirm actions back
     * to dialogActions.
     */
    public static final InputDialogState concatenatedDiscountDialog(AddVoucherDialogActions dialogActions, ComposeComposer composer) {
    // The start and end of the group must stay paired on every path; the early exits the composer
    // does not expect would leave the group open.
    composer.startGroup(-1533328804);
        ComposerDefaults.ComposeScope scope = ComposerDefaults.SCOPE;
        String titleRes = AppHelpers.getStringResource(R.string.dialog_add_discount_title, composer);
        String confirmText = AppHelpers.getStringResource(R.string.dialog_add_discount_add, composer);
        String cancelText = AppHelpers.getStringResource(android.R.string.cancel, composer);
        String hintText = AppHelpers.getStringResource(R.string.hint_code, composer);
        TextFieldState textFieldState = new TextFieldState(null, hintText, null, null, null, null, false, null, null, false, null, false, false, null, null, null, false, false, null, null, 1048448);
        DismissCallback dismissCallback = new DismissCallback(dialogActions);
        AddVoucherDialogStateJob confirmAction = new AddVoucherDialogStateJob(dialogActions, null);
        InputDialogState dialogState = new InputDialogState(titleRes, cancelText, confirmText, dismissCallback, confirmAction, textFieldState);
        composer.endGroup();
        return dialogState;
    }

    /**
     * Escapes a byte sequence as a quoted-literal body. Control bytes and quote characters get
     * backslash escapes, printable ASCII is copied, and every other byte becomes a backslash and
     * three octal digits.
     */
    public static String escapeBytes(q6_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.h());
        for (int i = 0; i < bytes.h(); i++) {
            byte currentByte = bytes.d(i);
            switch (currentByte) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    // Java bytes are signed, so every byte from 0x80 to 0xFF is negative here and
                    // takes the octal branch.
                    if (currentByte >= 32 && currentByte <= 126) {
                        builder.append((char) currentByte);
                    } else {
                        // The masks take bits 7-6, 5-3 and 2-0, and each is offset to an ASCII
                        // digit. Example: byte -1 becomes \377, byte 0x01 becomes \001 and byte
                        // 127 becomes \177.
                        char highBits = (char) ((currentByte >>> 6 & 0x3) + 48);
                        char midBits = (char) ((currentByte >>> 3 & 0x7) + 48);
                        char lowBits = (char) ((currentByte & 0x7) + 48);
                        builder.append('\\').append(highBits).append(midBits).append(lowBits);
                    }
            }
        }
        return builder.toString();
    }

    public static JobNode emptyInstance() {
        return new JobNode(null);
    }

    /**
     * Reads the string stored at the index in the name table and wraps it as a simple name.
     */
    public static final SimpleName getNameAt(NameTable nameTable, int index) {
        NullChecks.checkParameter("<this>", nameTable);
        return SimpleName.of(nameTable.getString(index));
    }

    /**
     * Builds a class identifier from the qualified name at the index and the table's flag saying
     * whether that entry is local.
     */
    public static final ClassIdentifier getClassId(NameTable nameTable, int index) {
        NullChecks.checkParameter("<this>", nameTable);
        return ClassIdentifier.parse(nameTable.qualifiedName(index), nameTable.isLocalName(index));
    }

    /**
     * Maps each vendor's d field to its storage form, keeping the list order.
     */
    public static final LinkedHashMap toVendorMap(ArrayList vendorList) {
        int itemCount = hashCapacity(CollectionUtils.sizeOrDefault(vendorList, 10));
        // The capacity from hashCapacity is raised to at least 16. Example: 12 vendors give 17,
        // while 2 vendors give 3, which is raised to 16.
        int minCapacity = itemCount < 16 ? 16 : itemCount;

        LinkedHashMap vendorMap = new LinkedHashMap(minCapacity);
        Iterator itr;
        for (itr = vendorList.iterator(); itr.hasNext(); ) {
            Object next = itr.next();
            // Vendors with the same d value overwrite one another; the later vendor's value is
            // kept at the key's first position.
            vendorMap.put(((TCFVendor) next).d, toStorageVendor((TCFVendor) next));
        }
        return vendorMap;
    }

    /**
     * Copies the API card into the entity field by field, and fixes the tenth constructor argument
     * to false.
     */
    public static final MarketingCardEntity toCardModel(MarketingCard marketingCard) {
    NullChecks.checkParameter("<this>", marketingCard);
    MarketingCardEntity entity;
    String id = marketingCard.getId();
    // A missing id is replaced by "0", so the entity always gets a non-null id.
    if (id == null) {
        id = "0";
    }
    entity = new MarketingCardEntity(id, marketingCard.getTitle(), marketingCard.getSubtitle(), marketingCard.getRedirectUrl(), marketingCard.getMediaType(), marketingCard.getMediaUrl(), marketingCard.getRatio(), marketingCard.getShowSoundButton(), marketingCard.getStopAt(), false, marketingCard.getLive());
    return entity;
}

    @Override
    public Object errorCode() {
        List flags = FlagDefaults.flags;
        return ea_2.E.a().m();
    }

    @Override
    public Object processErrorMessage(InstanceContainer container) {
        Set set = container.getSet(com.google.mlkit.vision.common.internal.a_2.a_3.class);
        return new com.google.mlkit.vision.common.internal.a_2(set);
    }

    /**
     * Resolves the dependency scope in a fixed order: DataProvider first, then a component
     * holder's own scope, then the root scope of a component's container, then the root scope of
     * the global environment. An object implementing several of these types gets the first match.
     */
    public static final DependencyScope provideKoinScope(ComponentCallbacks componentCallbacks) {
    NullChecks.checkParameter("<this>", componentCallbacks);
    if (componentCallbacks instanceof DataProvider) {
        return ((DataProvider) componentCallbacks).provide();
    }
    if (componentCallbacks instanceof KoinComponentHolder) {
        return ((KoinComponentHolder) componentCallbacks).getScope();
    }
    if (componentCallbacks instanceof KoinComponentScope) {
        return ((KoinComponentScope) componentCallbacks).getKoin().registry.rootScope;
    }
    // This fallback is reached only when the callbacks object offers no scope of its own, and it
    // needs the global environment to have been started.
    ScopeEnvironment scopeEnvironment = z3_2.G;
    if (scopeEnvironment != null) {
        return scopeEnvironment.registry.rootScope;
    }
    throw new IllegalStateException("KoinApplication has not been started".toString());
}

    /**
     * Collects the a ids from three IdAndName groups, fields f, i and l, into three lists in their
     * original order; an empty group gives an empty list.
     */
    public static final StorageVendor toStorageVendor(TCFVendor vendor) {
    Iterable<IdAndName> firstGroup = (Iterable) vendor.f;
    ArrayList<Integer> firstIds = new ArrayList<>(CollectionUtils.sizeOrDefault(firstGroup, 10));
    for (IdAndName idAndName : firstGroup) {
        firstIds.add(Integer.valueOf(idAndName.a));
    }
    Iterable<IdAndName> secondGroup = (Iterable) vendor.i;
    ArrayList<Integer> secondIds = new ArrayList<>(CollectionUtils.sizeOrDefault(secondGroup, 10));
    for (IdAndName idAndName : secondGroup) {
        secondIds.add(Integer.valueOf(idAndName.a));
    }
    Iterable<IdAndName> thirdGroup = (Iterable) vendor.l;
    ArrayList<Integer> thirdIds = new ArrayList<>(CollectionUtils.sizeOrDefault(thirdGroup, 10));
    for (IdAndName idAndName : thirdGroup) {
        thirdIds.add(Integer.valueOf(idAndName.a));
    }
    return new StorageVendor(firstIds, secondIds, thirdIds);
}

    /**
     * Maps the interaction ordinal to a response code one higher: 0 to 1, 1 to 2, 2 to 3 and 3 to
     * 4. Any other ordinal throws NoWhenBranchMatchedException. The consent list and the c field
     * are passed through unchanged.
     */
    public static final ConsentUserResponse toConsentResponse(PredefinedUIResponse predefinedUIResponse) {
    NullChecks.checkParameter("<this>", predefinedUIResponse);
    UserInteraction interaction = predefinedUIResponse.a;
    NullChecks.checkParameter("<this>", interaction);
    int ordinal = interaction.ordinal();
    if (ordinal != 0) {
        if (ordinal != 1) {
            if (ordinal == 2) {
                ordinal = 3;
            } else if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            } else {
                ordinal = 4;
            } 
        }else {ordinal = 2;} 
    } else { ordinal = 1;} 
    
    List<UsercentricsServiceConsent> consents = predefinedUIResponse.b;
    return new ConsentUserResponse(ordinal, consents, predefinedUIResponse.c);
}

    /**
     * Tries the lookup with the flag set, so cached failures fall through to the module before
     * giving up.
     */
    public static final KSerializer serializerOrThrow(InlineMessageState inlineMessageState, TypeRef type) {
    NullChecks.checkParameter("<this>", inlineMessageState);
    NullChecks.checkParameter("type", type);
    KSerializer kSerializer = serializerOrNull(inlineMessageState, type, true);
    if (kSerializer != null) {
        return kSerializer;
    }
    ClassRef kClass = androidx.emoji2.text.b_2.m(type);
    NullChecks.checkParameter("<this>", kClass);
    // No null result is ever returned: n is called to report the missing class, and if it returns,
    // throw null raises a NullPointerException.
    androidx.emoji2.text.b_2.n(kClass);
    throw null;
}

    /**
     * Returns an immutable map holding the pair's single key-value entry.
     */
    public static final Map pairToMap(ValuePair pair) {
        NullChecks.checkParameter("pair", pair);
        Map map = Collections.singletonMap(pair.first, pair.second);
        NullChecks.checkExpression("singletonMap(pair.first, pair.second)", map);

        return map;
    }

    /**
     * Computes a hash-map capacity for i entries at load factor 0.75. Values 0 to 2 give i + 1,
     * large values go to i / 0.75 + 1 (12 gives 17), values of 2^30 or more give
     * Integer.MAX_VALUE, and a negative i is returned unchanged.
     */
    public static final int hashCapacity(int i) {
        if (i >= 0) {
            if (i < 3) {
                return i + 1;
            }
            if (i >= 1073741824) {
                return Integer.MAX_VALUE;
            }
            // The float division is cast back to int, dropping the fraction, so 13 gives 13 / 0.75
            // + 1 = 18.33, which becomes 18.
            i = (int) ((i / 0.75f) + 1.0f);
        }
        return i;
    }

    /**
     * Wraps the save function in a SaveLambda and checks that restore takes exactly one argument
     * before the two are combined into a saver.
     */
    public static final StateSaver createSaveable(TwoArgFunction save, ContextStringFunction restore) {
        NullChecks.checkParameter("save", save);
        NullChecks.checkParameter("restore", restore);

        SaveLambda saver = new SaveLambda(save);
        // The arity is checked here, while the saver is being built, rather than later when a
        // saved value is restored.
        FunctionArity.checkArity(1, restore);
        return Savers.create(saver, restore);
    }

    /**
     * Appends the text and a single '\n', so each call adds exactly one line to the builder.
     */
    public static final void appendLine(String str, StringBuilder sb) {
        NullChecks.checkParameter("<this>", str);
        sb.append(str);
        sb.append('\n');
    }

    public static ScopeState activeScope;
    /**
     * The seven accepted classes read by isPlainValue; its loop bound must match this array's
     * length.
     */
    public static final Class[] serializableTypes;

    static {
        Class[] clsArr = new Class[7];
        clsArr[0] = Serializable.class;
        clsArr[1] = Parcelable.class;
        clsArr[2] = String.class;
        clsArr[3] = SparseArray.class;
        clsArr[4] = Binder.class;
        clsArr[5] = Size.class;
        clsArr[6] = SizeF.class;
        serializableTypes = clsArr;
    }

    /**
     * Three separate instances; the class keeps no instance fields, so they behave alike.
     */
    public static final TypeConverters INSTANCE = new TypeConverters();
    public static final TypeConverters SHARED = new TypeConverters();
    public static final TypeConverters DEFAULT = new TypeConverters();

    /**
     * Uses the same escaping as escapeBytes: control and quote bytes get backslash escapes,
     * printable ASCII is copied, and every other byte becomes three octal digits. Here the length
     * comes from size() instead of h().
     */
    public static String escapeByteString(com.google.protobuf.g_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte currentByte = bytes.d(i);
            switch (currentByte) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (currentByte >= 32 && currentByte <= 126) {
                        builder.append((char) currentByte);
                    } else {
                        char highBits = (char) ((currentByte >>> 6 & 0x3) + 48);
                        char midBits = (char) ((currentByte >>> 3 & 0x7) + 48);
                        char lowBits = (char) ((currentByte & 0x7) + 48);
                        builder.append('\\').append(highBits).append(midBits).append(lowBits);
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Writes a multi-line report: the type, its hash code and its runtime class, followed by two
     * lines for each declaration in its container chain.
     */
    public static final String describeTypeInfo(TypeShape typeShape) {
        StringBuilder sb = new StringBuilder();

        appendLine("type: " + typeShape, sb);
        appendLine("hashCode: " + typeShape.hashCode(), sb);
        appendLine("javaClass: " + typeShape.getClass().getCanonicalName(), sb);

        // The walk starts at the type's own declaration and climbs through getContainer() until
        // null. A type without a declaration gets only the first three lines.
        for (Declaration classifier = typeShape.getDeclaration(); classifier != null; classifier = classifier.getContainer()) {
            appendLine("fqName: ".concat(DeclarationRenderer.DEFAULT.renderFqName(classifier)), sb);
            appendLine("javaClass: " + classifier.getClass().getCanonicalName(), sb);
        }

        String result = sb.toString();
        NullChecks.checkExpression("StringBuilder().apply(builderAction).toString()", result);
        return result;
    }
}
