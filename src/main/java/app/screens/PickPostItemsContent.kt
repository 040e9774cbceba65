package app.screens

import ch.altetor.api.json_api.PickPostPoint
import com.altetor.qoqa.views.fragments.PickPostFragment
import d2.g_2
import app.ui.components.ItemDivider
import colors.AppTheme

class PickPostItemsContent(
    private val items: List<PickPostPoint>,
    private val fragment: PickPostFragment
) : Function4<t1.g_2, Int, g_2, Int, Unit> {

    /**
     * changed packs bits per parameter: 0xE for item and 0x70 for index. mask fills in whichever
     * group the caller left at zero.
     */
    override fun invoke(item: t1.g_2, index: Int, composer: g_2, changed: Int) {
        var mask = changed
        // H(item) is consulted only when the item bits of changed are zero, and it picks 4 or 2.
        if ((changed and 0xE) == 0) {
            mask = (if (composer.H(item)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            // i(index) is consulted only when the index bits are zero, and it picks 0x20 or 0x10.
            mask = mask or if (composer.i(index)) 0x20 else 0x10
        }

        // 0x2DB keeps bits 0, 1, 3, 4, 6, 7 and 9, and equality with 0x92 needs exactly bits 1, 4
        // and 7. Example: changed 0x80 with results 2 and 0x10 gives 0x92.
        if ((mask and 0x2DB) == 0x92 && composer.r()) {
            composer.v()
        } else {
            // index must lie within items, otherwise the lookup throws IndexOutOfBoundsException.
            val point = items[index]
            if ((((mask and 0x70) or (mask and 0xE)) and 0x281) == 0x80 && composer.r()) {
                composer.v()
            } else {
                val modifier = p2.h_2.a_2.D
                // The click handler captures this row's point, so each row acts on its own item.
                val clickable = p1.s_2.d(modifier, false, PickPostSelectModifier(fragment, point), 7)

                // Clickable column holding the divider, the point's name and its address row
                composer.e(-483455358)
                val columnPolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
                composer.e(-1323940314)
                val localDensity = androidx.compose.ui.platform.e1_2.e_4
                val density = composer.x(localDensity) as e4.b_2
                val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
                val layoutDirection = composer.x(localLayoutDirection) as e4.j_2
                val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
                val viewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                val nodeFactory = k3.f_2.a_2.b_4
                val columnContent = y1.b1_2.s(clickable)
                if (composer.u() !is d2.d_2) {
                    ah.o2_2.k()
                }
                composer.q()
                if (composer.l()) {
                    composer.s(nodeFactory)
                } else {
                    composer.z()
                }
                composer.t()
                val setMeasurePolicy = k3.f_2.a_2.e_4
                ah.q2_2.r0(composer, columnPolicy, setMeasurePolicy)
                val setDensity = k3.f_2.a_2.d_4
                ah.q2_2.r0(composer, density, setDensity)
                val setLayoutDirection = k3.f_2.a_2.f
                ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = k3.f_2.a_2.g
                k3.x_2.b(
                    0,
                    columnContent,
                    b0.b_2.b(composer, viewConfiguration, setViewConfiguration, composer),
                    composer,
                    2058660585,
                    -1163856341
                )
                ItemDivider.render(null, composer, 0, 1)
                // The same 16f goes to the spacer below and to the title and row modifiers.
                // Changing it shifts all three.
                val spacing = 16f
                androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
                val name = point.name
                // A missing name renders as an empty title rather than failing.
                val title = name ?: ""
                val titleStyle = AppTheme.typography(composer).headline
                val titleColor = AppTheme.colors(composer).text.primary
                a2.e7_2.c(
                    title, ej.b_2.v(modifier, spacing, 0.0f, 2), titleColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 1, null, titleStyle, composer, 48, 3072, 24568
                )

                // Row with the street and the zip code and city
                val verticalAlignment = p2.a_2.a_3.k
                val rowModifier = ej.b_2.v(modifier, spacing, 0.0f, 2)
                composer.e(693286680)
                val rowPolicy = s1.i1_2.a(s1.d_2.a, verticalAlignment, composer)
                composer.e(-1323940314)
                // The row looks up the same three locals as the column, so both share density,
                // layout direction and view configuration.
                val rowDensity = composer.x(localDensity) as e4.b_2
                val rowLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
                val rowViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
                val rowContent = y1.b1_2.s(rowModifier)
                if (composer.u() !is d2.d_2) {
                    ah.o2_2.k()
                }
                composer.q()
                if (composer.l()) {
                    composer.s(nodeFactory)
                } else {
                    composer.z()
                }
                k3.x_2.b(
                    0,
                    rowContent,
                    a2.d1_2.b(
                        composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer,
                        rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration,
                        composer
                    ),
                    composer,
                    2058660585,
                    -678309503
                )
                val street = point.street
                // A missing street becomes empty text, and the row still shows zip and city.
                val streetText = street ?: ""
                val streetStyle = AppTheme.typography(composer).body
                a2.e7_2.c(
                    streetText, null, AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 1, null, streetStyle, composer, 0, 3072, 24570
                )
                val location = bi.e0_2.e(" \u00b7 ", point.zip, " ", point.city)
                val locationStyle = AppTheme.typography(composer).body
                // Zip and city use the secondary text colour, while the street uses the primary
                // one.
                a2.e7_2.c(
                    location, null, AppTheme.colors(composer).text.secondary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 1, null, locationStyle, composer, 0, 3072, 24570
                )
                b0.c_2.b(composer)
                androidx.activity.t_2.e(s1.p1_2.j(modifier, 18f), composer, 6)
                composer.F()
                composer.F()
                composer.G()
                composer.F()
                composer.F()
            }
        }
    }
}
