/*
 * Gives each session its own UserProfileDao. The constructor clones the master's config, sets the
 * identity scope type on the copy, builds the DAO and registers it for UserProfile.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserProfileDaoSession extends AbstractDaoSession{

    private final DaoConfig daoConfig;
    private final UserProfileDao userProfileDao;

    public UserProfileDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps each session's identity scope separate. The lookup succeeds because
        // UserProfileDaoMaster's constructor always registers UserProfileDao.
        this.daoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        this.daoConfig.initIdentityScope(type);
        this.userProfileDao = new UserProfileDao(this.daoConfig, this);
        registerDao(UserProfile.class, this.userProfileDao);
    }


    public UserProfileDao getUserProfileDao() {
        return this.userProfileDao;
    }
}
