/*
 * Innermost level of the authorizationSplit chain, writing the request's child elements in a fixed
 * order. The order is the transaction id, the meta and extra information through helper calls, the
 * request type, an optional acquirer authorization code, and finally the payment and payment
 * method through another helper.
 */
package payment.xml;

import authorization.AuthorizationSplitData;

import lt.Function1;

import mt.Intrinsics;
import mt.Lambda;

import ys.Unit;

import java.util.Map;

public final class TransactionFieldsBuilder extends Lambda implements Function1 {
    public final /* synthetic */ AuthorizationSplitData $data;
    public final /* synthetic */ Map<String, String> $metaInformation;

    public TransactionFieldsBuilder(AuthorizationSplitData data, Map<String, String> map) {
        super(1);
        this.$data = data;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$element", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$element = "uppTransactionId";
        // The transaction id is cast to String, so a non-String value fails here before any
        // element is written.
        String $this$textElement$iv = (String) this.$data.transactionId;
        Intrinsics.checkNotNull($this$textElement$iv);
        String value$iv = $this$textElement$iv;
        XmlBuilder.textElement$default(receiver$0$iv, $this$element, value$iv, 12);
        // The meta map comes from the constructor, but the extra information is taken from the
        // split data itself rather than from a separate map.
        androidx.activity.t_2.g(receiver$0$iv, this.$metaInformation);
        androidx.activity.t_2.l(receiver$0$iv, this.$data.extraInformation);
        String $this$element2 = "reqtype";
        // The request type must be set, because its value field is read without a null check.
        String $this$textElement$iv2 = this.$data.requestType.value;
        String value$iv2 = $this$textElement$iv2;
        XmlBuilder.textElement$default(receiver$0$iv, $this$element2, value$iv2, 12);
        String str = this.$data.acqAuthorizationCode;
        // When the code is null the element is left out entirely, not written empty.
        if (str != null) {
            String $this$element3 = "acqAuthorizationCode";
            String value$iv3 = str;
            XmlBuilder.textElement$default(receiver$0$iv, $this$element3, value$iv3, 12);
        }
        androidx.activity.t_2.f(receiver$0$iv, this.$data.payment, this.$data.paymentMethod);
        return Unit.INSTANCE;
    }
}
