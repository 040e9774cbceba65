package app.avatar

/**
 * The profile's avatar state is the account avatar's: (showAdd, showEars, hasAvatar, url, imageLoading, onClick), as
 * AccountProfileFragment builds it.
 */
typealias ProfileAvatarState = app.ui3.AccountAvatarState
