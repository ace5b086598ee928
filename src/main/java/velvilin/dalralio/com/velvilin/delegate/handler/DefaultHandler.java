/*
 * Fallback handler whose resolve always returns null, leaving the URL unmapped.
 */
package velvilin.dalralio.com.velvilin.delegate.handler;

/**
 * 默认的处理类，当没有对应的Handler的时候起作用
 */

public class DefaultHandler extends BaseHandler {

    @Override
    public String resolve(String remoteUrl) {
        //这里不去转换
        return null;
    }

}
