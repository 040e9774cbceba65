/*
 * Collects static helpers that each forward to one platform or library call, so Java and Kotlin
 * callers reach them through a single class. Gateway XML comes from running a caller's block on a
 * new XmlBuilder. The parcel helpers wrap SafeParcelWriter and must run in order: begin header,
 * write fields, then finish with the position the begin call returned. Several methods are
 * alternate names that delegate to one implementation. No state is kept between calls.
 */
package app.payment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONObject;

import app.ui5.TextResolver;
import kotlin.jvm.functions.Function1;
import payment.CardScheme;
import payment.xml.XmlBuilder;

/**
 * Static helpers the app's classes share: gateway XML requests from builder blocks, JSON and
 * parcel fields, navigation, focus and size helpers.
 */
public final class RequestMapper {
    private RequestMapper() {
    }

    // --- gateway XML -------------------------------------------------------------------------

    /** Runs the block on a fresh XmlBuilder and returns the document it wrote. */
    public static String toXml(Function1 block) {
        // Each call gets a new builder, so documents from separate calls never mix. The block's
        // return value is ignored; only what it appended to the buffer is returned.
        XmlBuilder builder = new XmlBuilder();
        block.invoke(builder);
        return builder.buffer.toString();
    }

    /**
     * buildXml, serialize and build all delegate to toXml, so the same block gives the same string
     * through any of them.
     */
    public static String buildXml(Function1 block) {
        return toXml(block);
    }

    public static String serialize(Function1 block) {
        return toXml(block);
    }

    public static String build(Function1 block) {
        return toXml(block);
    }

    // --- JSON ----------------------------------------------------------------------------------

    /** The string under key, or null when the key is absent or JSON null. */
    public static String optString(String key, JSONObject json) {
        // This check comes first because JSONObject.optString turns a JSON null into the text
        // "null". A present non-string value such as 5 still comes back as "5".
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    // --- payment method labels ---------------------------------------------------------------

    public static TextResolver labelOf(CardScheme scheme) {
        // The title is a TextResolver, not text. It is resolved later against a Context, as
        // bindText does.
        return scheme.title;
    }

    public static TextResolver forScheme(CardScheme scheme) {
        return labelOf(scheme);
    }

    // --- views -----------------------------------------------------------------------------------

    public static int dpToPx(Context context, int dp) {
        // Multiplies by the context's screen density and rounds to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25, so 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        // Does the same conversion with the display metrics of the system Resources, for callers
        // that have no Context.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Requests focus for the view once the delay has passed. */
    public static void focusWithDelay(View view, long delayMillis) {
        // postDelayed queues requestFocus on the view's message queue, so it runs on the UI thread
        // after the delay while this call returns at once.
        view.postDelayed(view::requestFocus, delayMillis);
    }

    public static void requestFocusDelayed(View view, long delayMillis) {
        focusWithDelay(view, delayMillis);
    }

    public static void scheduleFocus(View view, long delayMillis) {
        focusWithDelay(view, delayMillis);
    }

    public static void bindText(TextView view, TextResolver text) {
        // Resolving with the view's own Context makes the text follow that context's resources.
        view.setText(text.resolve(view.getContext()));
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        // The fragment is added without a container, so it takes no place in the layout. commit
        // schedules the transaction instead of running it at once.
        fragmentManager.beginTransaction().add(fragment, tag).commit();
    }

    // --- navigation ----------------------------------------------------------------------------

    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }

    public static void navigate(NavController navController, int destinationId, Bundle args) {
        // destinationId may be a destination id or an action id. NavController throws
        // IllegalArgumentException when it is not reachable from the current destination;
        // navigateSafe catches that case.
        navController.navigate(destinationId, args);
    }

    public static void navigate(NavController navController, NavDirections directions) {
        navController.navigate(directions);
    }

    /**
     * navigateToId, navigateAction and navigateToDestination are three names for this same
     * id-and-bundle navigation.
     */
    public static void navigateToId(NavController navController, int destinationId, Bundle args) {
        navigate(navController, destinationId, args);
    }

    public static void navigateAction(NavController navController, int actionId, Bundle args) {
        navigate(navController, actionId, args);
    }

    public static void navigateToDestination(NavController navController, int destinationId, Bundle args) {
        navigate(navController, destinationId, args);
    }

    /**
     * navigateToDirections, navigateTo and navigateDirections all forward to the NavDirections
     * overload, which throws on an unreachable action, unlike navigateSafe.
     */
    public static void navigateToDirections(NavController navController, NavDirections directions) {
        navigate(navController, directions);
    }

    public static void navigateTo(NavController navController, NavDirections directions) {
        navigate(navController, directions);
    }

    public static void navigateDirections(NavController navController, NavDirections directions) {
        navigate(navController, directions);
    }

    /**
     * Navigates unless the current destination has no such action (a second tap while the first
     * navigation already left), which would otherwise throw.
     */
    public static void navigateSafe(NavController navController, NavDirections directions) {
        try {
            navController.navigate(directions);
        } catch (IllegalArgumentException ignored) {
            // the action is not reachable from the current destination
        }
    }

    public static void navigateSafely(NavController navController, NavDirections directions) {
        navigateSafe(navController, directions);
    }

    // --- safe parcels ------------------------------------------------------------------------

    /** Starts an object header; the magic value is the one SafeParcelWriter writes itself. */
    public static int beginHeader(Parcel dest, int magic) {
        // Returns the position where the header began. Pass it to finishHeader after the fields
        // are written, which then records the object's length at that position.
        return SafeParcelWriter.beginObjectHeader(dest);
    }

    public static void finishHeader(Parcel dest, int headerPosition) {
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }

    public static void writeInt(Parcel dest, int id, int value) {
        SafeParcelWriter.writeInt(dest, id, value);
    }

    public static void writeBoolean(Parcel dest, int id, boolean value) {
        SafeParcelWriter.writeBoolean(dest, id, value);
    }

    public static void writeString(Parcel dest, int id, String value) {
        // The false argument skips a null value instead of writing a null field, so a reader finds
        // the field absent. The array, byte and parcelable writers below pass false the same way.
        SafeParcelWriter.writeString(dest, id, value, false);
    }

    public static void writeStringArray(Parcel dest, int id, String[] value) {
        SafeParcelWriter.writeStringArray(dest, id, value, false);
    }

    public static void writeByteArray(Parcel dest, int id, byte[] value) {
        SafeParcelWriter.writeByteArray(dest, id, value, false);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(dest, id, value, flags, false);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel dest, int id, T[] value, int flags) {
        SafeParcelWriter.writeTypedArray(dest, id, value, flags, false);
    }

    // --- coupon codes ------------------------------------------------------------------------

    /** The stored row of a coupon code; null for a code without code text, the table's key. */
    public static app.entity.DetailCouponCodeItemEntity toCouponEntity(ch.altetor.api.json.DetailCouponCodes.DetailCouponCodeItem item) {
        if (item.getCode() == null) return null;
        return new app.entity.DetailCouponCodeItemEntity(item.getCode(), item.getOfferId(), item.getPdfUrl(), item.getName(),
                item.getQrCodeSVG(), item.getValidUntilText(), item.getValidUntil(), item.getStatus(), item.getStatusText(), item.getUsed());
    }
}
