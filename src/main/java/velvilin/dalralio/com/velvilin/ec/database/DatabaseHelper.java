/*
 * Opens the greenDAO user profile database under a given file name and leaves table creation to
 * its parent helper.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper extends UserProfileDaoMaster.UserProfileOpenHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }


    public void onCreate(Database db) {
        // If a Robust patch supports this call, the method returns at once and the parent never
        // creates the tables.
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 273, new Class[]{Database.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(db);
    }
}
