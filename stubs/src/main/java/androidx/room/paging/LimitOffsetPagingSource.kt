/*
 * Stand-in for room-paging's LimitOffsetPagingSource (androidx.room:room-paging 2.6.x is not on Maven
 * Central): the class that Room's generated DAO code extends when a query returns a PagingSource. It
 * pages through the DAO's query with LIMIT / OFFSET on Room's query executor, and invalidates itself
 * when a table of the query changes, so that Paging loads a fresh source.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    override val jumpingSupported: Boolean get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(observer)
            val total = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { it.moveToFirst(); it.getInt(0) }
            val key = params.key ?: 0
            // A page before the key ends at the key; the others start there.
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else minOf(key, total)
            val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
            val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", limit, offset) { convertRows(it) }
            val next = offset + rows.size
            if (invalid) LoadResult.Invalid()
            else LoadResult.Page(rows, if (offset > 0) offset else null, if (next < total) next else null, offset, total - next)
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    private fun <T> query(sql: String, vararg limits: Int, read: (Cursor) -> T): T {
        val args = sourceQuery.argCount
        val statement = RoomSQLiteQuery.acquire(sql, args + limits.size)
        statement.copyArgumentsFrom(sourceQuery)
        limits.forEachIndexed { i, value -> statement.bindLong(args + i + 1, value.toLong()) }
        try {
            return db.query(statement).use(read)
        } finally {
            statement.release()
        }
    }
}
