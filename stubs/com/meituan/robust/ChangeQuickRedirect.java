// Stand-in for the Robust hot-patch library's patch hook: no patch is ever installed here.
package com.meituan.robust;

public interface ChangeQuickRedirect {
}
