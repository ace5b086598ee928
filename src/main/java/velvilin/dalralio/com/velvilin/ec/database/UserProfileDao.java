/*
 * Maps UserProfile objects to rows of the SQLite table USER_PROFILE for greenDAO. The Properties
 * ordinals, the column order in createTable, the bind indexes in bindValues and the cursor offsets
 * in readEntity must all agree, so adding or moving a field means editing all four together.
 * profileId is an int stored as the _id primary key. Insert binds it like any other column, and
 * updateKeyAfterInsert writes the row id back into the entity.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "USER_PROFILE": one column per UserProfile field, profileId the key (_id).
 * Written by hand in the form greenDAO's generator gives.
 */
public class UserProfileDao extends AbstractDao<UserProfile, Long> {

    /**
     * createTable and dropTable spell the table name out literally rather than using this
     * constant, so a rename must change them too.
     */
    public static final String TABLENAME = "USER_PROFILE";

    /** Properties of entity UserProfile; greenDAO's DaoConfig reads them by reflection. */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name; only ProfileId is the key, and it maps to the _id column.
         */
        public static final Property ProfileId = new Property(0, int.class, "profileId", true, "_id");
        public static final Property Age = new Property(1, int.class, "age", false, "AGE");
        public static final Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public static final Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public static final Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public static final Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public static final Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public static final Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public static final Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public static final Property Status = new Property(9, int.class, "status", false, "STATUS");
        public static final Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public static final Property FollowCount = new Property(11, int.class, "followCount", false, "FOLLOW_COUNT");
        public static final Property FansCount = new Property(12, int.class, "fansCount", false, "FANS_COUNT");
        public static final Property City = new Property(13, String.class, "city", false, "CITY");
        public static final Property Province = new Property(14, String.class, "province", false, "PROVINCE");
        public static final Property Country = new Property(15, String.class, "country", false, "COUNTRY");
        public static final Property RealName = new Property(16, String.class, "realName", false, "REAL_NAME");
        public static final Property Occupation = new Property(17, String.class, "occupation", false, "OCCUPATION");
        /**
         * Latitude and longitude are primitive doubles in REAL NOT NULL columns, so a row always
         * holds a number for them, never NULL.
         */
        public static final Property Latitude = new Property(18, double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(19, double.class, "longitude", false, "LONGITUDE");
        public static final Property CreatedAt = new Property(20, String.class, "createdAt", false, "CREATED_AT");
        public static final Property UpdatedAt = new Property(21, String.class, "updatedAt", false, "UPDATED_AT");
        public static final Property LastLogin = new Property(22, String.class, "lastLogin", false, "LAST_LOGIN");
        public static final Property SourceChannel = new Property(23, String.class, "sourceChannel", false, "SOURCE_CHANNEL");
        public static final Property VipLevel = new Property(24, int.class, "vipLevel", false, "VIP_LEVEL");
        public static final Property Score = new Property(25, int.class, "score", false, "SCORE");
        public static final Property CoinCount = new Property(26, int.class, "coinCount", false, "COIN_COUNT");
    }

    public UserProfileDao(DaoConfig config) {
        super(config);
    }

