package persistence

import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Tells observers which tables of [database] changed. Writes flag a table's row in
 * room_table_modification_log (by [markInvalidated]); [app.tasks.TaskRunner] kind 16 reads the
 * flagged table ids, clears the flags with [cleanupStatement] and notifies each observer in
 * [observerMap] of the ids it watches.
 */
class TableInvalidationTracker(@JvmField val database: SQLiteOpenHelper) {

    /** An observer of the tables with [tableIds]; [onInvalidated] gets the ids that changed. */
    class ObserverWrapper(@JvmField val tableIds: Set<Int>, @JvmField val onInvalidated: (Set<Int>) -> Unit) {
        fun notifyByTableInvalidStatus(invalidatedTableIds: Set<Int>) {
            val changed = tableIds.intersect(invalidatedTableIds)
            if (changed.isNotEmpty()) onInvalidated(changed)
        }
    }

    @JvmField val readWriteLock = ReentrantReadWriteLock()
    @JvmField val pendingRefresh = AtomicBoolean(false)
    @JvmField val observerMap = LinkedHashMap<Any, ObserverWrapper>()
    @JvmField var cleanupStatement: SQLiteStatement? = null

    /** Creates the log table and the cleanup statement once the database opens. */
    fun ensureInitialization(): Boolean {
        val db = database.writableDatabase
        if (!db.isOpen) return false
        if (cleanupStatement == null) {
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        }
        return true
    }

    fun addObserver(key: Any, observer: ObserverWrapper) {
        synchronized(observerMap) { observerMap[key] = observer }
    }

    /** Flags [tableId] as changed; the next refresh reports it. */
    fun markInvalidated(tableId: Int) {
        if (!ensureInitialization()) return
        database.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO room_table_modification_log (table_id, invalidated) VALUES (?, 1)",
            arrayOf<Any>(tableId)
        )
        pendingRefresh.set(true)
    }
}
