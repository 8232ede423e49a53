/*
 * Shows a web page inside a WebView, with a back-arrow action bar titled by the caller. newIntent
 * packs the url and title into extras that handleIntent reads back into fields, and initView needs
 * url already set before it configures and loads the page. Link clicks inside the page pass
 * through CommonWebViewClient, which sends tel and alipays links to other apps and loads every
 * other link in the same view.
 */
package com.calvirio.base.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvirio.base.FastDevActivity;
import com.calvirio.base.util.LogUtils;
import com.calvirio.educloud.R;
import com.calvirio.educloud.util.ActionBarUtils;

public class WebViewActivity extends FastDevActivity {

    @BindView(R.id.web_view)
    WebView webView;

    String url;
    ActionBar mActionBar;
    String title;

    /**
     * The extra keys must match the ones read in handleIntent.
     */
    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_key_url", url);
        intent.putExtra("extra_key_title", title);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void handleIntent() {
        url = getIntent().getStringExtra("extra_key_url");
        title = getIntent().getStringExtra("extra_key_title");
    }

    @Override
    protected void initView() {
        // finish() only schedules the close and does not leave this method, so the setup below
        // still runs for a null or empty url.
        if(TextUtils.isEmpty(url)) finish();
        mActionBar = getSupportActionBar();
        ActionBarUtils.makeActionbarBackTitle(this,mActionBar,title);
        // Single-column layout with a wide viewport and overview mode fits the page to the screen
        // width, zoomed out; JavaScript is switched on.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new CommonWebViewClient());
        webView.loadUrl(url);
        LogUtils.d("webview url --->"+url);
    }

    @Override
    protected void loadData() {

    }

    public class CommonWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch leaves handleUrl true, so the WebView itself never follows the link and
            // this method decides where each one goes.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            boolean handleUrl = true;

            if (scheme.equals("tel")) {
                try {
                    // ACTION_CALL dials straight away; if the system refuses, as without call
                    // permission, the exception is only logged and the page stays.
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.i("OnException --->" + url);
                    e.printStackTrace();
                }
            } else if (scheme.equals("alipays")) {
                try {
                    // alipays links go to whichever installed app handles them; with none,
                    // startActivity throws and the failure is only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.i("OnException --->" + url);
                    e.printStackTrace();
                }
            } else {
                // Any other scheme is loaded in this same WebView, once: true keeps the WebView
                // from loading it again.
                view.loadUrl(url);
                handleUrl = true;
            }
            return handleUrl;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load instead of proceeding.
            handler.cancel();
        }
    }

}
