package app.di

/** Refreshes the debug notification whenever the language changes. */
internal class StringChangeObserver(private val owner: DebugInfoNotifier) : (String?) -> Unit {
    /**
     * The new language is ignored; the notifier reads l10n.currentLanguage itself.
     */
    override fun invoke(value: String?) = owner.showDebugNotification()
}
