/*
 * Builds and shows a full-screen, transparent consent dialog whose content is a banner
 * controller's root view, backed by a hidden banner container. The constructor does all the work
 * in order: it creates the container and controller, builds a dialog whose cancel path runs
 * CloseDialogAction, shows it, sizes its window, stores it and only then attaches the banner. The
 * mutable JVM fields let other actions reach these objects, and DismissDialogReference later
 * clears them.
 */
package app.consent4

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import ch.alpsoft.qoqa.ui.R

class ConsentDialogController2(
    themedContext: ContextThemeWrapper,
    val config: ThemeSettings,
    val data: ConsentUserResponseHolder?,
    val responseCallback: ResultCallback,
    val settings: PredefinedUiFactory
) {
    val context: Context = themedContext

    /**
     * Any landscape orientation or any large-or-bigger screen counts as tablet, so a phone turned
     * sideways also qualifies; the value is computed once and later rotations do not change it.
     */
    val isTablet: Boolean by lazy {
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmField
    var tcfView: SwitchRegistryImpl? = SwitchRegistryImpl()

    @JvmField
    var dialog: AlertDialog? = null

    @JvmField
    var containerView: BannerContainer? = null

    @JvmField
    var bannerLayer: BannerController? = null

    val styleLazy: LayoutStyle by lazy {
        val style = data?.generalStyleSettings
        // Falls back to BOTH when there is no response holder, no style settings or no layout
        // setting.
        style?.layout ?: LayoutStyle.BOTH
    }

    init {
        val containerView = BannerContainer(context, config)
        containerView.setId(R.id.ucBannerContainer)
        // 4 is View.INVISIBLE, so the container takes part in layout but is not drawn.
        containerView.setVisibility(4)
        val ctx = containerView.context
        val bannerCtrl = BannerController(ctx, config, containerView)
        this.bannerLayer = bannerCtrl
        this.containerView = containerView
        val view = bannerCtrl.rootView()
        // Back press cancels the dialog unless disableSystemBackButton is exactly true; a null
        // holder or a null setting leaves it cancellable.
        val isLayerCancellable = !(data?.generalStyleSettings?.disableSystemBackButton == true)
        val callback = CloseDialogAction(this)
        val builder = AlertDialog.Builder(context, R.style.UsercentricsBanner)
        builder.setCancelable(isLayerCancellable)
        builder.setOnCancelListener(DialogCancelListener(callback))
        builder.setView(view)
        val dlg = builder.create()
        dlg.show()
        val view2 = view
        Insets.apply(view2)
        val window = dlg.window
        if (window != null) {
            // -1 is MATCH_PARENT for both sides, and a transparent background with zero dim leaves
            // only the banner content visible.
            window.setLayout(-1, -1)
            val background = ColorDrawable(0)
            window.setBackgroundDrawable(background)
            window.setDimAmount(0.0f)
        }
        this.dialog = dlg
        this.bannerLayer?.attach()
    }
}
