/*
 * Fills the row for one category with attributes.size items. Each item's type comes from
 * AttributeItemContentType, and its content is an AttributeItemsContent built from the same
 * constructor values, passed through androidx.activity.o_2.r.
 */
package app.ui3

import ch.altetor.api.json.ProductAttributeCategorie
import d2.a3_2
import d2.k1
import coroutines.e0_2
import kotlin.jvm.internal.Lambda
import models.AttributeFilter
import t1.r0_2

/**
 * Carries every value the per-item content needs, passing each through unchanged, including the
 * coroutine scope and lazyListState that AttributeBoxContent creates.
 */
class AttributeRowContent(
	val attributes: List<ProductAttributeCategorie.Attribute>,
	val listState: AttributeSelection,
	val category: ProductAttributeCategorie,
	val itemWidth: Float,
	val selectedIndex: k1<Int?>,
	val filterState: a3_2<AttributeFilter.State?>,
	val selectedAttribute: k1<ProductAttributeCategorie.Attribute?>,
	val onAttributeSelected: (categoryId:String, attributeId:Int?)->Unit,
	val coroutineScope: e0_2,
	val selectedValue: k1<String?>,
	val lazyListState: r0_2
):Lambda<Unit>(1), Function1<Any, Unit> {
	/**
	 * The single argument is cast to t1.l0_2. An empty attributes list passes a count of 0.
	 */
	override fun invoke(p1: Any): Unit {
		(p1 as t1.l0_2).a(
				attributes.size,
				null,
				AttributeItemContentType(attributes),
				androidx.activity.o_2.r(
						-1091073711,
				AttributeItemsContent(
					attributes = attributes,
					listState = listState,
					category = category,
					itemWidth = itemWidth,
					selectedIndex = selectedIndex,
					filterState = filterState,
					selectedAttribute = selectedAttribute,
					onAttributeSelected = onAttributeSelected,
					coroutineScope = coroutineScope,
					selectedValue = selectedValue,
					lazyListState = lazyListState
				),true
			)
		)
		return Unit
	}

}
