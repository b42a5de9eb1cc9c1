/*
 * Reports whether the database file has reached 10 * 1024 * 1024 = 10,485,760 bytes, and throws if
 * the file is absent. The flags live in the companion, so every instance shares them, and they are
 * set from outside this class.
 */
package cache

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import storage.SizeChecker

class LargeFileChecker(private val dbFile: File) : SizeChecker {

    private var lastSize: Long? = null

    override fun isOversized(): Boolean {
        if (!dbFile.exists()) throw Exception("${dbFile.absolutePath} doesn't exist")
        val size = dbFile.length()

        if (lastSize == null) {
            lastSize = size
        }

        // While sizeFlag is set, both branches return false. Both flags are cleared once the size
        // changes from lastSize or drops below the limit.
        return if (sizeFlag.get()) {
            if (size >= 10 * 1024 * 1024 && lastSize == size) {
                // already flagged and the size has not changed since
                false
            } else {
                sizeFlag.set(false)
                resetFlag.set(false)
                lastSize = size
                false
            }
        } else {
            size >= 10 * 1024 * 1024
        }
    }

    companion object {
        val sizeFlag = AtomicBoolean(false)
        val resetFlag = AtomicBoolean(false)
    }
}
