package app.worktag;

import android.database.Cursor;

import f1.b_2;
import f1.g_2;
import f1.i_2;
import j1.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for WorkTag rows. The insert adapter binds tag to placeholder 1 and workSpecId to
 * placeholder 2, matching the column order in its SQL.
 */
public final class WorkTagDao implements WorkTagQueries {
  public final g_2 database;
  public final b_2<WorkTag> insertAdapter;
  public WorkTagDao(g_2 database) {
    this.database = database;
    insertAdapter = new b_2(database) {
      @Override
      public String b() {
        // OR IGNORE makes a row that breaks a table constraint get skipped silently instead of
        // failing the insert.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void d(f_2 statement, Object item) {
        WorkTag entity = (WorkTag) item;
        // Null fields are bound as SQL NULL rather than skipped, so both placeholders always get a
        // value.
        if (entity.tag == null) {
          statement.s.bindNull(1);
        }
        else
        {
          statement.s.bindString(1, entity.tag);
        }

        if (entity.workSpecId == null) {
          statement.s.bindNull(2);
        }
        else
        {
          statement.s.bindString(2, entity.workSpecId);
        }

      }
    }
    ;
  }

  @Override
  public List<String> getDistinctTags(String workSpecId) {
    final i_2 _statement = i_2.f("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1
        );
    // A null id binds NULL, and work_spec_id=NULL is never true in SQL, so the result is then an
    // empty list.
    if (workSpecId == null) {
      _statement.v(1);
    }
    else
    {
      _statement.w(1, workSpecId);
    }

    database.b();
    Cursor _cursor = h1.b_2.a(database, _statement, false, null);
    try {
      // The list is sized from the row count. DISTINCT means each tag appears once, read from
      // column 0.
      ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    }
    finally {
      // The cursor is closed even when reading throws.
      _cursor.close();
      _statement.z();
    }
  }
}
