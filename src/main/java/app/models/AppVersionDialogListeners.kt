package app.models

import android.content.Context
import android.content.DialogInterface
import app.support2.ViewUtils
import ch.altetor.api.json.AppVersion

/**
 * Button of the upgrade dialogs that opens this app's page in the store.
 */
class OpenAppInStoreOnClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ViewUtils.open(context)
    }
}

/**
 * Information button of the required-upgrade dialog: opens the required version's detail page,
 * if the server gave one.
 */
class AppVersionRequiredOnClickListener(
    private val appVersion: AppVersion,
    private val context: Context
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        appVersion.required?.detailUrl?.let { ViewUtils.openUrl(context, it) }
    }
}
