/*
 * Builds a multi-line coupon summary from formatted string resources: code, client name, the
 * variation only when non-blank, then the use time formatted as "HH:mm:ss d MMMM y", all inside
 * Compose replaceable groups.
 */
package app.viewmodel2

import app.misc.getStringResource
import app.misc.getFormattedString
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CouponCodePartner
import androidx.compose.runtime.Composer

// Builds the text shown once a partner coupon code has been validated.
internal object CouponValidationMessage : Function3<CouponCodePartner, Composer, Int, String> {

    override fun invoke(codePartner: CouponCodePartner, composer: Composer, i: Int): String {
        // This outer group is closed just before returning, so any new early return must end it
        // first.
        composer.startReplaceableGroup(1663642835)
        val sb = StringBuilder()
        sb.append("${getFormattedString(
            R.string.couponcode_validation_valid_code,
            arrayOf<Any>(codePartner.code ?: ""),
            composer
        )}\n")
        // The newline sits inside the name argument, so it ends the line only if the resource puts
        // that argument last.
        sb.append(getFormattedString(
            R.string.couponcode_validation_valid_client,
            arrayOf<Any>("${codePartner.userFirstname} ${codePartner.userLastname}\n"),
            composer
        ))
        // The inner group is closed whether or not the variation line is added, keeping the groups
        // balanced.
        composer.startReplaceableGroup(-1877013894)
        val variationName: String? = codePartner.variationName
        if (variationName != null) {
            variationName.let {
                if (it.isNotBlank()) {
                    sb.append("${getFormattedString(
                        R.string.couponcode_validation_valid_variante,
                        arrayOf<Any>(codePartner.variationName ?: ""),
                        composer
                    )}\n")
                }
            }
        }
        composer.endReplaceableGroup()
        // A null usedOn gives an empty argument; the line is still appended.
        sb.append(getFormattedString(
            R.string.couponcode_validation_valid_used_on,
            arrayOf<Any>(codePartner.usedOn.takeIf { it != null }?.let { it.toString("HH:mm:ss d MMMM y") } ?: ""),
            composer
        ))
        val sb2 = sb.toString()
        composer.endReplaceableGroup()
        return sb2
    }

}
