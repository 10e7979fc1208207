/*
 * Turns a flow of back stack entries into a flow of destination pairs. Each pair holds the entry's
 * own destination first, then the destination the NavController reports as current at the moment
 * that entry is collected.
 */
package nl.obleria.npo.luister

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationHistoryMapper(private val upstream: Flow<NavBackStackEntry>, private val activity: MainActivity) : Flow<Pair<NavDestination?, NavDestination?>> {
    override suspend fun collect(collector: FlowCollector<Pair<NavDestination?, NavDestination?>>) {
        upstream.collect {
            val currentDestination = it.destination
            val previousDestination = activity.navController.currentBackStackEntry?.destination

            collector.emit(Pair(currentDestination, previousDestination))
        }
    }
}
