package app.models

/** The repositories' name for [LanguageModel]: they read its language and currentLanguage. */
typealias AppConfig = LanguageModel
