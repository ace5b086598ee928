/*
 * Contract of two no-argument, no-result hooks that implementers must provide.
 */
package velvilin.dalralio.com.velvilin.delegate;

public interface  FragmentCallback {

    /**
     * 启动动画结束时回调
     */
    void onEnterAnimationEnd();

    /**
     * 懒加载
     * lazyInit
     */
    void onLazyInit();

}
