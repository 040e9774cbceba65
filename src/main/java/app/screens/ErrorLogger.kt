package app.screens

/**
 * One shared instance that passes every error to xy.a_2.a.d.
 */
object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        xy.a_2.a.d(error)
    }
}
