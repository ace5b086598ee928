/*
 * Base for named handlers that map a remote URL to a resource, holding the context, URL, web
 * delegate and name set through its setters. It leaves resolve abstract, so each subclass supplies
 * the mapping.
 */
package velvilin.dalralio.com.velvilin.delegate.handler;

import android.content.Context;
import android.webkit.WebView;

import velvilin.dalralio.com.velvilin.delegate.web.WebDelegate;

public abstract class BaseHandler implements ResourceMapper {

    private Context context = null;
    private String url = null;
    private WebDelegate resolver = null;
    private String name = null;
    private WebView webView = null;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setResolver(WebDelegate resolver) {
        this.resolver = resolver;
    }

    public void setName(String name) {
        this.name = name;
    }

}
