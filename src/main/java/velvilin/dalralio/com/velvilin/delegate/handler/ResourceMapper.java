package velvilin.dalralio.com.velvilin.delegate.handler;

/**
 * 资源解析接口
 */

public interface ResourceMapper {

    //解析地址
    String resolve(String remoteUrl);

}
