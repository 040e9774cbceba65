/*
 * Derives how a card-number field should look from the card schemes that match the input so far. A
 * single match fixes the scheme, logo, CVC length, maximum length and gap positions. Otherwise the
 * field uses generic rules: an unknown-card logo and hint when nothing matches, and every
 * candidate's logo when several do.
 */
package payment.ui;

import androidx.compose.ui.platform.o0_2;

import ch.alpsoft.qoqa.ui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import payment.CardScheme;

import zs.v_2;

public final class CardInfo {
    public final CardScheme card;
    public final boolean single;

    public final List<Integer> logos;

    public final Integer hintResId;

    public final List<Integer> gapPositions;
    public final int maxLength;
    public final int cvcLength;

    public CardInfo(List<? extends CardScheme> list) {
        int size = list.size();
        Integer noHint = null;
        // Exactly one scheme: every field comes from that scheme and no hint is set.
        if (size == 1) {
            CardScheme cardScheme = v_2.d0(list);
            this.single = true;
            this.cvcLength = cardScheme.cvcLength;
            this.card = cardScheme;
            this.logos = o0_2.t(cardScheme.logoRes);
            this.hintResId = null;
            this.maxLength = cardScheme.maxLength;
            this.gapPositions = cardScheme.gapPositions;
        } else {
            boolean empty = list.isEmpty();
            this.single = false;
            // A cvcLength of 0 and a null card mark that no scheme is settled yet.
            this.cvcLength = 0;
            this.card = null;
            List logoList;
            // With no candidates, the unknown-card logo and the unknown-card hint are used; with
            // several, each scheme's logoRes is collected in list order and the hint stays null.
            if (empty) {
                logoList = o0_2.t(R.drawable.dtpl_unknown_card);
            } else {
                ArrayList schemeLogos = new ArrayList<>(zs.p_2.J(list, 10));
                Iterator<? extends CardScheme> iterator = list.iterator();
                while (iterator.hasNext()) {
                    schemeLogos.add(Integer.valueOf(iterator.next().logoRes));
                }
                logoList = schemeLogos;
            }
            this.logos = logoList;
            this.hintResId = empty ? Integer.valueOf(R.string.unknown_card_hint) : noHint;
            // Without a settled scheme, input is capped at 16 digits with gaps after the 4th, 8th
            // and 12th, e.g. 1234 5678 9012 3456.
            this.maxLength = 16;
            this.gapPositions = o0_2.u(new Integer[]{4, 8, 12});
        }
    }
}
