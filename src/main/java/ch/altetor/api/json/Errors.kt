package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsed by ErrorsJsonAdapter, which assigns errors only when the key is present.
 */
@JsonClass(generateAdapter = true)
class Errors : Iterable<Errors.Error> {
    /**
     * List of errors.
     */
    @Json(name = "errors")
    var errors: List<Error>? = emptyList()

    /**
     * A null list iterates as empty, so callers can loop without a null check.
     */
    override fun iterator(): Iterator<Error> = (errors ?: emptyList()).iterator()

    /**
     * Returns true if this contains one or more error has the given code.
     */
    fun hasErrors(vararg errorCodes: Int): Boolean = errors?.any { (it.code ?: -1) in errorCodes } ?: false

    /**
     * Properties are mutable with null defaults, so the adapter assigns only the keys the response
     * contains and the rest stay null.
     */
    @JsonClass(generateAdapter = true)
    class Error {
        /**
         * A unique error code.
         */
        @Json(name = "code")
        var code: Int? = null

        /**
         * A short, human-readable title of the error.
         */
        @Json(name = "title")
        var title: String? = null

        /**
         * A human-readable explanation specific to this error.
         */
        @Json(name = "detail")
        var detail: String? = null

        /**
         * Non-standard meta-information about the error. May contain additional data according to the error type.
         */
        @Json(name = "meta")
        var meta: Map<String, Any?>? = null

