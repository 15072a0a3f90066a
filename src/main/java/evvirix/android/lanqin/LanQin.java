package evvirix.android.lanqin;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evvirix.android.lanqin.codec.Helper;
import evvirix.android.lanqin.db.LanQinDatabase;
import evvirix.android.lanqin.db.LogTextEntity;
import evvirix.android.lanqin.model.Report;
import evvirix.android.lanqin.model.ReportEntity;
import evvirix.android.lanqin.sync.LogDatabaseWriter;
import evvirix.android.lanqin.sync.ReportUploader;

/**
 * The report SDK's entry: start it, record a report into the local log table, upload what is recorded.
 * Calls run on a background thread (Room refuses the main thread).
 */
public class LanQin {
    private static final int PAGE = 50;
    private static LanQinConfig config;
    private static LanQinDatabase db;

    public static synchronized void init(Application app, LanQinConfig c) {
        config = c;
        AppConfig.use(c.server);
        if (db == null) {
            db = LanQinDatabase.Companion.create(app);
        }
    }

    /** Records one report; nothing is kept before the SDK is started. */
    public static synchronized void record(Report report) {
        if (db == null) {
            return;
        }
        ReportEntity entity = report.toEntity(config.appKey, config.channel);
        LogDatabaseWriter.INSTANCE.save(Collections.singletonList(
                new LogTextEntity(null, Helper.INSTANCE.toJson(entity), entity.getTime())), db);
    }

    /** Uploads the recorded reports page by page and deletes each page the server took. */
    public static synchronized void upload() {
        if (db == null) {
            return;
        }
        ObjectMapper mapper = new ObjectMapper();
        while (true) {
            List<LogTextEntity> rows = db.logDao().queryPage(PAGE, 0);
            if (rows.isEmpty()) {
                return;
            }
            List<ReportEntity> reports = new ArrayList<>();
            for (LogTextEntity row : rows) {
                try {
                    reports.add(mapper.readValue(row.getContent(), ReportEntity.class));
                } catch (Exception e) {
                    // An unreadable row is dropped with the page below.
                }
            }
            if (!reports.isEmpty() && ReportUploader.INSTANCE.save(reports) == 0) {
                return;
            }
            db.logDao().deleteAll(rows);
        }
    }
}
