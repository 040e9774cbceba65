/*
 * Lists three presence cases: present now, present before, or none.
 */
package app.posts

enum class PresenceState { PRESENT, PREVIOUSLY, NONE }
