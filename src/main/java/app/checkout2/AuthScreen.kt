/*
 * Lists three screen choices. `BottomSheetContent` holds a nullable value of this type and draws
 * nothing when it is null.
 */
package app.checkout2

enum class AuthScreen {
    LOGIN, REGISTER, ADVANTAGES
}
