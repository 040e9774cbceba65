package payment.ui;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.k0_2;

import payment.CardPayment;
import payment.CardScheme;

import app.ui5.TextResolver;

import java.util.List;

/**
 * All four holders are built with no initial value, unlike supportedBrands in CardFormViewModel.
 */
public final class PaymentStateViewModel extends c1_2 {
    public final k0_2<List<CardScheme>> cardOptions = new k0_2<>();
    public final k0_2<TextResolver> inputText = new k0_2<>();
    public final k0_2<CardPayment> cardBrand = new k0_2<>();
    public final k0_2<String> errorMessage = new k0_2<>();

}
