/*
 * Hosts a WebView that shows either a remote URL or an HTML string, both taken from the launching
 * Intent. onCreate reads the extras and finishes at once when neither is present. Otherwise it
 * configures the view in initWebView before calling loadPage, so the clients and the script bridge
 * are attached before the first load. pageClient ties the loading dialog to page start, finish and
 * error, and chromeClient may replace the toolbar text with the page's own title. Pages can call
 * back through WebJsBridge to open a share dialog or close the screen, and back presses walk the
 * web history before leaving.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.view.ShareDialog;

public class WebViewActivity extends BaseActivity {
    private String url;
    private String title;
    /**
     * When true, loadPage adds the stored auth token to the URL as a query parameter.
     */
    private boolean appendToken = false;

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextImageView webViewTitle;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    /**
     * Holds the same extra as title, but loadPage uses it as HTML body content when no URL is
     * given.
     */
    private String htmlTitle;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        url=getIntent().getStringExtra("extra_url");
        title=getIntent().getStringExtra("extra_title");
        htmlTitle=getIntent().getStringExtra("extra_title");
        appendToken = getIntent().getBooleanExtra("extra_append_token", false);
        boolean showTitle = getIntent().getBooleanExtra("show_title", true);

        // With neither a URL nor HTML content there is nothing to display, so the screen closes
        // before any view setup.
        if (url == null && htmlTitle == null) {
            finish();
            return;
        }
        // show_title defaults to true; start passes false, which hides the title bar.
        ll_title.setVisibility(showTitle ? View.VISIBLE: View.GONE);
        webViewTitle.setText(title);
        initWebView();
        loadPage();
    }
    protected void loadPage() {
        if (url != null) {
            if (appendToken) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.appendQueryParameter("token", SxApp.getInstance().getAppContext()
                        .getSharedPreferences("token",
                                Context.MODE_PRIVATE).getString("x-auth-token", ""));
                url = builder.build().toString();
            }
            webview.loadUrl(url);

        } else if (htmlTitle != null){
          webview.loadData(htmlTitle,"text/html;charset=UTF-8", "utf-8");
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web_view);
    }
    private void initWebView() {
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING exists only from KitKat on, so older devices fall back to
            // SINGLE_COLUMN.
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        ws.setDefaultTextEncodingName("utf-8");
        webview.setWebViewClient(pageClient);
        webview.setWebChromeClient(chromeClient);

        // Pages call WebJsBridge's methods as navtiveDevice.share(...) and
        // navtiveDevice.pageFinish(), which needs the JavaScript setting enabled above.
        webview.addJavascriptInterface(new WebJsBridge(), "navtiveDevice");
    }

    private final WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            try {
                // cancel() stops the load instead of proceeding past the certificate error, so the
                // page is not shown.
                handler.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for a null URL leaves the decision to the WebView.
            if (url == null)
                return false;
            // 非 http 链接交给系统处理
            if (url.startsWith("http") || url.startsWith("https")) {
                // Web links stay inside this WebView, so they join its back history.
                view.loadUrl(url);
                return true;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // If no activity handles the scheme, the exception is swallowed, and returning
                    // true still stops the WebView from loading the link itself.
                    return true;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start opens the loading dialog; onPageFinished and onReceivedError close
            // it.
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideProgress();
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title replaces the toolbar text only when a title extra was supplied, the
            // page title is non-empty, and it differs from the URL. Screens opened through start
            // pass no title, so their toolbar keeps its initial text.
            if (!TextUtils.isEmpty(WebViewActivity.this.title)
                    && !TextUtils.isEmpty(title)
                    && !title.equals(view.getUrl()) && webViewTitle != null) {
                webViewTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    public class WebJsBridge {
        @JavascriptInterface
        public void share(String title,String desc,String url) {
            // Opens the share dialog with the title, description and link supplied by the page.
            new ShareDialog(WebViewActivity.this, WebViewActivity.this, title, desc, url, null).show();
        }

        @JavascriptInterface
        public void pageFinish() {
            // Lets a page close this screen from script.
            finish();
        }
    }
    @OnClick(R.id.toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history; only when there is none does the default
        // handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches with a URL, the token flag and the title bar hidden. No title extra is set, so the
     * URL must be non-null or onCreate finishes immediately.
     */
    public static void start(Activity activity,String url,boolean token){
        Intent intent = new Intent(activity,WebViewActivity.class);
        intent.putExtra("extra_url",url);
        intent.putExtra("extra_append_token", token);
        intent.putExtra("show_title", false);
        activity.startActivity(intent);
    }
}
