/*
 * Groups unrelated static helpers with three shared instances of one class that acts as feature
 * check, error-message event and result callback. createSharedFlow validates replay and buffer
 * sizes before building a SharedFlowImpl. The create helpers take a flags bitmask whose set bits
 * reset chosen arguments to defaults before the real constructor or factory runs.
 * encodeToJsonElement drives a StreamEncoder whose CollectingSink stores the produced JsonElement
 * in an ObjectRef, then reads it back. The instance methods fetch module information and log
 * feature-check failures.
 */
package app.async;

import android.util.Log;

import app.core.ResultCallback;

import checkout.ActionCheckoutFragmentToCheckoutAddressesFragment;
import checkout.ActionCheckoutFragmentToProductsSelectorFragment;
import checkout.CheckoutToAttributesDirections;

import app.text.ErrorMessageEvent;
import app.text.MapperSource3;

import app.util.StringConcat;

import ch.altetor.api.json.Address;

import com.google.android.gms.internal.measurement.wa_2;
import com.google.android.gms.internal.measurement.xa_2;

import com.altetor.qoqa.models.PaymentMethodSelect;

import app.channels.BufferOverflow;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;

import app.listeners.FeatureCheck;

import app.runtime.Intrinsics;
import app.runtime.ObjectRef;

import app.json.Encoder;

import app.json.encoding.CollectingSink;
import app.json.encoding.StreamEncoder;

public final class OptionalFeatureChecker implements FeatureCheck, ErrorMessageEvent, ResultCallback {
    public static final OptionalFeatureChecker INSTANCE = new OptionalFeatureChecker();
    public static final OptionalFeatureChecker SECOND_INSTANCE = new OptionalFeatureChecker();
    public static final Symbol NO_VALUE_MARKER = new Symbol("NO_VALUE");
    public static final OptionalFeatureChecker THIRD_INSTANCE = new OptionalFeatureChecker();

