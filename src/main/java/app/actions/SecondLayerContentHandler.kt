package app.actions

import app.ui.footer.SecondLayerFooter
import app.ui.header.SecondLayerHeader

// Pushes freshly loaded header, footer and content into the second layer.
internal class SecondLayerContentHandler(private val viewModel: SecondLayerFactory) :
    (CategoryList, SecondLayerHeader, SecondLayerFooter) -> Unit {
    override fun invoke(consentCategoryList: CategoryList, header: SecondLayerHeader, footer: SecondLayerFooter) {
        // Members resolve on viewModel: the header binds with its theme, then the footer, then the
        // content.
        with(viewModel) {
            headerView.bind(theme, header)
            footerView.bind(footer)
            showContent(consentCategoryList)
        }
    }
}
