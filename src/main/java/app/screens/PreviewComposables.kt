/*
 * Holds five item bodies, each made by passing a fixed integer key, a lambda and false to
 * androidx.activity.o_2.r. Each lambda ignores its first argument and, unless the changed bits and
 * composer.r() lead to composer.v(), draws one element: three go through androidx.activity.t_2.e
 * with a 24f or 40f value, one draws ListFooter and one draws LoadingIndicator.
 */
package app.screens

import app.widgets.LoadingIndicator
import app.posts.ListFooter

/**
 * Static lazy-list item contents.
 */
object PreviewComposables {
    val itemSpacerMedium = androidx.activity.o_2.r(-580943051, { _: t1.g_2, composer: d2.g_2, changed: Int ->
        // skip when nothing changed
        if ((changed and 0x51) == 16 && composer.r()) {
            // Taken only when changed masked with 0x51 is exactly 16 and composer.r() is true;
            // changed = 16 gives 16, while changed = 17 gives 17 and the item draws.
            composer.v()
        } else {
            androidx.activity.t_2.e(s1.p1_2.j(p2.h_2.a_2.D, 24f), composer, 6)
        }
    }, false)
    val itemSpacerSmall = androidx.activity.o_2.r(-1551642356, { _: t1.g_2, composer: d2.g_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            androidx.activity.t_2.e(s1.p1_2.j(p2.h_2.a_2.D, 40f), composer, 6)
        }
    }, false)
    val itemSpacerLarge = androidx.activity.o_2.r(2081305635, { _: t1.g_2, composer: d2.g_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            ListFooter(composer, 0)
        }
    }, false)
    val itemProgress = androidx.activity.o_2.r(-1077563467, { _: t1.g_2, composer: d2.g_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            LoadingIndicator(ej.b_2.v(p2.h_2.a_2.D, 0.0f, 12f, 1), composer, 6, 0)
        }
    }, false)
    val itemDivider = androidx.activity.o_2.r(2008673072, { _: t1.g_2, composer: d2.g_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            // Uses the same call and 40f value as itemSpacerSmall, so both items draw alike.
            androidx.activity.t_2.e(s1.p1_2.j(p2.h_2.a_2.D, 40f), composer, 6)
        }
    }, false)
}