    /**
     * Three checks run before construction, and the capacity passed on is replay plus
     * extraBufferCapacity; for example, replay 1 with extra 4 gives 5.
     */
    public static final SharedFlowImpl createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        if (!(replay >= 0)) {
            throw new IllegalArgumentException(StringConcat.concatWithIndex("replay cannot be negative, but was ", replay).toString());
        }
        if (!(extraBufferCapacity >= 0)) {
            throw new IllegalArgumentException(StringConcat.concatWithIndex("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity).toString());
        }
        // With replay and extraBufferCapacity both 0, only SUSPEND passes, so (0, 0, DROP_OLDEST)
        // throws while (0, 0, SUSPEND) is accepted.
        if (!(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND)) {
            throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow).toString());
        }
        // Both inputs are known non-negative here, so a negative sum can only come from int
        // overflow; replay Integer.MAX_VALUE with extra 1 wraps negative and is clamped to
        // Integer.MAX_VALUE.
        int i = extraBufferCapacity + replay;
        if (i < 0) {
            i = Integer.MAX_VALUE;
        }
        return new SharedFlowImpl(replay, i, onBufferOverflow);
    }

    // Bits set in flags replace the matching arguments with their defaults.
    public static SharedFlowImpl createSharedFlowWithDefaults(int replay, int extraBufferCapacity, int flags) {
        // Bit 1 zeroes replay and bit 2 zeroes extraBufferCapacity; with flags 3 both are 0, so
        // createSharedFlow throws unless bit 4 is also set, as in flags 7.
        if ((flags & 1) != 0) {
            replay = 0;
        }
        if ((flags & 2) != 0) {
            extraBufferCapacity = 0;
        }
        // Without bit 4 the policy stays DROP_OLDEST, so a call with flags 0 needs a positive
        // replay or extraBufferCapacity.
        BufferOverflow onBufferOverflow = BufferOverflow.DROP_OLDEST;
        if ((flags & 4) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return createSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    @Override
    public Object fetchModuleInfo() {
        // Reading the static field makes sure MapperSource3 is initialized; the list plays no part
        // in the result.
        List sources = MapperSource3.SOURCES;
        return ((xa_2) wa_2.E.D.a()).b();
    }

    @Override
    public void onFeatureCheckFailed(Exception exception) {
        // The exception is passed to Log.e so its stack trace is logged under the
        // OptionalModuleUtils tag; nothing is rethrown.
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exception);
    }

    // Bits set in flags replace the matching arguments with their defaults.
    public static CheckoutToAttributesDirections createSelectionItem(String productId, String action, String counterId, boolean handleCartOutdatedError, int flags) {
        // Bits 1, 2 and 4 set productId, action and counterId to null, and bit 16 resets
        // handleCartOutdatedError to false.
        if ((flags & 1) != 0) {
            productId = null;
        }
        if ((flags & 2) != 0) {
            action = null;
        }
        if ((flags & 4) != 0) {
            counterId = null;
        }
        if ((flags & 16) != 0) {
            handleCartOutdatedError = false;
        }
        // The fourth argument is fixed at null and the last at false, so callers cannot set them
        // through this helper.
        return new CheckoutToAttributesDirections(productId, action, counterId, null, handleCartOutdatedError, false);
    }

    // Bits set in flags replace the matching arguments with their defaults.
    public static ActionCheckoutFragmentToCheckoutAddressesFragment createPaymentMethodEntry(PaymentMethodSelect methodSelect, Address.Type addressType, boolean showCrossWebsiteAddress, boolean includeRegistryInfo, boolean allowModification, String errorCode, boolean returnToExternalApp, String externalReturnUrl, String savePaymentMethod, String clientType, String preAuthorizationId, String accessToken, String type, boolean updatePaymentMethod, int flags) {
        // methodSelect has no flag bit and is always passed as given; bit 2 defaults addressType
        // to SHIPPING.
        if ((flags & 2) != 0) {
            addressType = Address.Type.SHIPPING;
        }
        if ((flags & 4) != 0) {
            showCrossWebsiteAddress = false;
        }
        if ((flags & 8) != 0) {
            includeRegistryInfo = false;
        }
        if ((flags & 16) != 0) {
            allowModification = false;
        }
        if ((flags & 64) != 0) {
            errorCode = null;
        }
        // Unlike the other boolean defaults here, bits 128 and 32768 set their values to true
        // rather than false.
        if ((flags & 128) != 0) {
            returnToExternalApp = true;
        }
        if ((flags & 256) != 0) {
            externalReturnUrl = null;
        }
        if ((flags & 512) != 0) {
            savePaymentMethod = null;
        }
        if ((flags & 1024) != 0) {
            clientType = null;
        }
        if ((flags & 2048) != 0) {
            preAuthorizationId = null;
        }
        if ((flags & 4096) != 0) {
            accessToken = null;
        }
        if ((flags & 16384) != 0) {
            type = null;
        }
        if ((flags & 32768) != 0) {
            updatePaymentMethod = true;
        }
        // The check runs only after the defaults, so a null addressType passes when bit 2 has
        // replaced it with SHIPPING.
        Intrinsics.checkNotNullParameter("type", addressType);
        // The sixth and fourteenth constructor arguments are fixed at null and false regardless of
        // flags.
        return new ActionCheckoutFragmentToCheckoutAddressesFragment(methodSelect, addressType, showCrossWebsiteAddress, includeRegistryInfo, allowModification, null, errorCode, returnToExternalApp, externalReturnUrl, savePaymentMethod, clientType, preAuthorizationId, accessToken, false, type, updatePaymentMethod);
    }

    // Bits set in flags replace the matching arguments with their defaults.
    public static ActionCheckoutFragmentToProductsSelectorFragment createLabelItem(int flags, String productId, String action, String counterId, boolean handleCartOutdatedError) {
        // Same defaults as createSelectionItem, except that handleCartOutdatedError is reset by
        // bit 8 instead of 16 and flags comes first; the last constructor argument is fixed at
        // false.
        if ((flags & 1) != 0) {
            productId = null;
        }
        if ((flags & 2) != 0) {
            action = null;
        }
        if ((flags & 4) != 0) {
            counterId = null;
        }
        if ((flags & 8) != 0) {
            handleCartOutdatedError = false;
        }
        return new ActionCheckoutFragmentToProductsSelectorFragment(productId, action, counterId, handleCartOutdatedError, false);
    }

    /**
     * Produces a JsonElement tree instead of text: a StreamEncoder built from encoder sends its
     * output to a CollectingSink, which stores the single result in objectRef.
     */
    public static final JsonElement encodeToJsonElement(Encoder encoder, Object obj, KSerializer kSerializer) {
        Intrinsics.checkNotNullParameter("<this>", encoder);
        Intrinsics.checkNotNullParameter("serializer", kSerializer);
        ObjectRef objectRef = new ObjectRef();
        new StreamEncoder(encoder, new CollectingSink(objectRef)).encode(kSerializer, obj);
        Object obj2 = objectRef.value;
        // A null value means the sink never stored a result; that case goes to throwUninitialized
        // with the name result, and throw null keeps the method from ever returning without a
        // value.
        if (obj2 != null) {
            return (JsonElement) obj2;
        }
        Intrinsics.throwUninitialized("result");
        throw null;
    }
}
