/*
 * Hashes a string's UTF-8 bytes with SHA-1 and renders the digest as lowercase hex, returning an
 * empty string if hashing throws.
 */
package evvirix.android.lanqin.codec

import java.nio.charset.Charset
import java.security.MessageDigest

object Sha1Hasher {
    fun sha1(content: String) : String {
        var r : ByteArray? = null
        try {
            val md = MessageDigest.getInstance("SHA-1")
            md.update(content.toByteArray(Charset.forName("UTF-8")))
            r = md.digest()
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
        return r?.let { toHex(it) } ?: ""
    }

    private fun toHex(ba: ByteArray) : String {
        val sb = StringBuilder()
        for ((i, b) in ba.withIndex()) {
            // Masking with 255 turns the signed byte into 0..255, so -1 becomes 255 and prints as
            // "ff", and padStart makes 10 print as "0a".
            val bi = ba[i].toInt() and 255
            sb.append(bi.toString(16).padStart(2, '0'))
        }
        return sb.toString()
    }
}
