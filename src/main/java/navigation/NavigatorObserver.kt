package navigation

import viewmodels.CategoriesObserver

/** The order choice's observer of its navigation commands (kind 10): the same non-null hand-on as the support home's. */
typealias NavigatorObserver<T> = CategoriesObserver<T>
