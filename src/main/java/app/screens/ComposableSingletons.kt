package app.screens

/**
 * Holds the composable lambdas used as lazy list items.
 */
public object ComposableSingletons {

    /**
     * Item holding a 40 dp spacer.
     */
    @JvmField
    public final val spacerItemLambda: k2.a_2 = androidx.activity.o_2.r(
        1245117383,
        ItemSpacerLambda,
        false,
    )

    /**
     * Item holding the loading indicator.
     */
    @JvmField
    public final val loadingItemLambda: k2.a_2 = androidx.activity.o_2.r(
        1495061923,
        ItemLoaderLambda,
        false,
    )

    /**
     * Second item holding a 40 dp spacer.
     */
    @JvmField
    public final val secondSpacerItemLambda: k2.a_2 = androidx.activity.o_2.r(
        781075568,
        SecondItemSpacerLambda,
        false,
    )
}
