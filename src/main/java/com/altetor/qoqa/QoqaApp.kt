/*
 * Application class that sets up process-wide services at start-up. The constructor publishes the
 * instance, and attachBaseContext installs MultiDex. onCreate plants logging trees, starts
 * AppsFlyer and builds the Koin graph through initKoin. Only after that does it resolve
 * preferences, analytics and consent services from Koin. The class is also Coil's
 * ImageLoaderFactory: newImageLoader builds the shared loader that AppModuleDefinition exposes to
 * Koin and that the memory callbacks trim. A server URL override stored in the beta-config
 * preferences feeds both the network module and the choice of Google client id.
 */
package com.altetor.qoqa

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import app.api2.NetworkModuleFactory
import api.ForegroundStateProvider
import app.api2.ServerUrls
import app.deeplink.UsercentricsErrorLogger2
import app.deeplink.ConsentReadyCallback
import app.deeplink.ConsentService
import app.deeplink.SegmentAnalyticsService
import app.deeplink.SegmentState
import app.models.AppPreferences
import callbacks.CallFactoryInitializer
import app.action.AppsFlyerListener
import app.action.DiskCacheProvider
import callbacks.ErrorHandlerAdapter
import callbacks.MemoryCacheInitializer
import app.action.InstallReferrerHandler
import app.action.ActionDispatch
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.imageLoader
import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import androidx.emoji2.text.EmojiCompat
import emoji.EmojiSupportConfig
import emojifonts.EmojiFontLoader
import ss.a_2
import globals.FragmentDefaults
import imaging.MediaUrlsMapper
import network.UserAgentProvider
import org.json.JSONArray
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.di.AppModule
import timber.log.Timber
import utils.asIterable
import utils.defaultUserAgent
import utils.isBetaBuild
import utils.isDevBuild
import utils.isProductionBuild
import utils.mainHandler

class QoqaApp : Application(), UserAgentProvider, ForegroundStateProvider, OnMapsSdkInitializedCallback, ImageLoaderFactory {

	companion object {
		/**
		 * Assigned in the init block, so it is set as soon as the framework constructs the
		 * application, before attachBaseContext and onCreate; reading it earlier throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var INSTANCE: QoqaApp
	}

	init {
		INSTANCE = this
	}

	/**
	 * Starts as false and is handed out as a MutableLiveData through getIsForeground, so holders
	 * of ForegroundStateProvider can observe it and also change it.
	 */
	private val isForeground = MutableLiveData(false)

	override fun getIsForeground(): MutableLiveData<Boolean> = isForeground

	/**
	 * Coil calls this the first time the app-wide imageLoader is requested, because the
	 * Application implements ImageLoaderFactory; the memory cache, disk cache and call factory all
	 * come from helpers bound to this context.
	 */
	override fun newImageLoader(): ImageLoader {
		return ImageLoader.Builder(this)
			.memoryCache(MemoryCacheInitializer(this))
			.diskCache(DiskCacheProvider(this))
			.callFactory(CallFactoryInitializer(this))
			.components {
				// Lets MediaUrls values be passed directly as request data; the mapper converts
				// them before Coil fetches.
				add(MediaUrlsMapper(), MediaUrls::class.java)
				add(SvgDecoder.Factory())
				// ImageDecoderDecoder relies on the platform ImageDecoder available from API 28;
				// older devices use GifDecoder for animated GIFs instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					add(ImageDecoderDecoder.Factory())
				} else {
					add(GifDecoder.Factory())
				}
			}
			.build()
	}

