package callbacks

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import timber.log.Timber

/** Receives the install attribution of the attribution SDK; the results are logged. */
class ConversionListener(private val context: Context) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Timber.d("Conversion data: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Timber.w("Conversion data failed: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Timber.d("App open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Timber.w("Attribution failed: $error")
    }
}
