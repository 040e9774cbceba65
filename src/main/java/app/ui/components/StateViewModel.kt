/*
 * An empty Android ViewModel subclass with no state of its own.
 */
package app.ui.components

import androidx.lifecycle.ViewModel

class StateViewModel : ViewModel()
