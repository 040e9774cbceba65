/*
 * Holds the click callback for the mosaic footer's notifications entry.
 */
package app.ui3

data class MosaicFooterNotificationsState(val onClick: () -> Unit)
