/*
 * Groups the app's shared view, unit, build-check, dialog, error, URL and stream helpers in one
 * stateless object whose @JvmStatic members Java callers reach as static methods. Many members are
 * aliases that only forward to one implementation (dialogTheme, createDialog, dismiss,
 * parseErrors, dp, openUrl, openStream), so changing that implementation changes every alias with
 * it. The only shared state is the lazily built main-thread Handler. Progress dialogs follow a
 * fixed order: createDialog shows the dialog and returns it, and the caller keeps it so it can
 * pass it to dismiss later.
 */
package app.support2

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import ch.altetor.api.json.Errors
import ch.altetor.api.json.MediaUrls
import com.altetor.qoqa.containers.MediaUrlsParcelable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.ByteArrayInputStream
import retrofit2.HttpException

/**
 * View, dialog, unit and error helpers that the screens share. Error parsing hands on to
 * app.api2's parseErrors and URLs to its openUrl.
 */
object ViewUtils {

    /**
     * Built on the first call to mainHandler or getMainHandler, and both return this one instance;
     * it is bound to the main looper, so anything posted to it runs on the UI thread whatever
     * thread posts it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Pattern a new password must match: at least 8 characters with a letter and a digit. */
    @JvmField
    val passwordPattern: Regex = Regex("^(?=.*[A-Za-z])(?=.*\\d).{8,}$")

    // ---- visibility ----

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    /** Shows the view at zero scale, for an animator to grow it (HeaderOfferDetailView.postViews). */
    @JvmStatic
    fun setZeroScale(view: View) {
        // Visibility is set together with zero scale, so the view already takes its place in the
        // layout but draws nothing until an animator scales it back toward 1.
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        view.scaleY = 0f
    }

    @JvmStatic
    fun setMargins(view: View) {
        // A view whose layout params carry no margins is left as it is.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(0, 0, 0, 0)
        // Assigning the params back requests a new layout; changing the margins on the object
        // alone would not.
        view.layoutParams = params
    }

    @JvmStatic
    fun setTint(view: View, color: Int) {
        // A view without a background gets no tint.
        val background: Drawable = view.background ?: return
        // mutate() stops the tint from spreading to other views that share the same drawable
        // state, and wrap() gives a drawable that takes a tint on older API levels too.
        val wrapped = DrawableCompat.wrap(background.mutate())
        DrawableCompat.setTint(wrapped, color)
        view.background = wrapped
    }

    @JvmStatic
    fun setFormattedText(textView: TextView, html: String?) {
        // A null html sets null text, which clears the view; compact mode ends each block element
        // with a single newline.
        textView.text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    }

