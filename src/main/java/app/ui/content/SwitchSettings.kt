package app.ui.content

/**
 * PredefinedUI switch settings
 *
 * @property id The switch's identifier
 * @property label The switch's label
 * @property disabled Whether the switch is disabled or not
 * @property currentValue The current decision of the switch
 */
data class PredefinedUISwitchSettingsUI(
    val id: String,
    val label: String?,
    val disabled: Boolean,
    val currentValue: Boolean,
) {
    /**
     * The id is fixed to "consent" and the label is null, so every switch built this way shares
     * that id.
     */
    constructor(disabled: Boolean, currentValue: Boolean) : this(
        id = "consent",
        label = null,
        disabled = disabled,
        currentValue = currentValue,
    )

    /**
     * The id is always "consent"; disabled and value come from the service.
     */
    constructor(service: ServiceConsentUI) : this(
        disabled = service.disabled,
        currentValue = service.consent.status,
    )
}
