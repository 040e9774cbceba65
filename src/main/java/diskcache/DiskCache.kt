/*
 * Wraps an entry store so that callers read and edit entries by a SHA-256 digest of their string
 * key rather than by the key itself. Each entry exposes two sources: index 0 as metadata and index
 * 1 as data. Snapshots can turn into editors, and editors commit back into snapshots.
 */
package diskcache

import kotlinx.coroutines.scheduling.b_2
import ox.f_2
import ox.i_2
import ox.r_2
import ox.x_2

class DiskCache(
    maxSize: Long,
    directory: x_2,
    fileSystem: r_2,
    dispatcher: b_2,
) : Cache {
    override val fileSystem: i_2 = fileSystem
    private val cache = EntryStore(fileSystem, directory, dispatcher, maxSize)

    override fun get(key: String): SnapshotEntry? {
        // get and edit hash identically, so an entry written through edit is found again by get
        // with the same key.
        val hashedKey = f_2.a_2.c(key).h("SHA-256").m()
        val snapshot = cache.get(hashedKey) ?: return null
        return SnapshotEntry(snapshot)
    }

    override fun edit(key: String): EditorEntry? {
        val hashedKey = f_2.a_2.c(key).h("SHA-256").m()
        val editor = cache.edit(hashedKey) ?: return null
        return EditorEntry(editor)
    }

    class SnapshotEntry(
        private val snapshot: EntryStore.Snapshot,
    ) : Cache.Snapshot {
        override val metadata: x_2
            get() = snapshot.getSource(0)
        override val data: x_2
            get() = snapshot.getSource(1)

        override fun openEditor(): EditorEntry? {
            val editor = with(snapshot.store) {
                synchronized(this) {
                    // Closing and re-editing happen under the store's lock, so no other store
                    // operation can run between them; a null from edit makes openEditor return
                    // null.
                    snapshot.close()
                    edit(snapshot.entry.key)
                }
            } ?: return null
            return EditorEntry(editor)
        }

        override fun close() {
            snapshot.close()
        }
    }

    class EditorEntry(
        private val editor: EntryStore.Editor,
    ) {
        val metadata: x_2
            get() = editor.getSource(0)
        val data: x_2
            get() = editor.getSource(1)

        fun commit(): SnapshotEntry? {
            val snapshot = with(editor.store) {
                synchronized(this) {
                    // Completing successfully before the lookup, inside the same lock, means the
                    // returned snapshot reads the just-committed values.
                    editor.complete(success = true)
                    get(editor.entry.key)
                }
            } ?: return null
            return SnapshotEntry(snapshot)
        }

        fun abort() {
            editor.complete(success = false)
        }
    }
}
