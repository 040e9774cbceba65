package app.ui3

/**
 * Why a screen asks the user to log in first.
 */
enum class ConnexionRequirement {
    ACCESS_MENU_NEEDS_CONNEXION,
    ADD_AVATAR_NEEDS_CONNEXION,
}