        /**
         * These codes are plain ints compared with the code parsed from the response, so unknown
         * server codes still parse. They are neither contiguous nor in order: 19 is declared late,
         * 44 comes before 43, and there are gaps at 38, 39, 42, 45 and 48. The value 1337 sits far
         * outside the rest. Don't renumber by position.
         */
        companion object {
            /**
             * Undefined error.
             */
            const val ERROR_UNKNOWN = 0

            /**
             * Route not found.
             */
            const val ERROR_ROUTE_NOT_FOUND = 1

            /**
             * Record not found.
             */
            const val ERROR_RECORD_NOT_FOUND = 2

            /**
             * Access denied.
             *
             * This is thrown when a user doesn't have the permissions to
             * access the resource.
             */
            const val ERROR_ACCESS_DENIED = 3

            /**
             * Authentication failed.
             *
             * This is thrown when a user doesn't have been authenticated.
             */
            const val ERROR_AUTHENTICATION_FAILED = 4

            /**
             * Record not saved.
             *
             * This is thrown when data validation failed.
             */
            const val ERROR_RECORD_NOT_SAVED = 5

            /**
             * Cart is empty.
             *
             * This is thrown while trying to order with an empty cart.
             */
            const val ERROR_CART_EMPTY = 6

            /**
             * Invalid argument.
             *
             * This is thrown when an argument is missing
             * or doesn't match validation criteria.
             */
            const val ERROR_ARGUMENT_ERROR = 7

            /**
             * Payment already done.
             */
            const val ERROR_PAYMENT_ALREADY_DONE = 8

            /**
             * Address missing.
             *
             * This is thrown when a user order without address.
             */
            const val ERROR_ADDRESS_MISSING = 9

            /**
             * Bad password.
             *
             * This is thrown when a user provides the wrong password.
             */
            const val ERROR_BAD_PASSWORD = 10

            /**
             * FB account already linked.
             *
             * This is thrown when a user tries to login with FB
             * but this FB account is already linked with another account.
             */
            const val ERROR_FACEBOOK_ACCOUNT_ALREADY_LINKED = 11

            /**
             * User bad email.
             */
            const val ERROR_USER_BAD_EMAIL = 12

            /**
             * User bad pseudo.
             */
            const val ERROR_USER_BAD_PSEUDO = 13

            /**
             * User bad password.
             */
            const val ERROR_USER_BAD_PASSWORD = 14

            /**
             * API is unavailable.
             *
             * This is thrown when an API is temporarily not accessible.
             */
            const val ERROR_API_UNAVAILABLE = 15

            /**
             * App version too old.
             *
             * This is thrown when an user is using an old version of the app.
             */
            const val ERROR_APP_VERSION_TOO_OLD = 16

            /**
             * Maintenance mode.
             */
            const val ERROR_MAINTENANCE = 17

            /**
             * User email is already taken.
             */
            const val ERROR_USER_EMAIL_TAKEN = 18

            /**
             * Cart max item
             */
            const val ERROR_CART_MAX_ITEM = 20

            /**
             * Cart already ordered
             */
            const val ERROR_CART_ALREADY_ORDERED = 21

            /**
             * Cart stock reserved
             */
            const val ERROR_CART_STOCK_RESERVED = 22

            /**
             * Record cannot be deleted
             */
            const val ERROR_RECORD_CANNOT_BE_DELETED = 23

            /**
             * Record cannot be cancelled
             */
            const val ERROR_RECORD_CANNOT_BE_CANCELLED = 24

            /**
             * Cart sold out
             */
            const val ERROR_CART_SOLD_OUT = 25

            /**
             * Train closed
             */
            const val ERROR_TRAIN_CLOSED = 26

            /**
             * Cart already completed
             */
            const val ERROR_CART_ALREADY_COMPLETED = 27

            /**
             * Need to accept option
             */
            const val ERROR_NEED_TO_ACCEPT_OPTION = 28

            /**
             * Cannot add stock reserved to classic cart
             */
            const val ERROR_CANNOT_ADD_STOCK_RESERVED_TO_CLASSIC_CART = 29

            /**
             * Need two factor authentication
             */
            const val ERROR_NEED_TWO_FACTOR_AUTHENTICATION = 30

            /**
             * Card id missing
             */
            const val ERROR_CARD_ID_MISSING = 31

            /**
             * Cannot pay by alias
             */
            const val ERROR_CANNOT_PAY_BY_ALIAS = 32

            /**
             * Phone validation code is not valid
             */
            const val ERROR_PHONE_VALIDATION_CODE_NOT_VALID = 33

            /**
             * Cannot change shipping address
             */
            const val ERROR_CANNOT_CHANGE_SHIPPING_ADDRESS = 34

            /**
             * Cart add items overflow
             */
            const val ERROR_CART_ADD_ITEMS_OVERFLOW = 35

            /**
             * Cart add zero item
             */
            const val ERROR_CART_ADD_ZERO_ITEMS = 36

            /**
             * Cart negative number of items
             */
            const val ERROR_CART_NEGATIVE_NUMBER_OF_ITEMS = 37

            /**
             * Check order failed
             */
            const val ERROR_CHECK_ORDER_FAILED = 40

            /**
             * Comment need phone authentication
             */
            const val ERROR_COMMENT_NEED_PHONE_AUTHENTICATION = 41

            /**
             * Account locked
             */
            const val ERROR_ACCOUNT_LOCKED = 44

            /**
             * Order already requested
             */
            const val ERROR_ORDER_ALREADY_REQUESTED = 43

            /**
             * Min sellable not reached
             */
            const val ERROR_MIN_SELLABLE_NOT_REACHED = 46

            /**
             * User delete account already requested
             */
            const val ERROR_USER_DELETE_ACCOUNT_REQUESTED = 47

            /**
             * Comment need email authentication
             */
            const val ERROR_COMMENT_NEED_EMAIL_AUTHENTICATION = 49

            /**
             * Queue-It token stolen
             */
            const val ERROR_QUEUE_IT_TOKEN_STOLEN = 91

            /**
             * Queue-It token expired
             */
            const val ERROR_QUEUE_IT_TOKEN_EXPIRED = 92

            /**
             * Queue-It token used on other offer
             */
            const val ERROR_QUEUE_IT_TOKEN_USED_ON_OTHER_OFFER = 93

            /**
             * Queue-It token not present
             */
            const val ERROR_QUEUE_IT_TOKEN_NOT_PRESENT = 94

            /**
             * Queue-It token not valid
             */
            const val ERROR_QUEUE_IT_TOKEN_NOT_VALID = 95

            /**
             * Offer already ordered.
             */
            const val ERROR_OFFER_ALREADY_ORDERED = 19

            /**
             * Retry later: Backend is overloaded.
             */
            const val ERROR_RETRY_LATER_BACKEND_IS_OVERLOADED = 1337
        }

        /**
         * Missing fields print as "null". For example, code 4, title "Denied" and no detail or
         * meta gives "#4 Denied: null null".
         */
        override fun toString(): String = "#$code $title: $detail $meta"
    }
}
