/*
 * Holds two tables of MasterSwitch instances, single and grouped, each keyed by an outer id and
 * then by a settings id. It also holds a map from each group id to the single ids listed under it.
 * Lookups create a switch seeded from the settings' current value only when none exists yet.
 * bindListeners attaches listeners only to the entries present when it runs, so it has to come
 * after creation. getSwitchStates reports the single table row by row.
 */
package consent.toggle

import app.ui.content.Decision
import app.ui.content.SwitchSettings
import com.usercentrics.sdk.models.settings.a_2

class SwitchRegistryImpl : SwitchRegistry {
    private val groupedSwitches = LinkedHashMap<String, HashMap<String, SwitchGroup>>()
    private val childLinks = LinkedHashMap<String, ArrayList<String>>()
    private val singleSwitches = LinkedHashMap<String, HashMap<String, SwitchGroup>>()

    override fun getOrCreateSwitch(id: String, switchSettings: SwitchSettings): SwitchGroup {
        return getOrCreate(singleSwitches, id, switchSettings)
    }

    override fun getOrCreateGroup(cardUI: a_2): SwitchGroup? {
        // A null d makes this return null. With no entries in g, the card becomes a single switch
        // under a.
        val settings = cardUI.d ?: return null
        val groupViews = cardUI.g
        val id = cardUI.a

        if (groupViews.isNullOrEmpty()) {
            return getOrCreateSwitch(id, settings)
        } else {
            // Each listed entry gets its own single switch, and its id is recorded under this
            // card's id. A repeated call replaces the earlier list.
            val links = ArrayList<String>()

            for (view in groupViews) {
                getOrCreateSwitch(view.a, view.b)
                links.add(view.a)
            }

            childLinks[id] = links

            return getOrCreate(groupedSwitches, id, settings)
        }
    }

    override fun bindListeners() {
        for (entry in groupedSwitches) {
            for (switch in entry.value) {
                // A group change sets the single switch stored under the same inner key in each
                // linked row, and rows lacking that key are skipped. Example: group G with key k
                // linked to A and B sets singleSwitches[A][k] and singleSwitches[B][k].
                switch.value.setListener(fun(state: Boolean) {
                    val groupId = entry.key
                    val swId = switch.key
                    val linkedSingles = childLinks[groupId] ?: return

                    for (childId in linkedSingles) {
                        val single = singleSwitches[childId]?.get(swId) ?: continue
                        single.currentState = state
                    }
                })
            }
        }

        for (entry in singleSwitches) {
            for (switch in entry.value) {
                switch.value.setListener(fun(state: Boolean) {
                    val groupId = entry.key
                    val switchId = switch.key
                    singleSwitches[groupId]?.get(switchId)?.currentState = state

                    // Picks the first group, in insertion order, whose links include this row's
                    // id. A single switch that belongs to no group stops here.
                    val group = childLinks
                        .asSequence()
                        .firstOrNull { it.value.contains(groupId) }
                        ?.key ?: return

                    val groupViews = groupedSwitches[group]
                    val singleIds = childLinks[group]
                    // The group is on when any switch in any linked row is on: rows A={x:false}
                    // and B={y:true} give true. A missing row counts as off, and a null result
                    // sets the group switches off.
                    val groupState = singleIds?.any {
                        val jobs = singleSwitches[it]?.values ?: return@any false
                        jobs.any { job -> job.currentState }
                    }

                    // Setting a MasterSwitch's state does not call its own listener, since only a
                    // linked child's forwarder does that, so this does not loop back into the
                    // group listener.
                    groupViews?.forEach {
                        it.value.currentState = groupState == true
                    }
                })
            }
        }
    }

    override fun getSwitchStates(): ArrayList<Decision> {
        // Gives one Decision per outer id, in insertion order, mapping each inner key to its
        // current state.
        val switches = ArrayList<Decision>(singleSwitches.size)

        for (single in singleSwitches) {
            val switchId = single.key
            val switchData = single.value
            val switchPairs = ArrayList<Pair<String, Boolean>>(switchData.size)

            for (switch in switchData) {
                switchPairs.add(switch.key to switch.value.currentState)
            }

            switches.add(Decision(switchId, switchPairs.toMap()))
        }

        return switches
    }

    fun clear() {
        // Links are dropped, then every stored switch in both tables is disposed, and only then
        // are the tables emptied.
        childLinks.clear()

        for (row in groupedSwitches.values) {
            for (switch in row.values) {
                switch.dispose()
            }
        }

        for (row in singleSwitches.values) {
            for (switch in row.values) {
                switch.dispose()
            }
        }

        groupedSwitches.clear()
        singleSwitches.clear()
    }

    companion object {
        private fun getOrCreate(
            set: LinkedHashMap<String, HashMap<String, SwitchGroup>>,
            groupId: String,
            switchSettings: SwitchSettings
        ): SwitchGroup {
            val row = set[groupId]

            // A missing row is created holding just this switch. Otherwise the switch is looked up
            // by settings id and made only if absent, so repeating the same ids returns the first
            // switch and ignores the new current value.
            return if (row == null) {
                val switch = MasterSwitch(switchSettings.currentValue)
                set[groupId] = hashMapOf(switchSettings.id to switch)

                switch

            } else {
                row.getOrPut(switchSettings.id) { MasterSwitch(switchSettings.currentValue) }
            }
        }
    }
}
