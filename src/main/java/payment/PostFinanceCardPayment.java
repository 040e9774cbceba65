/*
 * Payment stored under the POST_FINANCE_CARD scheme with an alias, expiry and token. Every copy
 * method calls the base copy and casts it, so the base copy must return an instance of this class.
 * The nested adapter rebuilds the payment from JSON: it first decodes a BasePayment through the
 * context, rejects any other scheme with IllegalStateException, then passes the alias, expiry and
 * token to the constructor.
 */
package payment;

import java.lang.reflect.Type;

import mt.k_2;

import app.json.m_2;
import app.json.n_2;
import app.json.r_2;

public final class PostFinanceCardPayment extends BasePayment {

    public PostFinanceCardPayment(String alias, CardExpiry cardExpiry, String token) {
        super(CardScheme.POST_FINANCE_CARD, alias, cardExpiry, token, null);
        k_2.h("alias", alias);
    }

    @Override
    public final PaymentMethodHolder copyAsHolder() {
        return (PostFinanceCardPayment) super.copyAsBase();
    }

    @Override
    public final BasePayment copyAsBase() {
        return (PostFinanceCardPayment) super.copyAsBase();
    }

    @Override
    public final Object clone() {
        return (PostFinanceCardPayment) super.copyAsBase();
    }

    public static final class PostFinanceCardAdapter implements r_2<PostFinanceCardPayment>, m_2<PostFinanceCardPayment> {

        @Override
        public final Object a(n_2 json, Type type, uj.n_2.a_2 context) {
            k_2.h("typeOfT", type);
            k_2.h("context", context);
            BasePayment basePayment = (BasePayment) context.a(json, BasePayment.class);
            if (basePayment.scheme != CardScheme.POST_FINANCE_CARD) {
                throw new IllegalStateException("Check failed.".toString());
            }
            return new PostFinanceCardPayment(basePayment.alias, basePayment.expiry, basePayment.token);
        }
    }
}
