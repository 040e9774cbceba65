/*
 * Each constant's private Kind drives its flags. The constructor derives supportsSavedMethod,
 * isThreeDs and isSecure from it, and isCreditCard, isCard, canSkipSelection and isSelectable read
 * it on each call. Only the four credit-card constants carry number patterns, a maximum length,
 * gaps and a CVV length; the rest pass zeros and empty lists. fromValue looks a constant up by
 * gateway code and backs the Gson adapter. availabilityCheck is the only mutable field: a public
 * hook that nothing in this enum sets, read on each isAvailable call.
 */
package payment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui5.TextResolver;
import ch.alpsoft.qoqa.ui.R;
import kotlin.jvm.functions.Function0;

/**
 * A payment method of the gateway: its display name, the "pmethod" code the XML requests carry,
 * its icon and, for cards, the number patterns, length, digit groups and CVV length.
 */
public enum CardScheme {
    /**
     * The two ints are the CVV length and then the maximum number length, so VISA takes a 3-digit
     * CVV and up to 19 digits.
     */
    VISA("Visa", "VIS", R.drawable.icon_payment_visa, Kind.CREDIT_CARD, 3, 19, gaps(4, 8, 12),
            patterns(new NumberMatcher.PrefixMatcher(4))),
    MASTER_CARD("Mastercard", "ECA", R.drawable.icon_payment_mastercard, Kind.CREDIT_CARD, 3, 16, gaps(4, 8, 12),
            patterns(new NumberMatcher.RangeMatcher(51, 55), new NumberMatcher.RangeMatcher(2221, 2720))),
    // Order matters: the app maps ordinals 0..3 to visa, mastercard, diners_club, american_express.
    DINERS_CLUB("Diners Club", "DIN", R.drawable.icon_payment_diners_club, Kind.CREDIT_CARD, 3, 14, gaps(4, 10),
            patterns(new NumberMatcher.RangeMatcher(300, 305), new NumberMatcher.PrefixMatcher(36),
                    new NumberMatcher.PrefixMatcher(38), new NumberMatcher.PrefixMatcher(39))),
    /**
     * AMERICAN_EXPRESS is the only card with a 4-digit CVV, and has a 15-digit maximum.
     */
    AMERICAN_EXPRESS("American Express", "AMX", R.drawable.icon_payment_amex, Kind.CREDIT_CARD, 4, 15, gaps(4, 10),
            patterns(new NumberMatcher.PrefixMatcher(34), new NumberMatcher.PrefixMatcher(37))),
    /**
     * From here on, every constant passes 0 for both lengths and empty gaps and patterns.
     * SAVED_CARD makes isCard and supportsSavedMethod true but isCreditCard false.
     */
    POST_FINANCE_CARD("PostFinance Card", "PFC", R.drawable.icon_payment_postfinance, Kind.SAVED_CARD, 0, 0, gaps(), patterns()),
    POST_FINANCE_EFINANCE("PostFinance E-Finance", "PEF", R.drawable.icon_payment_postfinance, Kind.OTHER, 0, 0, gaps(), patterns()),
    REKA("Reka", "REK", R.drawable.dtpl_generic_credit_card, Kind.SAVED_CARD, 0, 0, gaps(), patterns()),
    BONCARD("Boncard", "BON", R.drawable.dtpl_generic_credit_card, Kind.SAVED_CARD, 0, 0, gaps(), patterns()),
    /**
     * SAVED_METHOD sets supportsSavedMethod only; isCard, isThreeDs and isSecure stay false.
     */
    PAY_PAL("PayPal", "PAP", R.drawable.icon_payment_paypal, Kind.SAVED_METHOD, 0, 0, gaps(), patterns()),
    /**
     * WALLET is the only kind that sets isSecure, and it leaves supportsSavedMethod false.
     */
    GOOGLE_PAY("Google Pay", "PAY", R.drawable.icon_payment_gpay, Kind.WALLET, 0, 0, gaps(), patterns()),
    SAMSUNG_PAY("Samsung Pay", "SAM", R.drawable.dtpl_generic_credit_card, Kind.WALLET, 0, 0, gaps(), patterns()),
    /**
     * OTHER leaves every derived flag false, so isSelectable is true.
     */
    KLARNA("Klarna", "KLN", R.drawable.dtpl_generic_credit_card, Kind.OTHER, 0, 0, gaps(), patterns()),
    SWISS_BILLING("Swissbilling", "SWB", R.drawable.icon_swissbilling, Kind.OTHER, 0, 0, gaps(), patterns()),
    BYJUNO("Byjuno", "INT", R.drawable.dtpl_generic_credit_card, Kind.OTHER, 0, 0, gaps(), patterns()),
    MELRIVEL("Melrivel", "TWI", R.drawable.icon_payment_melrivel, Kind.OTHER, 0, 0, gaps(), patterns());

