/*
 * Runs one wallet transaction request when invoked. It builds the XML through
 * WalletTransactionBuilder, posts it as text/xml to the gateway's XML_WalletTransactionService.jsp
 * URL, and reads error and id fields out of the response text. It throws BackendException when any
 * error field is present, and otherwise returns a WalletTransactionResult holding the
 * uppTransactionId. Other parsing failures become a PaymentException with the original cause, and
 * every throwable leaves invoke unwrapped through sneakyThrow.
 */
package payment.xml;

import app.payment.RequestMapper;
import app.payment.sdk.core.exception.PaymentException;

import ch.datatrans.payment.exception.BackendException;

import lt.Function0;

import mt.Intrinsics;
import mt.Lambda;

import payment.CardScheme;
import payment2.Payment;

import result.WalletTransactionResult;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WalletTransactionCall extends Lambda implements Function0 {
    public final /* synthetic */ GatewayClient this$0;
    public final /* synthetic */ String $walletToken;
    public final /* synthetic */ Payment $payment;
    public final /* synthetic */ CardScheme $paymentMethod;

    /**
     * Captures the client whose endpoint, meta map and postRequest are used, along with the token,
     * payment and scheme that go into the request body.
     */
    public WalletTransactionCall(GatewayClient gatewayClient, String str, Payment payment, CardScheme cardScheme) {
        super(0);
        this.this$0 = gatewayClient;
        this.$walletToken = str;
        this.$payment = payment;
        this.$paymentMethod = cardScheme;
    }

    @Override
    public final Object invoke() {
        try {
            GatewayClient gatewayClient = this.this$0;
            // The gateway's endpoint appends "upp/jsp/" and the file name to its api base URL.
            URL serviceUri = this.this$0.endpoint.getJspUrl("XML_WalletTransactionService.jsp");
            LinkedHashMap metaInformation = this.this$0.metaInformation;
            Intrinsics.h("metaInformation", metaInformation);
            String walletToken = this.$walletToken;
            Payment payment = this.$payment;
            CardScheme cardScheme = this.$paymentMethod;
            Intrinsics.h("walletToken", walletToken);
            Intrinsics.h("payment", payment);
            Intrinsics.h("paymentMethod", cardScheme);
            // The whole request tree is built before posting. The response string returned here is
            // the only input to the parsing below.
            String response = GatewayClient.postRequest(gatewayClient, serviceUri, RequestMapper.buildXml(new WalletTransactionBuilder(payment, cardScheme, walletToken, metaInformation)), "text/xml");
            Intrinsics.h("xmlData", response);
            try {
                // All five fields are looked up before any decision, so an error response still
                // yields the transaction id and acquirer code for the exception.
                String errorCode = TransferListActivity.findElementValue(response, "errorCode", true);
                String acquirerErrorCode = TransferListActivity.findElementValue(response, "acqErrorCode", true);
                String errorMessage = TransferListActivity.findElementValue(response, "errorMessage", true);
                String errorDetails = TransferListActivity.findElementValue(response, "errorDetail", true);
                String transactionId = TransferListActivity.findElementValue(response, "uppTransactionId", true);
                // Any one of errorCode, errorMessage or errorDetail marks a failure. An
                // acqErrorCode on its own does not.
                if (errorCode != null || errorMessage != null || errorDetails != null) {
                    // A missing errorCode becomes -1. A non-numeric one throws
                    // NumberFormatException, which the generic catch below turns into the "cannot
                    // be parsed" PaymentException instead of a BackendException.
                    int statusCode = (errorCode == null) ? -1 : Integer.parseInt(errorCode);
                    // The map passed with the exception holds at most the acqErrorCode entry, and
                    // is empty when the response had none.
                    Map map = new LinkedHashMap();
                    if (acquirerErrorCode != null) {
                        String it = "acqErrorCode";
                        Map $this$invoke$iv = map;
                        $this$invoke$iv.put(it, acquirerErrorCode);
                    }
                    throw new BackendException(statusCode, errorMessage, errorDetails, transactionId, map);
                }
                // The returned id comes from a second lookup with the flag false, rather than
                // reusing the transactionId read above with true.
                String b = TransferListActivity.findElementValue(response, "uppTransactionId", false);
                Intrinsics.checkNotNull(b);
                String it2 = b;
                return new WalletTransactionResult(it2);
            } catch (BackendException e) {
                Throwable th2 = e;
                throw th2;
            } catch (PaymentException e2) {
                throw e2;
            } catch (Exception e3) {
                Throwable it3 = e3;
                PaymentException paymentException = new PaymentException("The wallet service response cannot be parsed.", it3);
                Throwable th3 = paymentException;
                throw th3;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
