/*
 * Connects the user profile schema, version 1, to greenDAO. The constructor registers
 * UserProfileDao so that the base class keeps its config in daoConfigMap, and createSession builds
 * a UserProfileDaoSession from that map. The nested UserProfileOpenHelper creates the tables
 * through createAllTables when the database file is first made. DatabaseHelper extends that
 * helper.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class UserProfileDaoMaster extends AbstractDaoMaster{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both newSession overrides return the same sessions as createSession, for callers that hold
     * the base type.
     */
    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }




    /**
     * ifNotExists is passed on to UserProfileDao unchanged.
     */
    public static void createAllTables(Database db, boolean ifNotExists){
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 262, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UserProfileDao.createAllTables(db, ifNotExists);
    }


    /**
     * Registration must happen here, before any session is created, because each session reads
     * UserProfileDao's config from daoConfigMap.
     */
    public UserProfileDaoMaster(Database db) {
        super(db, 1);
        registerDaoClass(UserProfileDao.class);
    }


    public UserProfileDaoSession createSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], UserProfileDaoSession.class);
        if (result.isSupported) {
            return (UserProfileDaoSession) result.result;
        }
        // Session scope caches loaded entities by key within this session, so loading the same id
        // twice returns the same object.
        return new UserProfileDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public UserProfileDaoSession createSession(IdentityScopeType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 266, new Class[]{IdentityScopeType.class}, UserProfileDaoSession.class);
        if (result.isSupported) {
            return (UserProfileDaoSession) result.result;
        }
        return new UserProfileDaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * @Description: 定义的一个基础的SQLite数据库操作类，主要用于对数据库文件的创建
     */
    public static abstract class UserProfileOpenHelper extends DatabaseOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Passes schema version 1, matching the version given to the master in its constructor.
         */
        public UserProfileOpenHelper(Context context, String name) {
            super(context, name, 1);
        }

        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 268, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version 1");
            // false is enough here because onCreate runs only for a newly made file, which has no
            // tables yet.
            UserProfileDaoMaster.createAllTables(db, false);
        }
    }


}