    /**
     * Private, so callers see only the derived booleans and predicates, never the kind itself.
     */
    private enum Kind { CREDIT_CARD, SAVED_CARD, SAVED_METHOD, WALLET, OTHER }

    /** Display name, e.g. in error messages. */
    public final String name;
    /** Display name as a text resolver, for messages that name the method. */
    public final TextResolver title;
    /** The gateway's payment method code ("pmethod"). */
    public final String value;
    public final int iconRes;
    /**
     * Always the same resource as iconRes; both names read one value.
     */
    public final int logoRes;
    public final int cvvLength;
    /**
     * Mirrors cvvLength, so either name gives the same number.
     */
    public final int cvcLength;
    public final int maxLength;
    public final List<Integer> gapPositions;
    public final List<NumberMatcher> patterns;
    public final boolean supportsSavedMethod;
    public final boolean isThreeDs;
    public final boolean isSecure;
    /** Set where the method needs an optional module; null means always there. */
    public Function0<Boolean> availabilityCheck;
    private final Kind kind;

    CardScheme(String name, String value, int iconRes, Kind kind, int cvvLength, int maxLength,
               List<Integer> gapPositions, List<NumberMatcher> patterns) {
        this.name = name;
        // The lambda ignores its argument and returns the fixed display name, so the title does
        // not vary with the context.
        this.title = context -> name;
        this.value = value;
        this.iconRes = iconRes;
        this.logoRes = iconRes;
        this.kind = kind;
        this.cvvLength = cvvLength;
        this.cvcLength = cvvLength;
        this.maxLength = maxLength;
        this.gapPositions = gapPositions;
        this.patterns = patterns;
        // E.g. PAY_PAL (SAVED_METHOD) gets supportsSavedMethod true, isThreeDs false and isSecure
        // false.
        this.supportsSavedMethod = kind == Kind.CREDIT_CARD || kind == Kind.SAVED_CARD || kind == Kind.SAVED_METHOD;
        this.isThreeDs = kind == Kind.CREDIT_CARD;
        this.isSecure = kind == Kind.WALLET;
    }

    private static List<Integer> gaps(Integer... positions) {
        // Unmodifiable views, so a constant's lists cannot be changed through gapPositions or
        // patterns.
        return Collections.unmodifiableList(Arrays.asList(positions));
    }

    private static List<NumberMatcher> patterns(NumberMatcher... matchers) {
        return Collections.unmodifiableList(Arrays.asList(matchers));
    }

    public boolean isCreditCard() {
        return kind == Kind.CREDIT_CARD;
    }

    public boolean isCard() {
        return kind == Kind.CREDIT_CARD || kind == Kind.SAVED_CARD;
    }

    /** Credit cards share one generic entry in the method list instead of one each. */
    public boolean canSkipSelection() {
        return isCreditCard();
    }

    public boolean isSelectable() {
        // True exactly for the methods that are not credit cards, e.g. false for VISA and true for
        // PAY_PAL.
        return !canSkipSelection();
    }

    public boolean isAvailable() {
        Function0<Boolean> check = availabilityCheck;
        // The hook is copied to a local first, so a reset to null between the check and the call
        // cannot cause a null invoke. It runs on every call, and its result is never cached.
        return check == null || check.invoke().booleanValue();
    }

    public static CardScheme fromValue(String value) {
        // Linear scan comparing with equals on the stored code. A null argument returns null
        // rather than throwing, and matching is case-sensitive, so "vis" finds nothing.
        for (CardScheme scheme : values()) {
            if (scheme.value.equals(value)) {
                return scheme;
            }
        }
        return null;
    }

    /**
     * Candidate keeps scheme, score and exclusive exactly as passed; it does no ranking itself.
     */
    public static final class Companion {
        /** A scheme whose number pattern fits the typed number, with how well it fits. */
        public static final class Candidate {
            public final CardScheme scheme;
            public final int score;
            public final boolean exclusive;

            public Candidate(CardScheme scheme, int score, boolean exclusive) {
                this.scheme = scheme;
                this.score = score;
                this.exclusive = exclusive;
            }
        }
    }

    /** Stores a scheme in JSON as its gateway code. */
    public static final class CardSchemeAdapter implements JsonSerializer<CardScheme>, JsonDeserializer<CardScheme> {
        @Override
        public JsonElement serialize(CardScheme src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes only the gateway code, so reading it back goes through fromValue.
            return new JsonPrimitive(src.value);
        }

        @Override
        public CardScheme deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            CardScheme scheme = fromValue(json.getAsString());
            // An unknown code such as "XYZ" fails the parse instead of leaving a null scheme in
            // the model.
            if (scheme == null) {
                throw new JsonParseException("Unknown payment method " + json.getAsString());
            }
            return scheme;
        }
    }
}