	override fun getUserAgent(): String = defaultUserAgent

	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		// Runs after super so the base context exists; on devices with native multidex support
		// this call does nothing.
		MultiDex.install(this)
	}

	/**
	 * Called by the Maps SDK after MapsInitializer.initialize in onCreate; the reported renderer
	 * can be LEGACY even though LATEST was requested.
	 */
	override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
		when (renderer) {
			MapsInitializer.Renderer.LATEST -> Timber.d("The latest version of the renderer is used.")
			MapsInitializer.Renderer.LEGACY -> Timber.d("The legacy version of the renderer is used.")
		}
	}

	/**
	 * Reads a JSON array stored under server_urls, using its first two elements as the API and
	 * analytics URLs and ignoring any further ones. A missing key returns null without logging.
	 * Malformed JSON, or an array with fewer than two elements, throws inside the try and also
	 * yields null after logging.
	 */
	fun getServerUrlsOverride(): ServerUrls? = getSharedPreferences("beta-config", MODE_PRIVATE)
		.getString("server_urls", null)
		?.let {
			try {
				JSONArray(it).asIterable().map { o -> o.toString() }.let { (apiUrl, analyticsUrl) ->
					ServerUrls(apiUrl, analyticsUrl)
				}
			} catch (e: Exception) {
				Timber.d("Reset custom ServerUrls")
				Timber.e(e)
				null
			}
		}

	fun getGoogleClientId(): String {
		// With no override, the fallback API URL contains the production marker, so the production
		// client id is chosen.
		val (apiUrl, _) = getServerUrlsOverride() ?: ServerUrls("https://api.shop.example/", "https://analytics.shop.example/")

		// Only the test servers use the test client id, every other server uses the production one
		val clientId = when {
			// The production marker takes precedence: a URL that contains it gets the production
			// id even if it also contains a test marker.
			!apiUrl.contains("shop.example") && (apiUrl.contains("staging.example") || apiUrl.contains("dev.example")) ->
				"YOUR_TEST_WEB_CLIENT_ID.apps.googleusercontent.com"
			else -> "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
		}

		return clientId
	}

	/**
	 * Can be called again: stopKoin tears down any running container first, because startKoin
	 * fails when one is already started. The URL override is read at call time, so a changed
	 * override applies only after this runs again.
	 */
	fun initKoin() {
		stopKoin()

		startKoin {
			androidLogger()
			androidContext(this@QoqaApp)
			modules(module(moduleDeclaration = AppModuleDefinition(this@QoqaApp)))
			modules(WorkerModule.module)
			val userAgent = defaultUserAgent
			val serverUrls = getServerUrlsOverride()
			// The network module receives the anonymous analytics id, URL override, user agent and
			// auto-logout handler as they are at this moment.
			modules(
				module(
					moduleDeclaration = NetworkModuleFactory(
						SegmentState.anonymousId,
						serverUrls,
						userAgent,
						AutoLogoutErrorHandler(this@QoqaApp)
					)
				)
			)
			modules(module(moduleDeclaration = AppModule(getServerUrlsOverride())))
			modules(module(moduleDeclaration = AppKoinModule))
			modules(AppViewModelModule.appModule)
			// workManagerFactory can throw IllegalStateException; it is logged so the remaining
			// start-up still runs.
			try {
				workManagerFactory()
			} catch (e: IllegalStateException) {
				Timber.e(e)
			}
		}
	}

	override fun onCreate() {
		super.onCreate()
		a_2.a = ErrorHandlerAdapter(0, ThrowableLogger)
		FragmentDefaults.instance = androidx.fragment.app.FragmentFactory()

		// Debug logging and the non-SDK API detector are turned on only in dev builds; that
		// StrictMode detector exists only from API 28.
		if (isDevBuild(this)) {
			Timber.plant(Timber.DebugTree())

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				StrictMode.setVmPolicy(
					StrictMode.VmPolicy.Builder()
						.detectNonSdkApiUsage()
						.build()
				)
			}
		}

		if (isBetaBuild(this)) {
			Timber.plant(Timber.DebugTree())
		}

		val conversionListener = AppsFlyerListener(this)
		AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), conversionListener, applicationContext)
		AppsFlyerLib.getInstance().start(this)
		AppsFlyerLib.getInstance().setDebugLog(false)
		// Koin must be running before the get calls below resolve AppPreferences and other
		// services.
		initKoin()

		val settings = get<AppPreferences>().devicePreferences
		// getInt falls back to -1, and takeIf turns any negative value into null. So FIRST_OPEN
		// fires only when no valid version is stored; for example, a fresh install reads -1 and
		// tracks the event.
		if (settings.preferences.getInt(settings.appVersionKey, -1).takeIf { it >= 0 } == null) {
			get<SegmentAnalyticsService>().track(SegmentAnalyticsService.Event.FIRST_OPEN)
		}
		// Writing the version right after the check makes later launches skip the FIRST_OPEN
		// event.
		get<AppPreferences>().devicePreferences.setAppVersion(649)

		// Notification channels exist only from API 26; creating a channel whose id already exists
		// does not duplicate it, so repeating this on every launch is allowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			run {
				val name = getString(R.string.notification_channel_offer_preview)
				val description = getString(R.string.notification_channel_offer_preview_description)
				val importance = NotificationManager.IMPORTANCE_DEFAULT
				val channel = NotificationChannel("offer_preview", name, importance)
				channel.description = description
				channel.enableLights(true)
				channel.lightColor = ContextCompat.getColor(this, R.color.colorAccent)
				manager.createNotificationChannel(channel)
			}

			run {
				val name = getString(R.string.notification_channel_simple)
				val description = getString(R.string.notification_channel_simple_description)
				val importance = NotificationManager.IMPORTANCE_DEFAULT
				val channel = NotificationChannel("simple_message", name, importance)
				channel.description = description
				channel.enableLights(true)
				channel.lightColor = ContextCompat.getColor(this, R.color.colorAccent)
				manager.createNotificationChannel(channel)
			}

			// The low-importance debug channel, with no lights or vibration, is added only for
			// beta and dev builds.
			if (isBetaBuild(this) || isDevBuild(this)) {
				val channel = NotificationChannel(
					"_info_debug",
					"Debug information",
					NotificationManager.IMPORTANCE_LOW
				)
				channel.description = ""
				channel.enableLights(false)
				channel.enableVibration(false)
				manager.createNotificationChannel(channel)
			}
		}

		val firebaseRemoteConfig = Firebase.remoteConfig
		// The minimum fetch interval is one hour in production builds and one minute otherwise.
		val cacheExpiration: Long = if (isProductionBuild(this)) 3600 else 60
		firebaseRemoteConfig.setConfigSettingsAsync(
			FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(cacheExpiration)
				.build()
		)
		// These defaults apply until fetched values are activated; two flags are on only in
		// non-production builds.
		firebaseRemoteConfig.setDefaultsAsync(
			mapOf<String, Any>(
				"fetch_sushi_delay" to 5000L,
				"ab_test_universes_alerts_onboarding_card_visible" to !isProductionBuild(this),
				"ab_test_mosaic_images_offers_enabled" to "",
				"ab_test_mosaic_images_values" to "",
				"grouped_notifications_enabled" to !isProductionBuild(this),
			)
		)
		// This call passes its own 3600-second interval, which applies to this fetch in place of
		// cacheExpiration; ActionDispatch receives the completed task.
		firebaseRemoteConfig.fetch(3600L).addOnCompleteListener(ActionDispatch(0, firebaseRemoteConfig))

		// replaceAll is set before init, because the configuration is taken when EmojiCompat is
		// first initialised.
		val emojiConfig = EmojiSupportConfig(this, EmojiFontLoader()).apply {
			replaceAll = false
		}
		// EmojiCompat.init locks and creates the instance only on the first call; later calls keep
		// it.
		EmojiCompat.init(emojiConfig)

		if (isDevBuild(this) || isBetaBuild(this)) {
			Timber.plant(object : Timber.Tree() {
				override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
					// Only ERROR messages qualify, and only while the toast_error debug preference
					// is true; the preference is read for each message, so toggling it applies
					// without a restart.
					if (priority == Log.ERROR) {
						if (this@QoqaApp.get<AppPreferences>().debugPreferences().getBoolean("toast_error", false)) {
							// Timber can log from any thread, so the Toast is posted to the main
							// thread.
							mainHandler().post {
								Toast.makeText(this@QoqaApp, message, Toast.LENGTH_LONG).show()
							}
						}
					}
				}
			})
		}

		val referrerSettings = get<AppPreferences>().devicePreferences
		val referrerUrl = referrerSettings.preferences.getString(referrerSettings.installReferrerKey, null)
		// The referrer is requested only while no referrer URL is stored yet.
		if (referrerUrl == null) {
			Timber.d("InstallReferrer fetch referrerUrl...")

			val referrerClient = InstallReferrerClient.newBuilder(this).build()
			try {
				// A SecurityException from startConnection is caught and logged so the rest of
				// start-up continues.
				referrerClient.startConnection(InstallReferrerHandler(referrerClient, this))
			} catch (e: SecurityException) {
				Timber.e(e)
			}
		}

		// Infix and binds tighter than !=, so this tests whether the debuggable bit is set in the
		// application flags.
		if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
			WebView.setWebContentsDebuggingEnabled(true)
			Timber.d("WebView debugging enabled! 🦦")
		}

		// Requests the latest renderer; this app is the callback, so onMapsSdkInitialized logs
		// which renderer was actually used.
		MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)

		val consentService = get<ConsentService>()
		Timber.i("Init ConsentService (UserCentrics)...")
		val options = UsercentricsOptions(
			settingsId = "USERCENTRICS_SETTINGS_ID",
			defaultLanguage = consentService.languageProvider.language
		)
		// Usercentrics is set up with the context and current language held by ConsentService.
		Usercentrics.initialize(consentService.context, options)
		// ConsentService gets a callback on success; failures go to UsercentricsErrorLogger2.
		Usercentrics.isReady(ConsentReadyCallback(consentService), UsercentricsErrorLogger2)

		FirebaseCrashlytics.getInstance().log("I/QoqaApp: onCreate")
	}

	override fun onLowMemory() {
		super.onLowMemory()
		// Empties Coil's in-memory cache only; the disk cache is left as is.
		imageLoader.memoryCache?.clear()
	}

	override fun onTrimMemory(level: Int) {
		super.onTrimMemory(level)
		// Coil trims its memory cache according to the level the system passes in.
		imageLoader.memoryCache?.trimMemory(level)
	}

	/**
	 * Sends each throwable to Timber.e, so it reaches whichever trees are planted at that moment.
	 */
	object ThrowableLogger : (Throwable) -> Unit {
		override fun invoke(e: Throwable) {
			Timber.e(e)
		}
	}
}
