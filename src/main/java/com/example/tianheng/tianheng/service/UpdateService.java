/*
 * Downloads an APK from the "apkUrl" intent extra into a downloads folder, shows progress in a
 * custom notification, and opens the package installer when done. onStartCommand resolves the
 * target file, shows the notification, and runs downloadFile on a new thread. That thread reports
 * back by sending message 3 on success or 1 on failure to the main-thread handler, which updates
 * the notification, installs on success, and stops the service in every case.
 * showDownloadNotification must run before any progress update, because it creates remoteViews and
 * notification and initializes notificationManager, which updateProgress and the handler use
 * directly.
 */
package com.example.tianheng.tianheng.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.util.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    /**
     * When above zero, downloadFile adds a Range header that starts the transfer at this byte
     * offset.
     */
    int resumeOffset = 0;
    /**
     * Running total of bytes written, and also downloadFile's return value; downloadFile never
     * resets it, so it keeps growing across calls on the same instance.
     */
    long bytesDownloaded = 0;
    /**
     * Content length reported by the response, or -1 when the server sends none; progress updates
     * are then skipped.
     */
    int totalBytes = 0;
    private File apkFile;

    public int onStartCommand(Intent intent, int flags, int startId) {
        apkUrl = intent != null ? intent.getStringExtra("apkUrl") : null;
        // A null intent, as on a sticky restart, or a missing or empty URL stops the service
        // immediately.
        if (intent != null && apkUrl != null && !TextUtils.isEmpty(apkUrl)) {
            try {
                downloadDir = AppUtil.getFileRootPath(this) + "/downloads/";
                // The name is the text after the last '/'. A URL ending in /files/app.apk gives
                // app.apk, while one ending in /get?id=7 gives get?id=7, which lacks .apk and is
                // replaced by the package name plus .apk.
                fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
                if (fileName == null || TextUtils.isEmpty(fileName) || !fileName.contains(".apk")) {
                    fileName = getPackageName() + ".apk";
                }

                // mkdir creates only the last directory level. If its parent is missing,
                // createNewFile below throws IOException, which shows a failure toast and stops
                // the service.
                apkFile = new File(downloadDir);
                if (!apkFile.exists()) {
                    apkFile.mkdir();
                }

                apkFile = new File(apkFile, fileName);
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }

                showDownloadNotification();

                Toast.makeText(getApplicationContext(), "开始下载", Toast.LENGTH_SHORT).show();

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Any positive byte count means success; zero bytes or a thrown
                            // exception both report failure.
                            if (downloadFile(apkUrl, apkFile) > 0) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }).start();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        } else {
            stopSelf();
        }
        // The default implementation returns START_STICKY, so the system may restart the service
        // with a null intent, which the else branch above stops.
        return super.onStartCommand(intent, flags, startId);
    }

    private String apkUrl;
    private String fileName = "";
    private String downloadDir = "";
    private int notificationId = 164437;
    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;

    /**
     * Created while the service is constructed on the main thread, so messages from the download
     * thread are handled there. Cases 1 and 2 show the same failure text; case 3 fills the bar,
     * shows completion and starts the install.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    remoteViews.setViewVisibility(R.id.updateProgress, View.GONE);
                    remoteViews.setViewVisibility(R.id.updateFinish, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.updateFinish, "下载失败");
                    notificationManager.notify(notificationId, notification);
                    break;
                case 2:
                    remoteViews.setViewVisibility(R.id.updateProgress, View.GONE);
                    remoteViews.setViewVisibility(R.id.updateFinish, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.updateFinish, "下载失败");
                    notificationManager.notify(notificationId, notification);
                    break;
                case 3:
                    updateProgress(100, 100);

                    remoteViews.setViewVisibility(R.id.updateProgress, View.GONE);
                    remoteViews.setViewVisibility(R.id.updateFinish, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.updateFinish, "下载完成");
                    notificationManager.notify(notificationId, notification);
                    installApk(UpdateService.this, apkFile);
                    break;
            }

            // Runs after every message, including unknown codes, so the service ends as soon as
            // the download outcome is reported.
            UpdateService.this.stopSelf();
        }
    };

    public long downloadFile(String url, File file)
            throws Exception {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) (new URL(url)).openConnection();
            httpURLConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            if (this.resumeOffset > 0) {
                httpURLConnection.setRequestProperty("RANGE", "bytes=" + this.resumeOffset + "-");
            }
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(20000);
            this.totalBytes = httpURLConnection.getContentLength();
            // Only 404 is rejected here. Other error codes make getInputStream throw IOException,
            // which also propagates to the caller.
            if (httpURLConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            inputStream = httpURLConnection.getInputStream();
            // Opened with append false, so any earlier content of the file is truncated before
            // writing.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            long lastUpdateTime = System.currentTimeMillis();
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                this.bytesDownloaded += read;
                // 每秒最多刷新一次通知栏进度
                if (this.totalBytes > 0 && System.currentTimeMillis() - lastUpdateTime > 1000L) {
                    // Computes the percentage in long arithmetic and refreshes at most once per
                    // second: 2,500,000 of 10,000,000 bytes gives 25. This runs on the download
                    // thread.
                    updateProgress((int) (this.bytesDownloaded * 100L / this.totalBytes), 100);
                    lastUpdateTime = System.currentTimeMillis();
                }
            }
        } finally {
            // Closes the connection and both streams even when the 404 check or a read throws; the
            // exception then continues to the caller.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        return this.bytesDownloaded;
    }

    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showDownloadNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        this.notification = new NotificationCompat.Builder(this, "com.example.tianheng.tianheng").setSmallIcon(R.drawable.ic_launcher)
                .setTicker("安装包正在下载...").setWhen(System.currentTimeMillis()).build();
        this.remoteViews = new RemoteViews(getPackageName(), R.layout.download_notification);
        this.remoteViews.setProgressBar(R.id.updateProgress, 100, 0, false);
        this.notification.contentView = this.remoteViews;
        // 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
        this.notification.flags = 16;
        getNotificationManager().notify(this.notificationId, this.notification);
    }

    private void updateProgress(long progress, long max) {
        this.remoteViews.setProgressBar(R.id.updateProgress, (int) max, (int) progress, false);
        this.notification.contentView = this.remoteViews;
        this.notificationManager.notify(this.notificationId, this.notification);
    }

    private NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return this.notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        CharSequence notificationName = "货运助手";
        String notificationDescription = "com.example.tianheng.tianheng";
        int notificationImportance = NotificationManager.IMPORTANCE_DEFAULT;

        // The description string is used as the channel ID, and it matches the ID passed to
        // NotificationCompat.Builder in showDownloadNotification. The platform allows recreating a
        // channel that already has this ID.
        NotificationChannel notificationChannel = new NotificationChannel(notificationDescription, notificationName, notificationImportance);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    private void installApk(Context context, File file) {
        Intent intent = new Intent();
        Uri fileUri;
        // On API 24 and above the installer needs a FileProvider content URI instead of a file
        // URI. Its authority, the package name plus ".fileprovider", must match the app's declared
        // provider, and read permission is granted to the receiving activity.
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        // Required because startActivity is called from a service context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

}
