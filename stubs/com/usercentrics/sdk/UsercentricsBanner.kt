// Stand-in for the consent SDK's banner UI com.usercentrics.sdk.UsercentricsBanner (not served here): showSecondLayer
// lists the services whose consent is stored (Usercentrics.getConsents) in a plain multi-choice dialog, essential ones
// fixed on; saving stores the choices through Usercentrics.setConsents and hands them to the callback, a cancel hands
// null.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class UsercentricsBanner(private val context: Context) {

    fun showSecondLayer(callback: (List<UsercentricsServiceConsent>?) -> Unit) {
        val consents = Usercentrics.getConsents()
        val checked = BooleanArray(consents.size) { consents[it].status || consents[it].isEssential }
        AlertDialog.Builder(context)
            .setTitle("Privacy settings")
            .setMultiChoiceItems(consents.map { it.dataProcessor }.toTypedArray(), checked) { dialog, which, isChecked ->
                // Essential services cannot be switched off.
                checked[which] = isChecked || consents[which].isEssential
                (dialog as AlertDialog).listView.setItemChecked(which, checked[which])
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val chosen = consents.mapIndexed { i, consent -> consent.copy(status = checked[i]) }
                Usercentrics.setConsents(chosen)
                callback(chosen)
            }
            .setOnCancelListener { callback(null) }
            .show()
    }
}
