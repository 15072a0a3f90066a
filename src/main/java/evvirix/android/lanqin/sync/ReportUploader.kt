/*
 * Uploads report entities as one JSON array POSTed to /report/save and returns the count sent when
 * the parsed response reports success.
 */
package evvirix.android.lanqin.sync

import evvirix.android.lanqin.api.ApiClient
import evvirix.android.lanqin.model.ReportEntity
import evvirix.android.lanqin.codec.Helper

object ReportUploader {
    fun save(entities: List<ReportEntity>): Int {
        var ret = 0
        try {
            val json = Helper.toJson(entities)
            val response = ApiClient.postJson("/report/save", json).execute()
            val r = ApiClient.parseResult(response)
            if (r.isSuccess()) {
                // The count is all-or-nothing: success counts every entity, while a failed result
                // or any exception leaves 0.
                ret = entities.size
            }
        } catch (ex: Exception) {
        }
        return ret
    }
}
