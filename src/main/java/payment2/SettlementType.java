/*
 * Settlement modes, each carrying a fixed three-letter code; PaymentOptions defaults to NORMAL.
 */
package payment2;

public enum SettlementType {
    AUTO_SETTLEMENT("CAA"),
    NORMAL("NOA"),
    SPLIT("SPL");

    public final String code;

    SettlementType(String str) {
        this.code = str;
    }
}
