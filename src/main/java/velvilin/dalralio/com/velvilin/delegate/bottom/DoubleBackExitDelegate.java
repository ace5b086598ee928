/*
 * Base for tab fragments that quit the activity when back is pressed twice within two seconds;
 * otherwise a toast prompts for the second press.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

public abstract class DoubleBackExitDelegate extends StatusBarFragment {

    //统计点击返回键的时间
    private long lastBackPressTime = 0L;


    @Override
    public boolean onBackPressed() {
        // For example, presses at 10,000 ms and 11,500 ms are 1,500 apart, so the second finishes
        // the activity; the first only records its time.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            activity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show(activity, "双击退出示例商城");
        }

        // Returning true consumes every back press, so it never pops this fragment.
        return true;
    }

}
