package app.viewmodel2

/**
 * The account view model is one class, [AccountViewModel] (user, alerts repository, preferences;
 * dialogState, addPseudo, uploadPicture, loading): callers naming AccountViewModel2 get it.
 */
typealias AccountViewModel2 = AccountViewModel
