/*
 * Builds the scrolling row of attribute options for one category. It derives a width per item from
 * the box's maximum width and gets a scroll state and a remembered coroutine scope through the
 * composer. It then hands these, with its own constructor values, to an AttributeRowContent that
 * fills the row. The one scrollState object goes both to the row call and into
 * AttributeRowContent, so the row and its items share it.
 */
package app.ui3

import ch.altetor.api.json.ProductAttributeCategorie
import d2.a3_2
import d2.k1
import coroutines.e0_2
import kotlin.jvm.internal.Lambda
import models.AttributeFilter

/**
 * Content of a BoxWithConstraints drawing a horizontal scrolling row of attribute options.
 */
class AttributeBoxContent(
	val attributes: List<ProductAttributeCategorie.Attribute>,
	val padding: Float,
	val state: AttributeSelection,
	val category: ProductAttributeCategorie,
	val selectedIndex: k1<Int?>,
	val filterState: a3_2<AttributeFilter.State?>,
	val selectedAttribute: k1<ProductAttributeCategorie.Attribute?>,
	val onAttributeSelected: (categoryId:String, attributeId:Int?)->Unit,
	val searchValue: k1<String?>
): Lambda<Unit>(3), Function3<Any,Any,Any,Unit> {

	/**
	 * The untyped arguments are cast in order: box scope, composer, then an Int of flag bits. A
	 * wrong type raises ClassCastException.
	 */
	override fun invoke(p1: Any, p2: Any, p3: Any): Unit {
		val boxWithConstraintsScope = p1 as s1.p_2
		val composer = p2 as d2.g_2
		val i = (p3 as Number).toInt()
		var i2 = i
		// When none of the bits in 14 are set, bit 4 or bit 2 is added from composer.H on the
		// scope. For example, i = 16 with H false gives i2 = 18.
		if ((i and 14) == 0) {
			i2 = i or (if (composer.H(boxWithConstraintsScope)) 4 else 2)
		}
		// Drawing is skipped only when the masked bits equal 18 and composer.r() is true. With i2
		// = 18, 18 and 91 is 18, so r() decides.
		if ((i2 and 91) == 18 && composer.r()) {
			composer.v()
		} else {
			// With more than three attributes, dividing by 3.1 lets part of a fourth item fit in
			// the width.
			val visibleItems = if (attributes.size > 3) 3.1f else 3.0f
			val maxWidth = boxWithConstraintsScope.a()
			// With maxWidth 400 and padding 16, each item is (400 - 32 - 16 - 72) / 3.1 ≈ 90.3, or
			// ≈ 93.3 with three or fewer attributes.
			val itemWidth = (maxWidth - 2 * padding - 16 - 72) / visibleItems
			val scrollState = bu.d_2.A(0, composer, 3)
			composer.e(773894976)
			composer.e(-492369756)
			val rememberedValue = composer.f()
			// A new value is built only when the composer returns the d2.g_2.a_2.a sentinel;
			// otherwise the stored one is reused.
			val rememberedScope = if (rememberedValue === d2.g_2.a_2.a) {
				androidx.activity.e_2.c(
					d2.u0_2.h(composer),
					composer
				)
			} else {
				rememberedValue
			}
			composer.F()
			val coroutineScope: e0_2 = (rememberedScope as d2.l0_2).D
			composer.F()
			t1.f_2.b(
				null,
				scrollState,
				s1.e1_2(
					padding,
					0.0f,
					padding,
					0.0f
				),
				false,
				s1.d_2.g(8f),
				null,
				null,
				false,
				AttributeRowContent(
					attributes = attributes,
					listState = state,
					category = category,
					itemWidth = itemWidth,
					selectedIndex = selectedIndex,
					filterState = filterState,
					selectedAttribute = selectedAttribute,
					onAttributeSelected = onAttributeSelected,
					coroutineScope = coroutineScope,
					selectedValue = searchValue,
					lazyListState = scrollState
				), composer, 24576, 233
			)
		}
		return Unit
	}
}
