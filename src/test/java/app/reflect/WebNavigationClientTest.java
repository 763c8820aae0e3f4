/*
 * Checks that a WebView using WebNavigationClient loads a URL itself.
 */
package app.reflect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebNavigationClientTest {
    @Test
    public void webViewLoadsEveryUrlItself() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        view.setWebViewClient(new WebNavigationClient());
        String url = "http://localhost:8080/index.html";
        view.loadUrl(url);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // A false result from shouldOverrideUrlLoading leaves navigation to the WebView, so the
        // last loaded URL is the requested one.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }
}
