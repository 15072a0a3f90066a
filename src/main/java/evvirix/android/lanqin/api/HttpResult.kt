/*
 * Holds a server reply's numeric code and message; only code 1 counts as success, so the default 0
 * means failure.
 */
package evvirix.android.lanqin.api

data class HttpResult(
    var code: Int = 0,
    var msg: String = "",
) {

    fun isSuccess(): Boolean {
        return code == 1
    }

    override fun toString(): String {
        return "LanQinHttpResult(code=$code, msg=$msg)"
    }

    companion object
}