    /**
     * Only trailing whitespace is removed, such as the newline fromHtml leaves after the last
     * block; the context does not enter the result.
     */
    @JvmStatic
    fun formatSpanned(spanned: Spanned, context: Context): CharSequence = spanned.trimEnd()

    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        // No extra spacing is added and the line height is multiplied by 1.2, so a 20 px line
        // becomes 24 px.
        textView.setLineSpacing(0f, 1.2f)
    }

    /** Every view below root (root first), depth first. */
    @JvmStatic
    fun collectViews(root: View): List<View> {
        // Collected in pre-order: a root group with children A (which holds A1) and B gives [root,
        // A, A1, B]. The recursion goes as deep as the view tree.
        val out = ArrayList<View>()
        fun walk(v: View) {
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * A view that is not a TextView, or a TextView with null text, gives "".
     */
    @JvmStatic
    fun getText(view: View): String = (view as? TextView)?.text?.toString().orEmpty()

    // ---- units ----

    @JvmStatic
    fun dp(value: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

    /**
     * Uses the context's display metrics, which can differ from the system metrics the
     * one-argument dp reads. At density 2.75, 16 dp gives 44f.
     */
    @JvmStatic
    fun dp(value: Number, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics)

    /**
     * Math.round rounds half up: 10 dp at density 2.625 is 26.25 px, which gives 26.
     */
    @JvmStatic
    fun dpToPx(value: Number): Int = Math.round(dp(value))

    @JvmStatic
    fun dpToPx(value: Number, context: Context): Int = Math.round(dp(value, context))

    /**
     * Same as dpToPx(value), so it also uses the system display metrics.
     */
    @JvmStatic
    fun toPx(value: Number): Int = dpToPx(value)

    /**
     * The inverse of dp, left unrounded: 84 px at density 2.625 gives 32f.
     */
    @JvmStatic
    fun pxToDp(px: Number, context: Context): Float = px.toFloat() / context.resources.displayMetrics.density

    // ---- configuration and build ----

    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = isNightMode(context)

    /**
     * Smallest width does not change with rotation, so a device counts as a tablet in both
     * orientations.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * A null context never counts as a debug build.
     */
    @JvmStatic
    fun isDebugBuild(context: Context?): Boolean =
        context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Internal and test builds carry the suffix of their build type in the package name. */
    @JvmStatic
    fun isInternalBuild(context: Context?): Boolean = context?.packageName?.endsWith(".internal") == true

    /**
     * Matched on the package name suffix, the same way isInternalBuild is.
     */
    @JvmStatic
    fun isTestBuild(context: Context?): Boolean = context?.packageName?.endsWith(".test") == true

    /**
     * A null context counts as neither release nor any other build type.
     */
    @JvmStatic
    fun isReleaseBuild(context: Context?): Boolean =
        context != null && !isDebugBuild(context) && !isInternalBuild(context) && !isTestBuild(context)

    /**
     * Reads the memory state of this process only; the context is not consulted. Both foreground
     * and visible importance count as in the foreground.
     */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    // ---- main thread ----

    @JvmStatic
    fun mainHandler(): Handler = handler

    @JvmStatic
    fun getMainHandler(): Handler = handler

    // ---- dialogs ----

    /** The alert dialog theme of the context's theme, 0 (the default) when it sets none. */
    @JvmStatic
    fun dialogTheme(context: Context): Int {
        val value = TypedValue()
        // resolveRefs set to true follows attribute references, so resourceId holds the final
        // theme resource.
        return if (context.theme.resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true)) value.resourceId else 0
    }

    @JvmStatic fun getDialogTheme(context: Context): Int = dialogTheme(context)
    @JvmStatic fun alertDialogTheme(context: Context): Int = dialogTheme(context)
    @JvmStatic fun getAlertDialogTheme(context: Context): Int = dialogTheme(context)
    @JvmStatic fun dialogThemeRes(context: Context): Int = dialogTheme(context)
    @JvmStatic fun dialogThemeResId(context: Context): Int = dialogTheme(context)
    @JvmStatic fun theme(context: Context): Int = dialogTheme(context)
    @JvmStatic fun themeFor(context: Context): Int = dialogTheme(context)

    /** A shown, indeterminate progress dialog; cancelling it (back key) runs onCancel. */
    @JvmStatic
    fun createDialog(context: Context?, onCancel: () -> Unit): Dialog {
        // A null context throws NullPointerException here, before any dialog is built.
        val dialog = AlertDialog.Builder(context!!, dialogTheme(context))
            .setView(ProgressBar(context).apply { isIndeterminate = true })
            .setCancelable(true)
            .setOnCancelListener { onCancel() }
            .create()
        // Only the back key can cancel the dialog, and only cancelling runs onCancel; a dismiss
        // from code does not call the cancel listener.
        dialog.setCanceledOnTouchOutside(false)
        // The dialog is already showing when it is returned; the caller keeps it to pass to
        // dismiss.
        dialog.show()
        return dialog
    }

    @JvmStatic fun showDialog(context: Context?, onCancel: () -> Unit): Dialog = createDialog(context, onCancel)
    @JvmStatic fun showLoadingDialog(context: Context?, onCancel: () -> Unit): Dialog = createDialog(context, onCancel)
    @JvmStatic fun showProgressDialog(context: Context?, onCancel: () -> Unit): Dialog = createDialog(context, onCancel)

    /** Dismisses a dialog that is showing; a window already gone is ignored. */
    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        // dismiss throws IllegalArgumentException when the dialog's window is no longer attached
        // to the window manager, for example after its activity is gone; that case is ignored.
        try {
            // A null dialog, or one that is not showing, is skipped.
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (ignored: IllegalArgumentException) {
        }
    }

    @JvmStatic fun dismissDialog(dialog: Dialog?) = dismiss(dialog)
    @JvmStatic fun dismissSafely(dialog: Dialog?) = dismiss(dialog)

    // ---- errors ----

    /** The errors of an HTTP failure's body; empty for null or an unreadable body. */
    @JvmStatic
    fun parseErrors(e: HttpException?): Errors = e?.let { app.api2.parseErrors(it) } ?: Errors()

    /**
     * Every alias below gives the same Errors as parseErrors, including the empty Errors for a
     * null exception.
     */
    @JvmStatic fun parseError(e: HttpException?): Errors = parseErrors(e)
    @JvmStatic fun parseHttpErrors(e: HttpException?): Errors = parseErrors(e)
    @JvmStatic fun parseHttpError(e: HttpException?): Errors = parseErrors(e)
    @JvmStatic fun getErrors(e: HttpException?): Errors = parseErrors(e)
    @JvmStatic fun toErrorBody(e: HttpException?): Errors = parseErrors(e)
    @JvmStatic fun errors(e: HttpException?): Errors = parseErrors(e)
    @JvmStatic fun from(e: HttpException?): Errors = parseErrors(e)

    // ---- Rx ----

    @JvmStatic
    fun addTo(disposable: Disposable, disposables: CompositeDisposable) {
        // If the composite has already been disposed, RxJava disposes the added disposable at once
        // instead of keeping it.
        disposables.add(disposable)
    }

    // ---- lists, urls, streams ----

    /** The gallery's parcelable form of each media (its callers hand the array to ActionGallery). */
    @JvmStatic
    fun asList(items: Iterable<MediaUrls>?): List<MediaUrlsParcelable> = items?.map { MediaUrlsParcelable(it) } ?: emptyList()

    @JvmStatic
    fun toParcelables(items: Iterable<MediaUrls>?): List<MediaUrlsParcelable> = asList(items)

    @JvmStatic
    fun isUrl(value: String): Boolean = value.startsWith("http://") || value.startsWith("https://")

    /**
     * Only the path is tested, so a query is ignored: ".../logo.svg?v=2" gives true, and a URI
     * without a path gives false.
     */
    @JvmStatic
    fun isSvg(url: String): Boolean = Uri.parse(url).path?.endsWith(".svg", ignoreCase = true) == true

    /** Adds the token as the `token` query parameter of the URL. */
    @JvmStatic
    fun withToken(url: String, token: String?): String =
        Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString()

    /**
     * Both openUrl and openWebLink forward to app.api2.openUrl unchanged.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) = app.api2.openUrl(context, url)

    @JvmStatic
    fun openWebLink(context: Context, url: String) = app.api2.openUrl(context, url)

    /** Opens this app's page in the store app, else in the browser. */
    @JvmStatic
    fun open(context: Context) {
        // NEW_TASK lets the intent start from a context that is not an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // Reached when no app can handle the store link; the store's web page for the same
            // package opens through openUrl instead.
            openUrl(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    @JvmStatic
    fun launchReviewFallback(context: Context) = open(context)

    /** Shares the text through the system chooser. */
    @JvmStatic
    fun exportText(context: Context, text: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser has no title and needs NEW_TASK for the same reason as in open; a null text
        // is sent as a null extra.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The whole content behind the uri read into memory, null when it can't be opened. */
    @JvmStatic
    fun openStream(context: Context, uri: Uri): ByteArrayInputStream? =
        context.contentResolver.openInputStream(uri)?.use { ByteArrayInputStream(it.readBytes()) }

    /**
     * Same result as openStream, the whole content read into memory.
     */
    @JvmStatic
    fun openInputStream(context: Context, uri: Uri): ByteArrayInputStream? = openStream(context, uri)
}
