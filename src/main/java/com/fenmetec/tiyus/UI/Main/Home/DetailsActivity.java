/*
 * Article screen: puts the title extra in the header and loads the url extra into a WebView.
 * Setting a plain WebViewClient keeps followed links inside this view instead of handing them to a
 * browser. The back view finishes the screen through BasicActivity.onClick.
 */
package com.fenmetec.tiyus.UI.Main.Home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenmetec.tiyus.R;
import com.fenmetec.tiyus.UI.Basic.BasicActivity;

public class DetailsActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv_content);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
