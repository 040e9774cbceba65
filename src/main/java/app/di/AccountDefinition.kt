/*
 * Builds a CustomerServiceCategoriesModel for Koin, taking its api and config from the container
 * by type.
 */
package app.di

import app.models.CustomerServiceCategoriesModel
import org.koin.core.definition.Definition

internal val accountFactory: Definition<CustomerServiceCategoriesModel> = {
    CustomerServiceCategoriesModel(
        api = get(),
        config = get()
    )
}
