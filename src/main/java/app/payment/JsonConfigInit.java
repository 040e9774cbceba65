/*
 * Builds the JSON configuration object that invoke returns. It registers one type adapter per
 * payment class on a j_2 builder, then assembles the ordered factory list the result uses. That
 * list holds the builder's e entries reversed, then its f entries reversed, then date adapters
 * when both date and time styles allow them. The builder's fields, the untouched e and f lists and
 * the combined list all go to the rj.i_2 constructor.
 */
package app.payment;

import payment.BasePayment;
import payment.CardExpiry;
import payment.CardScheme;
import payment.MobilePayment;
import payment.PaymentMethodHolder;
import payment.PostFinanceCardPayment;
import payment.RekaCardPayment;
import payment.SavedCardPayment;
import payment.WalletPayment;

import app.json.j_2;

import typeadapters.p_2;
import typeadapters.q_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class JsonConfigInit extends mt.l_2 implements lt.a_2 {
    public static final JsonConfigInit INSTANCE = new JsonConfigInit();

    public JsonConfigInit() {
        super(0);
    }

    @Override
    public final Object invoke() {
        j_2 jsonBuilder = new j_2();
        // Whatever j_2.a adds to the builder's e or f list is reversed below, so the order of
        // these calls decides the final order.
        jsonBuilder.a(CardScheme.class, new CardScheme.CardSchemeAdapter());
        jsonBuilder.a(PaymentMethodHolder.class, new PaymentMethodHolder.PaymentMethodHolderAdapter());
        jsonBuilder.a(BasePayment.class, new BasePayment.BasePaymentAdapter());
        jsonBuilder.a(CardExpiry.class, new CardExpiry.CardExpiryAdapter());
        jsonBuilder.a(RekaCardPayment.class, new RekaCardPayment.RekaCardAdapter());
        jsonBuilder.a(PostFinanceCardPayment.class, new PostFinanceCardPayment.PostFinanceCardAdapter());
        jsonBuilder.a(WalletPayment.class, new WalletPayment.WalletPaymentAdapter());
        jsonBuilder.a(SavedCardPayment.class, new SavedCardPayment.SavedCardPaymentAdapter());
        jsonBuilder.a(MobilePayment.class, new MobilePayment.MobilePaymentAdapter());

        int factoryCount = jsonBuilder.e.size();
        int nonReversedCount = jsonBuilder.f.size();
        // The 3 extra slots cover the Date factory and the two optional wj.d_2 factories added
        // below, so the list never has to grow. For example, 5 entries in e and 2 in f give a
        // capacity of 10.
        int totalSize = factoryCount + nonReversedCount + 3;
        ArrayList factories = new ArrayList(totalSize);
        factories.addAll(jsonBuilder.e);
        // Reversing puts the last-added entry first: if e holds A, B, C, the list starts C, B, A.
        Collections.reverse(factories);
        // f is copied before it is reversed, so the builder's own list keeps its order for the
        // constructor call.
        ArrayList hierarchyFactories = new ArrayList(jsonBuilder.f);
        Collections.reverse(hierarchyFactories);
        factories.addAll(hierarchyFactories);

        int dateStyle = jsonBuilder.g;
        int timeStyle = jsonBuilder.h;
        // Date adapters are added only when neither style equals 2. Styles 1 and 3 add them;
        // styles 2 and 3 add none.
        boolean clientRequestedDateFormat = dateStyle != 2 && timeStyle != 2;
        uj.d_2.a_2 dateAdapterKind = uj.d_2.a_2.b;
        uj.d_2 dateTypeAdapter;
        q_2 dateTypeAdapterFactory = null;
        q_2 singleTypeFactory = null;
        q_2 singleTypeFactory2 = null;
        if (clientRequestedDateFormat) {
            dateTypeAdapter = new uj.d_2(dateAdapterKind, dateStyle, timeStyle);
            q_2 factory = p_2.a;
            dateTypeAdapterFactory = new q_2(Date.class, dateTypeAdapter);
            uj.d_2 dateTypeAdapter2;
            // When wj.d_2.a is true, two more adapters are built, one for each kind in wj.d_2.c
            // and wj.d_2.b, each keyed by the class stored in that kind's a field. The list then
            // grows by 3 instead of 1.
            if (wj.d_2.a) {
                uj.d_2.a_2 kind = wj.d_2.c;
                dateTypeAdapter2 = new uj.d_2(kind, dateStyle, timeStyle);
                Class dateClazz = kind.a;
                singleTypeFactory = new q_2(dateClazz, dateTypeAdapter2);
                uj.d_2.a_2 sqlDateKind = wj.d_2.b;
                dateTypeAdapter2 = new uj.d_2(sqlDateKind, dateStyle, timeStyle);
                Class sqlDateClazz = sqlDateKind.a;
                singleTypeFactory2 = new q_2(sqlDateClazz, dateTypeAdapter2);
            }
            factories.add(dateTypeAdapterFactory);
            if (wj.d_2.a) {
                factories.add(singleTypeFactory);
                factories.add(singleTypeFactory2);
            }
        }

        return new rj.i_2(
                jsonBuilder.a,
                jsonBuilder.c,
                jsonBuilder.d,
                jsonBuilder.i,
                jsonBuilder.j,
                jsonBuilder.b,
                jsonBuilder.e,
                jsonBuilder.f,
                factories,
                jsonBuilder.k,
                jsonBuilder.l);
    }
}
