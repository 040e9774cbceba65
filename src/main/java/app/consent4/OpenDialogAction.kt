/*
 * Shows the consent banner and, on first use, builds the dialog controller from the banner
 * factory's layer settings. Inside the showBanner callback it sets shared globals from the
 * dependencies, merges the holder's style overrides with the layer colors into a ThemeSettings,
 * and creates a ConsentDialogController2, which is cached on the holder so later runs reuse it.
 * Every callback run then gathers the controller's settings into ViewActions and, if a container
 * exists, replaces the container's content with a freshly bound ViewHost.
 */
package app.consent4

import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.core.RoundMath
import app.interop.TypeConverters
import ch.alpsoft.qoqa.ui.R

class OpenDialogAction(
    private val holder: ConsentDialogController,
    private val sdk: InlineMessageState
) : () -> Unit {

    override fun invoke() {
        val context = holder.context
        val variant = holder.config?.variantName
        sdk.showBanner(context, variant) { factoryHolder ->
            var controller = holder.controller
            // Setup runs only while the holder has no cached controller; the new controller is
            // stored on the holder at the end of this branch.
            if (controller == null) {
                val factory = factoryHolder.factory
                val ariaLabels = factory.layerSettings.settings.labels.ariaLabels
                val dependencies = factoryHolder.dependencies
                // The globals are set only when dependencies are present; otherwise they keep
                // whatever an earlier call stored.
                if (dependencies != null) {
                    val logger = dependencies.logger
                    val detector = dependencies.cookieInformationService
                    PredefinedGlobals.logger = logger
                    PredefinedGlobals.cookieInfoService = detector
                    val delegate = UiDelegate(sdk)
                    PredefinedGlobals.uiDelegate = delegate
                    PredefinedGlobals.ariaLabels = ariaLabels
                }
                val layer = factory.layerSettings.settings.customization
                var colorOverride: ColorOverride? = null
                // The holder's style settings act as per-field overrides, and each color below
                // falls back to the layer customization when its override is null.
                colorOverride = holder.config?.generalStyleSettings
                val customizationColor = layer.color
                var primary = customizationColor.primary
                colorOverride?.let {
                    val override = it.primaryColor
                    if (override != null) {
                        // Only the low 24 bits are kept, so the override's alpha is dropped:
                        // 0xFF112233 becomes "#112233" before it is parsed. A null override leaves
                        // the layer's primary color in place.
                        val hex = String.format("#%06X", java.lang.Integer.valueOf(override.toInt() and 16777215))
                        ColorParser.parse(hex)
                    } else {
                        null
                    }
                }?.let {
                    primary = it
                }
                val primaryColor = primary
                // Each of the four primary-color fields is converted on its own and may end up
                // null.
                val primaryShade = TypeConverters.colorOrNull(primaryColor.a)
                val compoundIcon = TypeConverters.colorOrNull(primaryColor.b)
                val compoundIconOn = TypeConverters.colorOrNull(primaryColor.c)
                val compoundText = TypeConverters.colorOrNull(primaryColor.d)
                val backgroundColor = colorOverride?.backgroundColor
                    ?: TypeConverters.colorOrNull(customizationColor.backgroundColor)
                val secondaryBackgroundColor = colorOverride?.secondaryBackgroundColor
                    ?: TypeConverters.colorOrNull(customizationColor.secondaryBackgroundColor)
                val linkColor = colorOverride?.linkColor ?: TypeConverters.colorOrNull(customizationColor.linkColor)
                val textColor = colorOverride?.textColor ?: TypeConverters.colorOrNull(customizationColor.textColor)
                val overlayColor = customizationColor.overlayColor
                // Opacity is scaled by 255 and written as hex, and a one-digit result is
                // zero-padded: 0.02 × 255 = 5.1, which rounds to 5 and gives "05".
                val overlayAlpha = customizationColor.overlayOpacity * 255
                val alphaValue = RoundMath.roundToLong(overlayAlpha)
                var alphaHex = java.lang.Long.toHexString(alphaValue)
                if (alphaHex.length == 1) {
                    alphaHex = "0" + alphaHex
                }
                // Prefix the overlay color with its opacity as a two-digit hex alpha.
                val overlayHex = if (overlayColor[0] == '#') {
                    // The leading '#' is dropped and the remaining digits are appended after what
                    // StringBuilderFactory.start builds from the alpha text; a color without '#'
                    // is simply concatenated after the alpha.
                    val sb = StringBuilderFactory.start(alphaHex)
                    sb.append(overlayColor.substring(1))
                    sb.toString()
                } else {
                    ConcatHelper.concat(alphaHex, overlayColor)
                }
                val overlay = TypeConverters.colorOrNull(overlayHex)
                // Unlike the other colors, the tab color has no nullable fallback: if both the
                // override and the layer value are null, the !! throws.
                val tabColor = colorOverride?.tabColor ?: TypeConverters.colorOrNull(customizationColor.tabColor)!!
                val colors = ColorSettings(
                    primaryShade, compoundIcon, compoundIconOn, compoundText,
                    backgroundColor, secondaryBackgroundColor, linkColor, textColor, overlay, tabColor
                )
                val font = layer.font
                // The regular and bold faces are always the platform defaults, and the layer font
                // contributes only its size.
                val fontFace = Typeface.DEFAULT
                val resolved = Typeface.DEFAULT_BOLD
                // The four sizes step down by two from the base size plus two, so a base of 14
                // gives 16, 14, 12 and 10.
                val fonts = FontSizes(font.size + 2.0f, font.size, font.size - 2.0f, font.size - 4.0f)
                val fontQuad = FontQuadruple(fontFace, resolved, fonts)

                val toggleSource = customizationColor.toggleColors
                // A failed cast or a null conversion in any of the six toggle colors throws, and
                // the catch then turns the whole set into a null ToggleColors.
                val toggleColors = try {
                    ToggleColors(
                        TypeConverters.colorOrNull(toggleSource.first as String)!!,
                        TypeConverters.colorOrNull(toggleSource.second as String)!!,
                        TypeConverters.colorOrNull(toggleSource.third as String)!!,
                        TypeConverters.colorOrNull(toggleSource.fourth as String)!!,
                        TypeConverters.colorOrNull(toggleSource.fifth as String)!!,
                        TypeConverters.colorOrNull(toggleSource.sixth as String)!!
                    )
                } catch (t: Throwable) {
                    null
                }

                val buttonStyle = layer.buttonStyle
                // Button colors come straight from the layer customization, and the holder
                // overrides are not consulted.
                val acceptColors = ButtonColor.of(customizationColor.acceptButton)
                val denyColors = ButtonColor.of(customizationColor.denyButton)
                val moreColors = ButtonColor.of(customizationColor.moreButton)
                val saveColors = ButtonColor.of(customizationColor.saveButton)
                val okColors = ButtonColor.of(customizationColor.okButton)
                val buttons = ButtonColors(acceptColors, denyColors, moreColors, saveColors, okColors)
                val theme = ThemeSettings(colors, fontQuad, toggleColors, buttons, buttonStyle)
                val dialogContext = ContextThemeWrapper(holder.context, R.style.BaseTheme)
                val state = holder.config
                // DialogResultCallback is an inner-class instance, so dialog responses are routed
                // back through this holder.
                val cb = holder.DialogResultCallback()
                val predefinedUIFactory = factory
                controller = ConsentDialogController2(dialogContext, theme, state, cb, predefinedUIFactory)
                holder.controller = controller
            }
            // From here on, first and repeated runs alike read their inputs from the controller,
            // so settings captured when it was created are reused.
            val ctx = controller.context
            val controllerFactory = controller.settings
            val consentActions = controllerFactory.consentActions
            val scope = controllerFactory.scope
            val layerSettings = controllerFactory.layerSettings
            val uiSettings = layerSettings.settings
            val generalSettings = uiSettings.generalSettings
            val controllerId = layerSettings.controllerId
            val logo = controller.data?.generalStyleSettings?.logo
            val layerTexts = uiSettings.labels
            val theme2 = controller.config
            val callback = controller.responseCallback
            // tcfView must still be set; once DismissDialogReference has cleared it, this !!
            // throws.
            val tcfView = controller.tcfView!!
            val isTablet = controller.isTablet
            val layout = controller.styleLazy
            val actions = ViewActions(
                ctx, tcfView, consentActions, scope, generalSettings, controllerId,
                logo, layerTexts, theme2, isTablet, callback, layout
            )
            // Without a container the views are not rebuilt, and containerView is null after
            // DismissDialogReference runs.
            val container = controller.containerView
            if (container != null) {
                val viewConfig = container.settings
                val bgColor = viewConfig.colors.backgroundColor
                val ourRef = container.wrapper
                if (bgColor != null) {
                    // The background is applied only when the theme defines one; a null keeps the
                    // wrapper's current color.
                    ourRef.setBackgroundColor(bgColor.toInt())
                }
                val lp = FrameLayout.LayoutParams(-1, -1)
                ourRef.setLayoutParams(lp)
                // Clearing before adding means a repeated run replaces the content instead of
                // stacking hosts.
                ourRef.removeAllViews()
                val ctx2 = container.context
                val ourRef2 = ViewHost(ctx2, viewConfig)
                val action2 = ViewAction(ourRef2)
                // ViewActions is bound to the new host through ViewAction before the host is added
                // to the wrapper.
                actions.bind(action2)
                ourRef.addView(ourRef2)
            }
        }
    }
}
