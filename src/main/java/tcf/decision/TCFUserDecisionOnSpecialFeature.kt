/*
 * Decision on a special feature, with only an id and nullable consent and no legitimate-interest
 * flag. Equality, hashing and text are written by hand, and two instances are equal exactly when
 * id and consent match.
 */
package tcf.decision

class TCFUserDecisionOnSpecialFeature(
    override val id: Int,
    override val consent: Boolean?
) : ConsentDecisionWithId {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TCFUserDecisionOnSpecialFeature) return false
        if (id != other.id) return false
        return consent == other.consent
    }

    override fun hashCode(): Int {
        var result = id
        // Example: id 2 with null consent hashes to 31 * 2 + 0 = 62.
        result = 31 * result + (consent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TCFUserDecisionOnSpecialFeature(id=$id, consent=$consent)"
    }
}
