package app.screens

/**
 * The detail screen's arguments: the same nine (the point, order, cart, pick-post number, names, phone,
 * website and cart expiry, under the same keys) that the list hands it and that it hands on to the profile
 * screen, so it reads them as PickPostProfileFragmentArgs does.
 */
typealias PickPostDetailArgs = PickPostProfileFragmentArgs
