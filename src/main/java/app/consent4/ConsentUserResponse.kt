/*
 * Value object for a user's consent decision that compares, hashes and prints its interaction,
 * consent list and controller id.
 */
package app.consent4

import com.usercentrics.sdk.UsercentricsServiceConsent

class ConsentUserResponse(
    val userInteraction: Int,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentUserResponse) return false
        val response = other
        if (userInteraction != response.userInteraction) return false
        if (consents != response.consents) return false
        if (controllerId != response.controllerId) return false
        return true
    }

    override fun hashCode(): Int {
        val interaction = userInteraction
        // The interaction code is hashed through ViewTypes and multiplied by 31, then the consents
        // are combined in, and finally the id hash is added, so the hash covers the same three
        // fields that equals compares.
        val interactionHash = ViewTypes.interactionHash(interaction)
        var result = interactionHash * 31
        result = HashCodes.combine(consents, result, 31)
        result += controllerId.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("UsercentricsConsentUserResponse(userInteraction=")
        // The interaction is printed by its name from ViewTypes, not as its raw number.
        val name = ViewTypes.interactionName(userInteraction)
        sb.append(name)
        val consentsLabel = ", consents="
        sb.append(consentsLabel)
        val consents = this.consents
        sb.append(consents)
        val idLabel = ", controllerId="
        sb.append(idLabel)
        val id = this.controllerId
        // TagBuilder.build receives the builder, the id and the closing ')' to finish the text.
        return TagBuilder.build(sb, id, ')')
    }
}
