// Stand-in for the Robust hot-patch library's call result.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported = false;
    public Object result = null;
}
