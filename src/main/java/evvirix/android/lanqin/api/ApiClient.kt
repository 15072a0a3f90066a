/*
 * Sends JSON POST requests through one OkHttp client with 15-second connect, write and read
 * timeouts, and turns the replies into HttpResult objects. postJson only builds a Call against the
 * configured base URL. The caller must execute or enqueue that Call, then pass the Response to
 * parseResult.
 */
package evvirix.android.lanqin.api

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import evvirix.android.lanqin.AppConfig

object ApiClient {
    private object ClientFactory {
        @JvmStatic
        fun createClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * Built on first use and then shared by every call, so all requests use the same client.
     */
    private val client: OkHttpClient by lazy {
        ClientFactory.createClient()
    }

    fun postJson(path: String, json: String): Call {
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        // The path is appended verbatim, so either the base URL or the path must supply the
        // separating slash.
        val request = Request.Builder()
            .url("${AppConfig.instance().baseUrl()}$path")
            .post(body)
            .build()
        return client.newCall(request)
    }

    @Throws(IOException::class)
    fun parseResult(resp: Response?): HttpResult {
        // A null response or a non-2xx status yields the default result with code 0, which
        // isSuccess reports as failure.
        if (resp == null || !resp.isSuccessful) {
            return HttpResult()
        }
        // string() reads the whole body, and a missing body becomes an empty string that the parse
        // below must handle.
        val str = resp.body()?.string() ?: ""

        // Falls back to an empty result when the body is not valid JSON
        return try {
            val mapper = ObjectMapper()
            mapper.readValue(str, HttpResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: HttpResult()
    }
}
