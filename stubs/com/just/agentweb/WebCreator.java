// Stand-in for AgentWeb's WebCreator (com.just.agentweb 4.x, not served by Maven Central): gives
// the web view that the stand-in AgentWeb built.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
