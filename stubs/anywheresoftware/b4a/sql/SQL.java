// Stand-in for the B4A SQL library: an SQLite database through Android's SQLiteDatabase.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
    public void Initialize(String dir, String file, boolean createIfNecessary) {
        setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, file).getAbsolutePath(), null,
                createIfNecessary ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
    }

    public CursorWrapper ExecQuery(String query) {
        CursorWrapper c = new CursorWrapper();
        c.setObject(getObject().rawQuery(query, null));
        return c;
    }

    public void Close() {
        getObject().close();
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
