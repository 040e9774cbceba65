/*
 * Gives the toolbar state a second name and maps each IconKind to the drawable resource id drawn
 * by the toolbar's icon button.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import app.widgets.IconKind
import ch.alpsoft.qoqa.ui.R

/** The screens' toolbar state is the one QaraqToolbarState (title, subtitle, showBack, action): one class, two names. */
typealias ToolbarState = QaraqToolbarState

/** The picture of an icon kind, drawn by the toolbar's icon button. */
val IconKind.image: Int
    /**
     * Used as an expression with no else branch, so the when must cover every IconKind constant. A
     * constant added to IconKind will not compile until it gets a drawable here.
     */
    @DrawableRes get() = when (this) {
        IconKind.CART -> R.drawable.ic_cart
        IconKind.RULER -> R.drawable.ic_ruler
        IconKind.TRASH -> R.drawable.ic_trash
        IconKind.ADD -> R.drawable.ic_add
        IconKind.PENCIL -> R.drawable.ic_pencil
        IconKind.EYE -> R.drawable.ic_eye
        IconKind.STAR -> R.drawable.ic_star
        IconKind.INFO_CIRCLED -> R.drawable.ic_info_circled
        IconKind.BIN -> R.drawable.ic_bin
        IconKind.SETTINGS -> R.drawable.ic_settings
        IconKind.BELL -> R.drawable.ic_bell
        IconKind.DOCS -> R.drawable.ic_docs
        IconKind.QRCODE -> R.drawable.ic_qrcode
        IconKind.MAGNIFIER -> R.drawable.ic_magnifier
        IconKind.PACKAGE_BACK -> R.drawable.ic_package_back
        IconKind.BILL -> R.drawable.ic_bill
        IconKind.BUBBLE -> R.drawable.ic_bubble
        IconKind.CALENDAR -> R.drawable.ic_calendar
        IconKind.CHECK -> R.drawable.ic_check
        IconKind.DOC -> R.drawable.ic_doc
        IconKind.PACKAGE_SHIPPED -> R.drawable.ic_package_shipped
        IconKind.VOUCHER -> R.drawable.ic_voucher
        // The two lightbulb states are separate kinds, each with its own drawable.
        IconKind.LIGHTBULB_ON -> R.drawable.ic_lightbulb_on
        IconKind.LIGHTBULB_OFF -> R.drawable.ic_lightbulb_off
        // BUBBLE, BUBBLE_FILLED and BUBBLE_CHECK are distinct kinds that map to three different
        // drawables.
        IconKind.BUBBLE_FILLED -> R.drawable.ic_bubble_filled
        IconKind.BUBBLE_CHECK -> R.drawable.ic_bubble_check
    }
