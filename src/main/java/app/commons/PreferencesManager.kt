/*
 * Exposes app settings from two stores: DataStore preferences as flows for the order badge count
 * and the two optimizer banner flags, and SharedPreferences for the selected vehicle and analytics
 * switch. Each flow wraps dataStore.data in a small Flow whose collector maps every Preferences
 * snapshot to one value, falling back to 0 or false when the key is absent. Badge writes go
 * through dataStore.edit with UpdateBadgeOrderCountAction. optimizerBannerShownBefore is a plain
 * field of this instance.
 */
package app.commons

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesManager(
    val prefs: SharedPreferences,
    val dataStore: DataStore<Preferences>
) {
    /**
     * These keys are shared with the update actions, which write the same entries that these flows
     * read.
     */
    object Keys {
        val badgeOrderCountKey = intPreferencesKey("KEY_BADGE_ORDER_COUNT")
        val optimizerBannerKey = booleanPreferencesKey("KEY_OPTIMIZER_BANNER")
        val optimizerBannerAcknowledgedKey =
            booleanPreferencesKey("KEY_OPTIMIZER_BANNER_USER_ACKNOWLEDGE")
    }

    val badgeOrderCountFlow: Flow<Int> = dataStore.data
        .run { BadgeCountFlow(this) }

    val optimizerBannerFlow: Flow<Boolean> = dataStore.data
        .run { OptimizerBannerFlow(this) }

    val acknowledgeOptimizerBannerFlow: Flow<Boolean> = dataStore.data
        .run { AcknowledgeOptimizerBannerFlow(this) }

    /**
     * Both arguments go to the action, where a non-null count wins over increment; with both null
     * the edit changes nothing.
     */
    suspend fun updateNavigationBadgeOrderCount(badgeCount: Int? = null, increment: Boolean? = null) {
        dataStore.edit(UpdateBadgeOrderCountAction(badgeCount, increment))
    }

    fun getSelectedVehicle(): String {
        // The elvis covers the nullable platform return type as well as the default, so callers
        // always get a non-null vehicle.
        return prefs.getString("KEY_SELECTED_VEHICLE", "BIKE") ?: "BIKE"
    }

    fun isAnalyticsEnabled(): Boolean {
        return prefs.getBoolean("KEY_ANALYTICS_ENABLED", true)
    }

    private class BadgeCountFlow(
        private val flow: Flow<Preferences>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(BadgeCountCollector(collector))
        }

        private class BadgeCountCollector(
            private val collector: FlowCollector<Int>
        ) : FlowCollector<Preferences> {
            /**
             * A missing count reads as 0, so collectors see 0 until a first write.
             */
            override suspend fun emit(value: Preferences) = collector.emit(value[Keys.badgeOrderCountKey] ?: 0)
        }
    }

    private class OptimizerBannerFlow(
        private val flow: Flow<Preferences>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(OptimizerBannerCollector(collector))
        }

        private class OptimizerBannerCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) = collector.emit(
                value[Keys.optimizerBannerKey] ?: false
            )
        }
    }

    private class AcknowledgeOptimizerBannerFlow(
        private val flow: Flow<Preferences>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(AcknowledgeOptimizerBannerCollector(collector))
        }

        private class AcknowledgeOptimizerBannerCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) = collector.emit(
                value[Keys.optimizerBannerAcknowledgedKey] ?: false
            )
        }
    }

    /**
     * Lives only in this instance's memory and starts false for every new manager.
     */
    var optimizerBannerShownBefore: Boolean = false
}
