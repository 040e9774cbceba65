/*
 * Holds one basket line as four nullable Integer amounts and six nullable strings, with equals,
 * hashCode and toString over all ten fields in constructor order. Every method treats each field
 * as possibly null, so any subset may be left unset. No arithmetic happens here, so the amounts,
 * the quantity and the tax text are stored exactly as given.
 */
package payment2;

import kotlin.jvm.internal.Intrinsics;

public final class BasketItem {
    public final String articleId;
    public final String description;
    public final String name;
    /**
     * Amounts are boxed so an absent value is null rather than 0; equals tells a null price apart
     * from 0, but hashCode does not, as both add 0.
     */
    public final Integer price;
    public final Integer priceGross;
    public final Integer priceWithoutVat;
    public final Integer quantity;
    /**
     * tax and taxAmount are kept as unparsed text and compared as strings, so "7.7" and "7.70" are
     * not equal.
     */
    public final String tax;
    public final String taxAmount;
    public final String type;

    /**
     * The parameter order differs from the field declaration order, and most neighbours share a
     * type, so swapping two Integer or two String arguments still compiles.
     */
    public BasketItem(Integer priceGross, Integer price, Integer priceWithoutVat, Integer quantity, String type, String articleId, String description, String name, String tax, String taxAmount) {
        this.priceGross = priceGross;
        this.price = price;
        this.priceWithoutVat = priceWithoutVat;
        this.quantity = quantity;
        this.type = type;
        this.articleId = articleId;
        this.description = description;
        this.name = name;
        this.tax = tax;
        this.taxAmount = taxAmount;
    }

    /**
     * Compares all ten fields in the order hashCode folds them, null-safe through
     * Intrinsics.areEqual; Integers compare by value, so two separately boxed 1000s are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BasketItem)) {
            return false;
        }
        BasketItem basketItem = (BasketItem) obj;
        if (!Intrinsics.areEqual(this.priceGross, basketItem.priceGross)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, basketItem.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceWithoutVat, basketItem.priceWithoutVat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quantity, basketItem.quantity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, basketItem.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.articleId, basketItem.articleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, basketItem.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, basketItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tax, basketItem.tax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taxAmount, basketItem.taxAmount)) {
            return false;
        }
        return true;
    }

    /**
     * Folds h = h * 31 + fieldHash from priceGross to taxAmount, with null adding 0. E.g. only
     * quantity = 3 set: the 3 is multiplied by 31 six times, 3 * 887503681 = 2662511043, which
     * wraps past the int range to -1632456253; wrapping does no harm to a hash.
     */
    public final int hashCode() {
        int priceGrossHash;
        int priceHash;
        int priceWithoutVatHash;
        int quantityHash;
        int typeHash;
        int articleIdHash;
        int descriptionHash;
        int nameHash;
        int taxHash;
        Integer priceGross = this.priceGross;
        // i ends up as taxAmount's hash and stays 0 when taxAmount is null.
        int i = 0;
        if (priceGross == null) {
            priceGrossHash = 0;
        } else {
            priceGrossHash = priceGross.hashCode();
        }
        int i2 = priceGrossHash * 31;
        Integer price = this.price;
        if (price == null) {
            priceHash = 0;
        } else {
            priceHash = price.hashCode();
        }
        int i3 = (i2 + priceHash) * 31;
        Integer priceWithoutVat = this.priceWithoutVat;
        if (priceWithoutVat == null) {
            priceWithoutVatHash = 0;
        } else {
            priceWithoutVatHash = priceWithoutVat.hashCode();
        }
        int i4 = (i3 + priceWithoutVatHash) * 31;
        Integer quantity = this.quantity;
        if (quantity == null) {
            quantityHash = 0;
        } else {
            quantityHash = quantity.hashCode();
        }
        int i5 = (i4 + quantityHash) * 31;
        String type = this.type;
        if (type == null) {
            typeHash = 0;
        } else {
            typeHash = type.hashCode();
        }
        int i6 = (i5 + typeHash) * 31;
        String articleId = this.articleId;
        if (articleId == null) {
            articleIdHash = 0;
        } else {
            articleIdHash = articleId.hashCode();
        }
        int i7 = (i6 + articleIdHash) * 31;
        String description = this.description;
        if (description == null) {
            descriptionHash = 0;
        } else {
            descriptionHash = description.hashCode();
        }
        int i8 = (i7 + descriptionHash) * 31;
        String name = this.name;
        if (name == null) {
            nameHash = 0;
        } else {
            nameHash = name.hashCode();
        }
        int i9 = (i8 + nameHash) * 31;
        String tax = this.tax;
        if (tax == null) {
            taxHash = 0;
        } else {
            taxHash = tax.hashCode();
        }
        int i10 = (i9 + taxHash) * 31;
        String taxAmount = this.taxAmount;
        if (taxAmount != null) {
            i = taxAmount.hashCode();
        }
        return i10 + i;
    }

    /**
     * Prints every field by name in constructor order, with null fields shown as "null".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BasketItem(priceGross=").append(this.priceGross).append(", price=").append(this.price).append(", priceWithoutVat=").append(this.priceWithoutVat).append(", quantity=").append(this.quantity).append(", type=").append(this.type).append(", articleId=").append(this.articleId).append(", description=").append(this.description).append(", name=").append(this.name).append(", tax=").append(this.tax).append(", taxAmount=").append(this.taxAmount).append(')');
        return sb.toString();
    }
}
