package app.reflect;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the WebView load every URL itself.
 */
public class WebNavigationClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

}
