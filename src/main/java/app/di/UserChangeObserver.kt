package app.di

import ch.altetor.api.json_api.User

/** Refreshes the debug notification whenever the user changes. */
internal class UserChangeObserver(private val owner: DebugInfoNotifier) : (User?) -> Unit {
    /**
     * The new user is ignored, because the notifier reads the current user itself.
     */
    override fun invoke(user: User?) = owner.showDebugNotification()
}
