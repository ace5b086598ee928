// Stand-in for the SmartRefreshLayout library's refresh listener: told when the user pulls the
// layout down far enough to refresh.
package com.scwang.smartrefresh.layout;

public interface OnRefreshListener {

    void onRefresh(SmartRefreshLayout refreshLayout);
}
