/*
 * Keeps card form state for fragments to observe. Formatter helpers and the current input state
 * are plain fields, alongside live data for brand logos, number text, length and validity, the
 * chosen brand, date text and the step to focus.
 */
package payment.ui;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.k0_2;

import cardform.CardFieldState;
import cardform.CardStateHolder;

import payment.CardPayment;
import payment.CardScheme;

import ch.alpsoft.qoqa.ui.R;

import app.ui5.SingleEventLiveData;
import app.ui5.TextResolver;

import java.util.List;

import zs.x_2;

public final class CardFormViewModel extends c1_2 {
    public List<? extends CardScheme> cardTypes = x_2.D;
    public final CardFieldState numberFormatter = new CardFieldState();
    public final CardStateHolder dateFormatter = new CardStateHolder("");
    public CardInputState currentState = CardInputState.DEFAULT;
    /**
     * supportedBrands is built from the unknown-card drawable id, so it holds a value before any
     * brand is known.
     */
    public final k0_2<List<Integer>> supportedBrands = new k0_2<>(o0_2.t(Integer.valueOf(R.drawable.dtpl_unknown_card)));
    public final k0_2<TextResolver> cardNumberText = new k0_2<>();
    public final k0_2<Integer> cardNumberLength = new k0_2<>();
    public final k0_2<Boolean> cardNumberValid = new k0_2<>();
    public final SingleEventLiveData<CardFormStep> focusedField = new SingleEventLiveData<>();
    public final k0_2<CardPayment> cardBrandLiveData = new k0_2<>();
    public final k0_2<String> cardDateText = new k0_2<>();

    public CardFormViewModel() {
        new k0_2();
        // focusedField is seeded here, so CARD_NUMBER is its value before any step change.
        this.focusedField.j(CardFormStep.CARD_NUMBER);
    }

    /** Input step of the card form. */
    public enum CardFormStep {
        CARD_NUMBER, DATE_CVV
    }
}
