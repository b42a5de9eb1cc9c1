// Part of the stand-in backend: draws the QR code of a bonus card's code, for local runs and tests.
package stubs.backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * A version 1 QR code (21 × 21 modules, error correction level L, byte mode, mask 0) of a text of
 * up to 17 bytes, drawn as a black-on-white PNG.
 */
internal object QrCode {
    private const val SIZE = 21
    private const val DATA_CODEWORDS = 19
    private const val EC_CODEWORDS = 7
    /** Pixels a module. */
    private const val SCALE = 8

    /** The PNG of [text]'s code, with the four-module quiet zone. */
    fun png(text: String): ByteArray {
        val dark = modules(text.toByteArray(Charsets.UTF_8))
        val side = (SIZE + 8) * SCALE
        val raw = ByteArrayOutputStream()
        for (py in 0 until side) {
            raw.write(0) // filter: none
            for (px in 0 until side) {
                val x = px / SCALE - 4
                val y = py / SCALE - 4
                raw.write(if (x in 0 until SIZE && y in 0 until SIZE && dark[y][x]) 0 else 255)
            }
        }
        val idat = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }.toByteArray()
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(side); writeInt(side); write(byteArrayOf(8, 0, 0, 0, 0)) } }.toByteArray()
        val png = ByteArrayOutputStream()
        png.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(png, "IHDR", header) // grey, 8 bits a pixel
        chunk(png, "IDAT", idat)
        chunk(png, "IEND", ByteArray(0))
        return png.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val body = type.toByteArray(Charsets.US_ASCII) + data
        val crc = CRC32().apply { update(body) }.value.toInt()
        DataOutputStream(out).apply { writeInt(data.size); write(body); writeInt(crc) }
    }

    /** The dark modules, [row][column]. */
    private fun modules(data: ByteArray): Array<BooleanArray> {
        require(data.size <= DATA_CODEWORDS - 2) { "A version 1 code holds up to ${DATA_CODEWORDS - 2} bytes" }
        val dark = Array(SIZE) { BooleanArray(SIZE) }
        val fixed = Array(SIZE) { BooleanArray(SIZE) }
        fun set(x: Int, y: Int, on: Boolean) { dark[y][x] = on; fixed[y][x] = true }

        // Finder patterns with their light separators, timing patterns, the dark module.
        for ((cx, cy) in listOf(3 to 3, SIZE - 4 to 3, 3 to SIZE - 4)) {
            for (dy in -4..4) for (dx in -4..4) {
                val x = cx + dx
                val y = cy + dy
                if (x in 0 until SIZE && y in 0 until SIZE) set(x, y, maxOf(Math.abs(dx), Math.abs(dy)).let { it != 2 && it != 4 })
            }
        }
        for (i in 8 until SIZE - 8) { set(6, i, i % 2 == 0); set(i, 6, i % 2 == 0) }

        // Format: level L (01), mask 0, with its BCH bits, masked; both copies.
        val format = 0b01000
        var rem = format
        repeat(10) { rem = (rem shl 1) xor ((rem ushr 9) * 0x537) }
        val bits = ((format shl 10) or rem) xor 0x5412
        fun bit(i: Int) = ((bits ushr i) and 1) != 0
        for (i in 0..5) set(8, i, bit(i))
        set(8, 7, bit(6)); set(8, 8, bit(7)); set(7, 8, bit(8))
        for (i in 9 until 15) set(14 - i, 8, bit(i))
        for (i in 0 until 8) set(SIZE - 1 - i, 8, bit(i))
        for (i in 8 until 15) set(8, SIZE - 15 + i, bit(i))
        set(8, SIZE - 8, true)

        // Codewords: byte mode, count, data, terminator, padding; then the error correction.
        val stream = ArrayList<Boolean>()
        fun put(value: Int, count: Int) { for (i in count - 1 downTo 0) stream += ((value ushr i) and 1) != 0 }
        put(0b0100, 4)
        put(data.size, 8)
        data.forEach { put(it.toInt() and 0xFF, 8) }
        put(0, minOf(4, DATA_CODEWORDS * 8 - stream.size))
        while (stream.size % 8 != 0) stream += false
        var pad = 0xEC
        while (stream.size < DATA_CODEWORDS * 8) { put(pad, 8); pad = pad xor 0xEC xor 0x11 }
        val codewords = IntArray(DATA_CODEWORDS) { i -> (0 until 8).fold(0) { acc, b -> (acc shl 1) or if (stream[i * 8 + b]) 1 else 0 } }
        val all = codewords + errorCorrection(codewords)

        // Two-module columns from the right, up and down in turn, past the timing column; mask 0.
        var index = 0
        var right = SIZE - 1
        while (right >= 1) {
            if (right == 6) right = 5
            for (vert in 0 until SIZE) for (j in 0..1) {
                val x = right - j
                val y = if (((right + 1) and 2) == 0) SIZE - 1 - vert else vert
                if (fixed[y][x]) continue
                val on = index < all.size * 8 && ((all[index / 8] ushr (7 - index % 8)) and 1) != 0
                index++
                dark[y][x] = on xor ((x + y) % 2 == 0)
            }
            right -= 2
        }
        return dark
    }

    /** Reed-Solomon remainder over GF(256) with the polynomial 0x11D. */
    private fun errorCorrection(data: IntArray): IntArray {
        fun mul(a: Int, b: Int): Int {
            var z = 0
            for (i in 7 downTo 0) { z = (z shl 1) xor ((z ushr 7) * 0x11D); z = z xor (((b ushr i) and 1) * a) }
            return z
        }
        val divisor = IntArray(EC_CODEWORDS).also { it[EC_CODEWORDS - 1] = 1 }
        var root = 1
        repeat(EC_CODEWORDS) {
            for (j in divisor.indices) {
                divisor[j] = mul(divisor[j], root)
                if (j + 1 < divisor.size) divisor[j] = divisor[j] xor divisor[j + 1]
            }
            root = mul(root, 2)
        }
        val result = IntArray(EC_CODEWORDS)
        for (b in data) {
            val factor = b xor result[0]
            System.arraycopy(result, 1, result, 0, EC_CODEWORDS - 1)
            result[EC_CODEWORDS - 1] = 0
            for (i in result.indices) result[i] = result[i] xor mul(divisor[i], factor)
        }
        return result
    }
}
