/*
 * Room data access for WorkTag rows, each pairing a tag with a work spec id. insert writes one row
 * through a prepared insertion adapter inside a transaction, and getDistinctTags reads back the
 * distinct tags for one spec id.
 */
package app.worktag;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkTag;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<WorkTag> insertAdapter;
  public WorkTagDao(RoomDatabase database) {
    this.database = database;
    insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, an insert that would break a uniqueness constraint is skipped instead of
        // failing.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        WorkTag entity = (WorkTag) item;
        // Bind positions 1 and 2 follow the column order in the statement; a null field is bound
        // as SQL NULL rather than skipped.
        if (entity.tag == null) {
          statement.bindNull(1);
        }
        else
        {
          statement.bindString(1, entity.tag);
        }

        if (entity.workSpecId == null) {
          statement.bindNull(2);
        }
        else
        {
          statement.bindString(2, entity.workSpecId);
        }

      }
    }
    ;
  }

  public void insert(WorkTag workTag) {
    // The transaction commits only if setTransactionSuccessful is reached; if insert throws, that
    // call is skipped and endTransaction rolls the insert back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(workTag);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public List<String> getDistinctTags(String workSpecId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1
        );
    if (workSpecId == null) {
      _statement.bindNull(1);
    }
    else
    {
      _statement.bindString(1, workSpecId);
    }

    database.assertNotSuspendingTransaction();
    Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // The list is presized to the row count; column 0 is tag, the only selected column.
      ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    }
    finally {
      // The cursor and the pooled query are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
