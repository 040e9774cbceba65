/*
 * Holds avatar flags, an optional image url, a loading flag and a click callback.
 */
package app.ui3

data class AccountAvatarState(
    val showAdd: Boolean,
    val showEars: Boolean,
    val hasAvatar: Boolean,
    val url: String?,
    val imageLoading: Boolean,
    val onClick: () -> Unit
)
