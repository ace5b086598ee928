/*
 * Creates the "velvilin" SQLite file for search history with two tables that have the same
 * columns, one for home searches and one for nearby-shop searches. SQLiteOpenHelper calls onCreate
 * only when the file is first made, so both tables then exist whichever type a store uses.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchHistoryOpenHelper extends SQLiteOpenHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;

    public SearchHistoryOpenHelper(Context context, int type) {
        // Both history types share one "velvilin" file at version 1. type is stored but does not pick
        // a table.
        super(context, "velvilin", null, 1);
        this.type = type;
    }

    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 279, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
            // Column order is _id, layoutId, btnType, content, and SearchHistoryStore reads them
            // by cursor indexes 0 to 3.
            String sql = "Create table home_search (_id integer primary key autoincrement, layoutId integer, btnType integer, content text" + " )";
            db.execSQL(sql);
            String sql2 = "Create table nearby_shop_search (_id integer primary key autoincrement, layoutId integer, btnType integer, content text" + " )";
            db.execSQL(sql2);
    }

    /**
     * Left empty: SQLiteOpenHelper calls this only when the requested version is above the file's,
     * and this helper always asks for 1.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
