/*
 * A property delegate that keeps a nullable string in a fragment's arguments bundle, under the
 * given key or, when no key is given, under the property name.
 */
package fragmentargs

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class StringArgumentDelegate(key: String? = null) : ArgumentDelegate<String>(key) {
    val defaultValue: String? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
        thisRef.arguments?.getString(key ?: property.name) ?: defaultValue

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
        // A write creates the bundle when it is missing; assigning null removes the entry rather
        // than storing null.
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        if (value != null) {
            thisRef.arguments?.putString(key ?: property.name, value)
        } else {
            thisRef.arguments?.remove(key ?: property.name)
        }
    }
}
