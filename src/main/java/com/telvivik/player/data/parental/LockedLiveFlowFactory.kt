/*
 * Feeds a collector the locked live category keys. When the lock is off, it sends one empty set.
 * Otherwise it forwards each list of locked LIVE categories from the DAO, turned into a key set by
 * UniqueKeyCollector.
 */
package com.telvivik.player.data.parental

import com.telvivik.player.data.local.dao.CategoryDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class LockedLiveFlowFactory(private val categoryDao: CategoryDao) {
    suspend operator fun invoke(collector: FlowCollector<Set<String>>, enabled: Boolean) {
        val source: Flow<Set<String>> = if (!enabled) flowOf(emptySet())
        else flow {
            categoryDao.getLockedCategories(ParentalLockRepository.LIVE).collect(UniqueKeyCollector(this))
        }
        collector.emitAll(source)
    }
}
