/*
 * Checks EventRuleStore.getMatchedRuleType. Rules for an event are searched in the order they were
 * added, and the first rule whose map holds the key gives its value; an unknown key or event gives
 * null. rules is shared static state, so it is cleared after each test.
 */
package app.events

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventRuleStoreTest {

    @After
    fun clear() = EventRuleStore.rules.clear()

    @Test
    fun firstRuleMatchingEventAndKeyGivesItsType() {
        EventRuleStore.rules.add(EventRuleStore.Rule("fb_mobile_purchase", hashMapOf("email" to "1")))
        EventRuleStore.rules.add(EventRuleStore.Rule("fb_mobile_purchase", hashMapOf("email" to "2", "phone" to "3")))

        // Both rules map email, and the earlier one wins, giving 1 rather than 2.
        assertEquals("1", EventRuleStore.getMatchedRuleType("fb_mobile_purchase", "email"))
        // Only the second rule maps phone, so the search goes past a rule that matches the event
        // but lacks the key.
        assertEquals("3", EventRuleStore.getMatchedRuleType("fb_mobile_purchase", "phone"))
        assertNull(EventRuleStore.getMatchedRuleType("fb_mobile_purchase", "name"))
        assertNull(EventRuleStore.getMatchedRuleType("other_event", "email"))
    }
}
