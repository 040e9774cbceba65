/*
 * Keeps the restrictive data rules from the fetched app settings in memory and answers which rule
 * value applies to an event name and parameter key. loadRules rebuilds the shared rules list and
 * processEventNames set from the settings JSON. getMatchedRuleType scans a copy of that list, so
 * it returns null until a load has stored rules. Both methods return early when the crash shield
 * flags this object, and pass non-Exception throwables to it.
 */
package app.events

import android.util.Log

import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object EventRuleStore {
    val TAG: String = EventRuleStore::class.java.canonicalName
    /**
     * Holds one Rule per settings key that carries a restrictive_param object, and is replaced as
     * a whole by each load that reaches the parse.
     */
    val rules: ArrayList<Rule> = ArrayList<Rule>()
    var loaded: Boolean = false
    /**
     * Settings keys whose rule JSON has a process_event_name entry, whatever its value; the
     * copy-on-write set lets readers iterate while a reload clears and refills it.
     */
    val processEventNames = CopyOnWriteArraySet<String>()
    fun loadRules() {
        // Leaves the current rules and names untouched when the crash shield reports this object.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val appId: String = FacebookSdk.getApplicationId()
            val queryAppSettings: FetchedAppSettings? = FetchedAppSettingsManager.queryAppSettings(appId, false)
            if (null == queryAppSettings) {
                return
            }
            val restRules: String? = queryAppSettings.restrictiveDataSetting
            // A missing or empty setting returns before clearing, so rules from an earlier load
            // stay in place.
            if (null == restRules || restRules.isEmpty()) {
                return
            }
            val restRulesJSON = JSONObject(restRules)
            // Clearing happens only after the JSON parse succeeds, so malformed settings keep the
            // previous rules; a failure inside the loop below leaves a partly rebuilt list.
            rules.clear()
            processEventNames.clear()
            for (key in restRulesJSON.keys()) {
                val ruleJSON: JSONObject? = restRulesJSON.getJSONObject(key)
                if (null != ruleJSON) {
                    val restrictiveParams: JSONObject? = ruleJSON.optJSONObject("restrictive_param")
                    val tmpRule = Rule(key, HashMap())
                    if (null != restrictiveParams) {
                        tmpRule.restrictiveParams = Utility.convertJSONObjectToStringMap(restrictiveParams)
                        // A key without a restrictive_param object is not stored as a rule, but it
                        // can still be added to processEventNames below.
                        rules.add(tmpRule)
                    }
                    if (ruleJSON.has("process_event_name")) {
                        processEventNames.add(key)
                    }
                }
            }
        } catch (ex: Exception) {
            return
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return
        }
    }

    fun getMatchedRuleType(eventName: String?, key: String?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            // Iterates a shallow copy, so clearing the shared list during the scan does not change
            // what is scanned. With settings {"purchase":{"restrictive_param":{"email":"1"}}}, the
            // pair ("purchase","email") returns "1" and every other pair returns null.
            for (rule in rules.clone() as ArrayList<Rule>) {
                if (null != rule && eventName == rule.eventName) {
                    val restrictiveParams: Set<String> = rule.restrictiveParams.keys
                    for (restrictiveParam in restrictiveParams) {
                        if (key == restrictiveParam) {
                            return rule.restrictiveParams.get(restrictiveParam)
                        }
                    }
                }
            }
            null
        } catch (e: java.lang.Exception) {
            Log.w(TAG, "getMatchedRuleType failed", e)
            null
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            null
        }
    }

    class Rule(
        val eventName: String?,
        restrictiveParams: HashMap<String, String>
    ) {
        var restrictiveParams: Map<String, String> = restrictiveParams
    }
}
