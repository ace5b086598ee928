/*
 * Reads and writes one search history table, chosen by history type 1 (home_search) or 2
 * (nearby_shop_search), in the shared "velvilin" file. Each insert, query, delete and clear gets
 * the database from the helper and closes it before it returns. deleteByContent drops rows whose
 * text repeats the argument and trims the oldest row when ten or more remain. queryItems returns
 * rows newest first by walking its cursor backwards.
 */
package velvilin.dalralio.com.velvilin.ec.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchHistoryOpenHelper openHelper;
    /**
     * Only history types 1 and 2 assign a table name. Every SQL statement below is built from this
     * field.
     */
    private String tableName = "";

    public SearchHistoryStore(Context context, int historyType) {
        this.openHelper = new SearchHistoryOpenHelper(context, historyType);
        if (historyType == 1) {
            this.tableName = "home_search";
        } else if (historyType == 2) {
            this.tableName = "nearby_shop_search";
        }
    }

    /**
     * Appends one row. _id comes from autoincrement, so each new row gets a higher id than the
     * earlier ones.
     */
    public void insertItem(SearchHistoryItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 274, new Class[]{SearchHistoryItem.class}, Void.TYPE).isSupported) {
            return;
        }


        //插入数据
        String sql = "insert into " + this.tableName;
        String sql2 = sql + "(layoutId, btnType, content) values(?, ?, ?)";
        SQLiteDatabase db = this.openHelper.getWritableDatabase();
        // The numbers are bound as text. The integer affinity of layoutId and btnType stores them
        // back as integers, so "3" is saved as 3.
        db.execSQL(sql2, new String[]{"" + item.getLayoutId(), "" + item.getBtnType(), item.getContent()});
        db.close();
    }



    /**
     * con is appended right after the table name, so it must carry its own leading space. For
     * example, " where btnType=1" gives "select * from home_search where btnType=1", and null
     * selects all rows.
     */
    public List<SearchHistoryItem> queryItems(@Nullable String con) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{con}, this, changeQuickRedirect, false, 275, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        //查询数据
        SQLiteDatabase db = this.openHelper.getReadableDatabase();
        List<SearchHistoryItem> items = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + this.tableName + (con == null ? "" : con), null);
        // On an empty result isBeforeFirst is true at once, so the loop is skipped and an empty
        // list is returned. Otherwise rows are read from last to first, so rows returned in _id
        // order come out newest first.
        cursor.moveToLast();
        //cursor.isBeforeFirst() 如果Cursor位置在第一项之前则返回true，否则，返回false
        while (!cursor.isBeforeFirst()) {
            SearchHistoryItem item = new SearchHistoryItem();
            // Indexes 0 to 3 follow the column order from table creation: _id, layoutId, btnType,
            // content.
            item.setRecordId(cursor.getInt(0));
            item.setLayoutId(cursor.getInt(1));
            item.setBtnType(cursor.getInt(2));
            item.setContent(cursor.getString(3));
            items.add(item);
            cursor.moveToPrevious();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return items;
    }

    /**
     * content must be non-null because equals is called on it. Rows are deleted by _id while the
     * first cursor is still being walked.
     */
    public void deleteByContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 276, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        //删除重复数据
        SQLiteDatabase db = this.openHelper.getWritableDatabase();

        int _id;
        Cursor cursor = db.rawQuery("select * from " + this.tableName, null);
        cursor.moveToFirst();
        //cursor.isAfterLast() 如果Cursor位置在最后一项之后则返回true，否则，返回false
        while (!cursor.isAfterLast()) {
            //重复数据的content
            String rowContent = cursor.getString(3);
            if (content.equals(rowContent)) {
                _id = cursor.getInt(0);
                //删除表中id为_id的数据
                db.execSQL("delete from " + this.tableName + " where _id=?", new Integer[]{_id});
            }
            cursor.moveToNext();
        }
        // The table is read again after the deletes, and the oldest row is trimmed only while it
        // still holds ten or more.
        cursor.close();
        // A fresh cursor is needed because the first one still counts the rows that were just
        // deleted.
        cursor = db.rawQuery("select * from " + this.tableName, null);
        // Example: 11 rows with one match leave 10, so the first (oldest) row goes and 9 remain.
        // 10 rows with one match leave 9, and nothing is trimmed.
        if (cursor.getCount() >= 10) {
            if (cursor.moveToFirst()) {
                //得到表中第一条数据的_id
                _id = cursor.getInt(0);
                //删除最旧的数据
                db.execSQL("delete from " + this.tableName + " where _id=?", new Integer[]{_id});
            }
        }
        cursor.close();
        db.close();
    }

    //删除所有数据
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SQLiteDatabase db = this.openHelper.getWritableDatabase();
        // A null where clause removes every row, but the table itself stays.
        db.delete(this.tableName, null, null);
        db.close();
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the helper's cached database if one is still open.
        this.openHelper.close();
    }
}
