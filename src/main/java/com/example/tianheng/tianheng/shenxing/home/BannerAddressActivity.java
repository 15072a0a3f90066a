/*
 * Shows the page named by the "url" extra in a WebView, under a toolbar title taken from the
 * "title" extra; start builds that Intent. JavaScript is enabled and the page is scaled to the
 * screen width. A loading dialog appears when a page starts loading and is hidden when it finishes
 * or fails. Without a title extra, the page's own title is shown unless it is just the URL. The
 * back key steps back through the WebView history before leaving the screen.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;

public class BannerAddressActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextImageView webTitle;

    /**
     * Null or empty when the caller gave no title; that case lets onReceivedTitle show the page's
     * title instead.
     */
    private String  title;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_banner_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String load_url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initWebView(load_url);
    }

    private void initWebView(String load_url) {
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Both clients are attached before loadUrl, so the first page load already shows and hides
        // the loading dialog.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webTitle.setText(title);
        webView.loadUrl(load_url);
    }

    @OnClick({R.id.toolbar_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * Field initialisers run while the activity is constructed, before onCreate, so this client
     * exists by the time initWebView attaches it.
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            try{
                // Cancelling stops the load on any certificate error, so a page with, say, an
                // expired certificate stays blank.
                handler.cancel();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            hideProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String challengingUrl) {
            super.onReceivedError(view, errorCode, description, challengingUrl);
            // Hiding progress here keeps a failed load from leaving the loading dialog on screen,
            // since onPageFinished may not follow.
            hideProgress();
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // A page title replaces the toolbar text only when no title was passed in. Example:
            // with no extra, "News" is shown, but a title equal to the page URL is skipped.
            if(TextUtils.isEmpty(title) && !TextUtils.isEmpty(s)){
                if(!s.equals(webView.getUrl())){
                    webTitle.setText(s);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the back key, so the activity stays open until the history
            // is empty; then the default handling finishes it.
            if (webView.canGoBack()){//判断是否能返回上一层
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any Context works for the Intent; a non-Activity one needs FLAG_ACTIVITY_NEW_TASK for
     * startActivity to succeed.
     */
    public static void start(Context activity, String url, String title) {
        Intent intent = new Intent(activity, BannerAddressActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }
}
