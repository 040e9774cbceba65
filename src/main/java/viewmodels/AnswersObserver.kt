package viewmodels

/** The order choice's observer of its answers (kind 8): the same non-null hand-on as the support home's. */
typealias AnswersObserver<T> = CategoriesObserver<T>
