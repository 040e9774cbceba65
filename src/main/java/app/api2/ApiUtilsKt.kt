package app.api2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import ch.altetor.api.JodaTimeAdapter
import ch.altetor.api.json.Errors
import ch.altetor.api.json.MediaUrls
import com.squareup.moshi.Moshi
import java.nio.charset.Charset
import retrofit2.HttpException

val counter = 0

private val mainHandler = lazy {
	Handler(Looper.getMainLooper())
}

fun openUrl(context: Context, url: String) {
	val uri = Uri.parse(url)
	val intent = Intent(Intent.ACTION_VIEW)
	// Needed because the context may not be an Activity.
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	intent.data = uri
	context.startActivity(intent)
}

/**
 * Returns null when the body is not valid Errors JSON or any step throws.
 */
fun parseErrors(e: HttpException): Errors? {
	try {
		val jsonAdapter = Moshi.Builder()
			.add(MediaUrls.Deserializer())
			.add(JodaTimeAdapter())
			.build()
			.adapter(Errors::class.java)
		val source = e.response()?.errorBody()
		val charset: Charset = Charset.forName("UTF-8")
		// Read a copy of the buffered error body so the original stays unconsumed
		val text = source?.source()?.buffer?.clone()?.readString(charset)
		// A missing error body parses as an empty object instead of failing.
		return jsonAdapter.fromJson(text ?: "{}")
	} catch (ignored: Exception) {
	}
	return null
}
