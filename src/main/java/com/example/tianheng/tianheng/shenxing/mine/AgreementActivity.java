/*
 * Displays the user agreement fetched from the server in a WebView. Creation sets the toolbar
 * labels, attaches a custom WebViewClient, shows progress and asks AgreementRequester for the
 * text. onAgreementLoaded decodes the returned content with HtmlUtil and loads it directly into
 * the WebView as data. A finished page or a load error both call hideProgress, and both
 * toolbar buttons simply close the screen.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.AgreementBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.AgreementRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.AgreementCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.HtmlUtil;

public class AgreementActivity extends BaseActivity<Object> implements AgreementCallbacks.AgreementCallback {


    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.agreementTv)
    WebView agreementTv;

    /**
     * Created in loadAgreement, not at construction, so it is null until the screen has been created.
     */
    private AgreementRequester presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAgreement();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_agreement);
    }

    private void loadAgreement() {
        title.setText("用户协议");
        tvTileNext.setText("确定");
        tvTileNext.setTextColor(getResources().getColor(R.color.black_333333));
        // The client is attached before the request starts, so its page-finished and error hooks
        // are in place for the first load.
        agreementTv.setWebViewClient(webViewClient);
        presenter = new AgreementRequester(this);
        showProgress();
        presenter.requestAgreement();
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
            case R.id.tv_tile_next:
                finish();
                break;
        }
    }

    @Override
    public void onAgreementLoaded(AgreementBean result) {
        // The code is compared as a string, so this check does not depend on getCode's return
        // type; a null result or any other code loads nothing and leaves the WebView blank.
        if (result != null && String.valueOf(result.getCode()).equals("200")) {
            String content = HtmlUtil.htmlEntityDecode(result.getData().getContent());
            WebSettings settings = agreementTv.getSettings();
            settings.setDefaultTextEncodingName("UTF -8");//设置字符编码
            // loadDataWithBaseURL takes the markup itself, not a URL, and the encoding argument tells
            // the WebView how to read the string.
            agreementTv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }

        // Links tapped inside the agreement load in this same WebView, because returning true
        // marks the URL as handled here.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideProgress();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load, and unlike finished or failed loads this path does
            // not call hideProgress.
            try {
                handler.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
