/*
 * Removes a push through UserModel with the component's websiteIdentifier; an argument that is not
 * a PushComponent throws ClassCastException.
 */
package com.altetor.qoqa.adapters.components

import ch.altetor.api.json.Component
import ch.altetor.api.json.PushComponent
import data.UserModel
import org.koin.core.component.get

suspend fun ComponentsAdapter.removePush(topic: String, component: Component) {
    get<UserModel>().removePush(topic, (component as PushComponent).websiteIdentifier)
}