    public UserProfileDao(DaoConfig config, UserProfileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_PROFILE"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and String fields nullable TEXT, which matches
        // bindValues leaving null strings unbound and readEntity turning NULL back into null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: profileId
                "\"AGE\" INTEGER NOT NULL ," + // 1: age
                "\"NICKNAME\" TEXT ," + // 2: nickname
                "\"AVATAR_URL\" TEXT ," + // 3: avatarUrl
                "\"EMAIL\" TEXT ," + // 4: email
                "\"PHONE\" TEXT ," + // 5: phone
                "\"ADDRESS\" TEXT ," + // 6: address
                "\"LEVEL\" INTEGER NOT NULL ," + // 7: level
                "\"SIGNATURE\" TEXT ," + // 8: signature
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"BIRTHDAY\" TEXT ," + // 10: birthday
                "\"FOLLOW_COUNT\" INTEGER NOT NULL ," + // 11: followCount
                "\"FANS_COUNT\" INTEGER NOT NULL ," + // 12: fansCount
                "\"CITY\" TEXT ," + // 13: city
                "\"PROVINCE\" TEXT ," + // 14: province
                "\"COUNTRY\" TEXT ," + // 15: country
                "\"REAL_NAME\" TEXT ," + // 16: realName
                "\"OCCUPATION\" TEXT ," + // 17: occupation
                "\"LATITUDE\" REAL NOT NULL ," + // 18: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 19: longitude
                "\"CREATED_AT\" TEXT ," + // 20: createdAt
                "\"UPDATED_AT\" TEXT ," + // 21: updatedAt
                "\"LAST_LOGIN\" TEXT ," + // 22: lastLogin
                "\"SOURCE_CHANNEL\" TEXT ," + // 23: sourceChannel
                "\"VIP_LEVEL\" INTEGER NOT NULL ," + // 24: vipLevel
                "\"SCORE\" INTEGER NOT NULL ," + // 25: score
                "\"COIN_COUNT\" INTEGER NOT NULL);"); // 26: coinCount
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "USER_PROFILE", so dropping a table that is not
        // there does not throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"");
    }

    /** Creates every table of this schema (only USER_PROFILE). */
    public static void createAllTables(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Bindings are cleared first so that a null String, which bindText skips, is NULL rather
        // than a value left from an earlier entity bound to the same statement.
        stmt.clearBindings();
        // SQL parameters count from 1, so each index is the Property ordinal plus one: profileId
        // (ordinal 0) binds at 1 and coinCount (ordinal 26) at 27.
        stmt.bindLong(1, entity.getProfileId());
        stmt.bindLong(2, entity.getAge());
        bindText(stmt, 3, entity.getNickname());
        bindText(stmt, 4, entity.getAvatarUrl());
        bindText(stmt, 5, entity.getEmail());
        bindText(stmt, 6, entity.getPhone());
        bindText(stmt, 7, entity.getAddress());
        stmt.bindLong(8, entity.getLevel());
        bindText(stmt, 9, entity.getSignature());
        stmt.bindLong(10, entity.getStatus());
        bindText(stmt, 11, entity.getBirthday());
        stmt.bindLong(12, entity.getFollowCount());
        stmt.bindLong(13, entity.getFansCount());
        bindText(stmt, 14, entity.getCity());
        bindText(stmt, 15, entity.getProvince());
        bindText(stmt, 16, entity.getCountry());
        bindText(stmt, 17, entity.getRealName());
        bindText(stmt, 18, entity.getOccupation());
        // The two coordinates bind as doubles at 19 and 20, matching the REAL columns of ordinals
        // 18 and 19.
        stmt.bindDouble(19, entity.getLatitude());
        stmt.bindDouble(20, entity.getLongitude());
        bindText(stmt, 21, entity.getCreatedAt());
        bindText(stmt, 22, entity.getUpdatedAt());
        bindText(stmt, 23, entity.getLastLogin());
        bindText(stmt, 24, entity.getSourceChannel());
        stmt.bindLong(25, entity.getVipLevel());
        stmt.bindLong(26, entity.getScore());
        stmt.bindLong(27, entity.getCoinCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // The SQLiteStatement form wraps the statement and calls the DatabaseStatement form, so
        // the column bindings are written in one place only.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * A null value binds nothing; after clearBindings that parameter is NULL, which the nullable
     * TEXT columns accept.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first selected column, at the given offset itself.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the three-argument readEntity, so both read paths share one
        // column mapping.
        UserProfile entity = new UserProfile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Each column is read at offset plus its Property ordinal, so with offset 5 the nickname
        // is read from cursor column 7; the order here must follow createTable.
        entity.setProfileId(cursor.getInt(offset + 0));
        entity.setAge(cursor.getInt(offset + 1));
        entity.setNickname(text(cursor, offset + 2));
        entity.setAvatarUrl(text(cursor, offset + 3));
        entity.setEmail(text(cursor, offset + 4));
        entity.setPhone(text(cursor, offset + 5));
        entity.setAddress(text(cursor, offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setSignature(text(cursor, offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setBirthday(text(cursor, offset + 10));
        entity.setFollowCount(cursor.getInt(offset + 11));
        entity.setFansCount(cursor.getInt(offset + 12));
        entity.setCity(text(cursor, offset + 13));
        entity.setProvince(text(cursor, offset + 14));
        entity.setCountry(text(cursor, offset + 15));
        entity.setRealName(text(cursor, offset + 16));
        entity.setOccupation(text(cursor, offset + 17));
        entity.setLatitude(cursor.getDouble(offset + 18));
        entity.setLongitude(cursor.getDouble(offset + 19));
        entity.setCreatedAt(text(cursor, offset + 20));
        entity.setUpdatedAt(text(cursor, offset + 21));
        entity.setLastLogin(text(cursor, offset + 22));
        entity.setSourceChannel(text(cursor, offset + 23));
        entity.setVipLevel(cursor.getInt(offset + 24));
        entity.setScore(cursor.getInt(offset + 25));
        entity.setCoinCount(cursor.getInt(offset + 26));
    }

    private static String text(Cursor cursor, int index) {
        // NULL columns give null and any other value gives its text, mirroring bindText on the way
        // in.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // The row id is narrowed to int for the entity while the full long is returned as the key;
        // an id above 2147483647 does not fit the int and is truncated.
        entity.setProfileId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserProfile entity) {
        // A null entity gives a null key; otherwise the int id widens to long, so 42 becomes 42L.
        return entity != null ? (long) entity.getProfileId() : null;
    }

    @Override
    public boolean hasKey(UserProfile entity) {
        // profileId is a primitive, so an entity always carries a key.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
