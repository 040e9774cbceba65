/*
 * Payment stored under the REKA scheme with an alias, expiry and token. All three copy methods
 * call the base copy and cast the result, which requires that copy to be an instance of this
 * class. Its adapter decodes the JSON first as a BasePayment via the context, throws
 * IllegalStateException when the scheme is not REKA, and builds a new instance from the decoded
 * alias, expiry and token.
 */
package payment;

import java.lang.reflect.Type;

import mt.k_2;

import app.json.m_2;
import app.json.n_2;
import app.json.r_2;

public final class RekaCardPayment extends BasePayment {

    public RekaCardPayment(String alias, CardExpiry cardExpiry, String token) {
        super(CardScheme.REKA, alias, cardExpiry, token, null);
        k_2.h("alias", alias);
    }

    @Override
    public final PaymentMethodHolder copyAsHolder() {
        return (RekaCardPayment) super.copyAsBase();
    }

    @Override
    public final BasePayment copyAsBase() {
        return (RekaCardPayment) super.copyAsBase();
    }

    @Override
    public final Object clone() {
        return (RekaCardPayment) super.copyAsBase();
    }

    public static final class RekaCardAdapter implements r_2<RekaCardPayment>, m_2<RekaCardPayment> {

        @Override
        public final Object a(n_2 json, Type type, uj.n_2.a_2 context) {
            k_2.h("typeOfT", type);
            k_2.h("context", context);
            BasePayment basePayment = (BasePayment) context.a(json, BasePayment.class);
            if (basePayment.scheme != CardScheme.REKA) {
                throw new IllegalStateException("Check failed.".toString());
            }
            CardExpiry cardExpiry = basePayment.expiry;
            k_2.e(cardExpiry);
            return new RekaCardPayment(basePayment.alias, cardExpiry, basePayment.token);
        }
    }
}
