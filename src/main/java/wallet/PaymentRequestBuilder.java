/*
 * Builds the Google Pay payment request JSON for one payment: API version 2.0, a single CARD
 * method tokenised through a payment gateway, the transaction total and the merchant name.
 * buildPaymentRequest calls buildCardPaymentMethod for the card part and attaches the tokenization
 * specification to it. It takes the gateway merchant id from the payment and the merchant name
 * from the shared config.
 */
package wallet;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.GooglePayConfig;
import payment.CardScheme;
import payment2.Payment2;

import kotlin.collections.CollectionsKt;

public final class PaymentRequestBuilder {
	public final GooglePayConfig config;

	public PaymentRequestBuilder( GooglePayConfig googlePayConfig) {
		this.config = googlePayConfig;
	}

	public final JSONObject buildPaymentRequest( Payment2 amount) throws JSONException {
		JSONObject put = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
		Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n\t\t\t.put(\"ap…put(\"apiVersionMinor\", 0)");
		JSONArray put2 = new JSONArray();
		JSONObject buildCardPaymentMethod = buildCardPaymentMethod();
		JSONObject put3 = new JSONObject();
		put3.put("type", "PAYMENT_GATEWAY");
		put3.put("parameters", new JSONObject().put("gateway", "datatrans").put("gatewayMerchantId", amount.merchantId));
		buildCardPaymentMethod.put("tokenizationSpecification", put3);
		put.put("allowedPaymentMethods", put2.put(buildCardPaymentMethod));
		JSONObject put4 = new JSONObject();
		// The amount is taken in hundredths: 1990 becomes 1990 / 100.0f = 19.9 and is sent as the
		// string "19.9". The price status is always FINAL.
		put4.put("totalPrice", String.valueOf(amount.amount / 100.0f));
		put4.put("totalPriceStatus", "FINAL");
		put4.put("currencyCode", amount.currencyCode);
		put.put("transactionInfo", put4);
		JSONObject put5 = new JSONObject().put("merchantName", this.config.merchantName);
		Intrinsics.checkNotNullExpressionValue(put5, "JSONObject().put(\"mercha…me\", config.merchantName)");
		put.put("merchantInfo", put5);
		return put;
	}

	public final JSONObject buildCardPaymentMethod() throws JSONException {
		JSONObject jSONObject = new JSONObject();
		jSONObject.put("type", "CARD");
		JSONObject jSONObject2 = new JSONObject();
		// Both authentication methods are allowed for every request.
		JSONArray put = new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS");
		Intrinsics.checkNotNullExpressionValue(put, "JSONArray()\n\t\t\t.put(\"PAN…\t\t\t.put(\"CRYPTOGRAM_3DS\")");
		JSONObject put2 = jSONObject2.put("allowedAuthMethods", put);
		Iterable<CardScheme> iterable = this.config.supportedNetworks;
		// The list is presized to the config's collection size, or to 10 if the networks are not a
		// collection.
		Collection<String> arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		for (CardScheme cardScheme : iterable) {
			// Ordinals 0, 1, 3, 4 and 6 map to VISA, MASTERCARD, AMEX, JCB and DISCOVER; ordinal
			// 2, 5 or anything above 6 has no name.
			int i = cardScheme.ordinal();
			// Google Pay network name by card scheme ordinal; null for unsupported schemes
			String str = i != 0 ? i != 1 ? i != 3 ? i != 4 ? i != 6 ? null : "DISCOVER" : "JCB" : "AMEX" : "MASTERCARD" : "VISA";
			if (str != null) {
				arrayList.add(str);
			} else {
				// Networks keep the config's order, and one unmapped scheme makes the whole
				// request fail instead of being dropped.
				throw new IllegalArgumentException("The card network '" + cardScheme + "' is not supported by Google Pay.");
			}
		}
		// allowedCardNetworks goes into the same parameters object that already holds the auth
		// methods.
		jSONObject.put("parameters", put2.put("allowedCardNetworks", new JSONArray(arrayList)));
		return jSONObject;
	}
}
