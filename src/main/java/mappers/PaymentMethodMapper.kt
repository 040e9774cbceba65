package mappers

import ch.altetor.api.json.PaymentMethod
import payment.CardScheme

/** The gateway's scheme for the method's code ("pmethod", e.g. "VIS"); null for a code it does not know. */
fun PaymentMethod.toCardScheme(): CardScheme? = CardScheme.fromValue(code)
