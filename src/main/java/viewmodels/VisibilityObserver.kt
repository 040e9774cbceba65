package viewmodels

/** The order choice's observer of its "load more" visibility (kind 8): the same non-null hand-on as the support home's. */
typealias VisibilityObserver<T> = CategoriesObserver<T>
