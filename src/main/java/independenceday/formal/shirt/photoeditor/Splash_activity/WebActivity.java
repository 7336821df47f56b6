/*
 * Shows the privacy-policy address from AppConstants in a WebView. The plain WebViewClient makes
 * links on the page load inside this view rather than being handed to a browser app.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import independenceday.formal.shirt.photoeditor.R;

import unnamed.AppConstants;

/** The privacy-policy page: a WebView showing AppConstants.privacyLink. */
public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_web);
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConstants.privacyLink);
    }
}
