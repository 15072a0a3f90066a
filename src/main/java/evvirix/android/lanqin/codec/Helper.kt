/*
 * Serializes any value to a JSON string with a new Jackson ObjectMapper on each call, and returns
 * an empty string when serialization throws.
 */
package evvirix.android.lanqin.codec

import com.fasterxml.jackson.databind.ObjectMapper

object Helper {
    fun toJson(obj: Any?) : String {
        var ret = ""
        try {
            ret = ObjectMapper().writeValueAsString(obj)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ret
    }
}
