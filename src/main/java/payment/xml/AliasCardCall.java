/*
 * Requests a card alias from the gateway's XML alias endpoint and turns the reply into an
 * AliasResult. invoke signs the merchant id joined with the card number using HmacMD5 and
 * hex-encodes the MAC. It puts that signature, the card, the client's meta information and the
 * merchant properties into an OnboardingCardState, serializes it with RequestMapper and posts it
 * as text/xml through GatewayClient.send. The reply's error tags decide between returning the
 * alias with the masked number and throwing BackendException.
 */
package payment.xml;

import androidx.activity.t_2;
import app.payment.RequestMapper;
import app.payment.sdk.core.errors.PaymentException;
import ch.datatrans.payment.exception.BackendException;
import java.math.BigInteger;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import bw.Charsets;
import lt.Function0;
import mt.Intrinsics;
import mt.Lambda;
import payment.CardPayment;
import results.AliasResult;
import strings.Formatting;
import text.StringBuilders;

public final class AliasCardCall extends Lambda implements Function0<Object> {
    public final String merchantId;
    public final Map<String, String> merchantProperties;
    public final CardPayment card;
    public final GatewayClient client;

    public AliasCardCall(GatewayClient client, String merchantId, CardPayment card, LinkedHashMap<String, String> map) {
        super(0);
        this.client = client;
        this.merchantId = merchantId;
        this.card = card;
        this.merchantProperties = map;
    }

    /**
     * Each call signs and sends again, since nothing is cached, and it waits for send to return
     * the reply text. Every Throwable, checked or not, leaves through sneakyThrow unchanged, so
     * invoke needs no throws clause to fit Function0.
     */
    @Override // lt.Function0
    public Object invoke() {
        try {
            URL buildUrl = this.client.config.buildUrl("XML_AliasGateway.jsp");
            LinkedHashMap<String, String> map = this.client.metaInformation;
            Intrinsics.h("metaInformation", map);
            String str = this.merchantId;
            Intrinsics.h("merchantId", str);
            CardPayment request = this.card;
            Intrinsics.h("card", request);
            Map<String, String> merchantProperties = this.merchantProperties;
            Intrinsics.h("merchantProperties", merchantProperties);
            // The signed text is a plain concatenation with no separator: merchant id "1000" and
            // number "4242" give "10004242".
            String buildString = str + request.number;
            Intrinsics.h("stringToSign", buildString);
            byte[] bytes = buildString.getBytes(Charsets.UTF_8);
            Intrinsics.g("this as java.lang.String).getBytes(charset)", bytes);
            byte[] bArr = null;
            try {
                // A failure in key setup, getInstance or doFinal is wrapped as a RuntimeException,
                // which the outer catch then rethrows as it is.
                SecretKeySpec secretKeySpec = new SecretKeySpec(t_2.I, "HmacMD5");
                Mac mac = Mac.getInstance("HmacMD5");
                mac.init(secretKeySpec);
                byte[] doFinal = mac.doFinal(bytes);
                Intrinsics.g("{\n\t\t\tval macKey = Secret\u2026c.doFinal(dataToSign)\n\t\t}", doFinal);
                bArr = doFinal;
            } catch (Exception e) {
                throw new RuntimeException("Unable to create HmacMD5 signature.", e);
            }
            // Signum 1 reads the MAC bytes as an unsigned number, so a first byte above 0x7F does
            // not make the value negative.
            BigInteger signature = new BigInteger(1, bArr);
            // Twice the MAC length is the hex digit count: HmacMD5 gives 16 bytes, so the width is
            // 32, and leading zero bytes survive as 0 digits instead of vanishing in the number
            // conversion.
            String formatSpec = StringBuilders.appendAndBuild(new StringBuilder("%0"), bArr.length << 1, 'x');
            String hexString = Formatting.format(new Object[]{signature}, 1, formatSpec, "format(format, *args)");
            OnboardingCardState aliasRequest = new OnboardingCardState(str, request, hexString, map, merchantProperties);
            GatewayClient gatewayClient = this.client;
            // Failures while building the URL or inside send happen outside the inner try, so they
            // propagate unwrapped rather than as the parse PaymentException.
            String xml = GatewayClient.send(gatewayClient, buildUrl, RequestMapper.serialize(aliasRequest), "text/xml");
            Intrinsics.h("xmlData", xml);
            try {
                String errorCode = CalendarState.extractTag(xml, "errorCode", true);
                String str2 = CalendarState.extractTag(xml, "acqErrorCode", true);
                String str3 = CalendarState.extractTag(xml, "errorMessage", true);
                String str4 = CalendarState.extractTag(xml, "errorDetail", true);
                String id = CalendarState.extractTag(xml, "uppTransactionId", true);
                // Success means errorCode, errorMessage and errorDetail are all absent; an
                // acqErrorCode on its own does not count as an error.
                if (errorCode == null && str3 == null && str4 == null) {
                    String str5 = CalendarState.extractTag(xml, "aliasCC", false);
                    String tag = CalendarState.extractTag(xml, "maskedCC", false);
                    String id2 = CalendarState.extractTag(xml, "uppTransactionId", true);
                    // A reply lacking aliasCC or maskedCC fails here, and unless that failure is a
                    // BackendException or PaymentException the generic catch wraps it as
                    // unparsable.
                    Intrinsics.checkNotNull(str5);
                    Intrinsics.checkNotNull(tag);
                    return new AliasResult(str5, tag, id2);
                }
                // A missing code maps to -1. A non-numeric one such as "X1" throws
                // NumberFormatException, which ends up as the parse PaymentException.
                int parseInt = errorCode == null ? -1 : Integer.parseInt(errorCode);
                // acqErrorCode is carried only in this details map, and only when the reply has
                // it.
                Map<String, String> details = new LinkedHashMap<>();
                if (str2 != null) {
                    details.put("acqErrorCode", str2);
                }
                throw new BackendException(parseInt, str3, str4, id, details);
            } catch (BackendException e2) {
                throw e2;
            } catch (PaymentException e3) {
                throw e3;
            } catch (Exception e4) {
                throw new PaymentException("The card alias response cannot be parsed.", e4);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so any Throwable passes through, and the declared
        // RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
