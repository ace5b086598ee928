/*
 * Keeps one process-wide entry point to the user profile database. Call
 * getInstance().init(context) once: init opens "velvilin.db" through DatabaseHelper, builds a
 * session and caches its UserProfileDao. Until init has run, getUserProfileDao returns null.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both stay null until setupDatabase runs, and a second init replaces them with a new session
     * and DAO.
     */
    private UserProfileDaoSession daoSession = null;
    private UserProfileDao userProfileDao = null;

    private DatabaseManager() {
    }

    /**
     * Returns this so calls can chain, as in getInstance().init(context).getUserProfileDao().
     */
    public DatabaseManager init(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 270, new Class[]{Context.class}, DatabaseManager.class);
        if (result.isSupported) {
            return (DatabaseManager) result.result;
        }
        setupDatabase(context);
        return this;
    }

    public static DatabaseManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 271, new Class[0], DatabaseManager.class);
        if (result.isSupported) {
            return (DatabaseManager) result.result;
        }
        return InstanceHolder.instance;
    }

    private void setupDatabase(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 272, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // "velvilin.db" is a different file from the "velvilin" database that holds search history.
        Database db = new DatabaseHelper(context, "velvilin.db").getWritableDb();
        // Opening the writable Database just above runs the helper's onCreate on a new file, so
        // the tables exist before this session is built.
        this.daoSession = new UserProfileDaoMaster(db).createSession();
        this.userProfileDao = this.daoSession.getUserProfileDao();
    }


    public final UserProfileDao getUserProfileDao() {
        return this.userProfileDao;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that single creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final DatabaseManager instance = new DatabaseManager();
    }
}
