/*
 * Converts a Bundle into a map of its byte-array entries, and copies such a map back into a
 * Bundle. Keys holding null or a non-byte-array value are skipped, and a null Bundle yields an
 * empty map.
 */
package bundlemap

import android.os.Bundle

object BundleByteMapper {
    @JvmStatic
    fun toByteArrayMap(input: Bundle?): Map<String, ByteArray> {
        val map = HashMap<String, ByteArray>()
        input?.keySet()?.forEach { key ->
            val value = input.getByteArray(key)
            if (value != null) map[key] = value
        }
        return map
    }

    @JvmStatic
    fun toBundle(input: Map<String, ByteArray>) = Bundle(input.size).apply {
        input.forEach { (key, value) -> putByteArray(key, value) }
    }
}
