package data

/** A load's state, as the orders screen reads it from its view model. */
class Resource {
    enum class Status { SUCCESS, ERROR, LOADING }
}
