/*
 * One class serves four unrelated callbacks, each tied to one constructor. The pair stored in
 * first and second is cast back to that constructor's types, so each method works only on an
 * instance built by its matching constructor and otherwise throws ClassCastException. With a
 * FacilitiesFragment and item list, it pushes education-level names to the fragment's listener.
 * With an EventStore and TransportContext, it checks whether any event of that context is stored;
 * with an Uploader, it asks the uploader's store the same question. With a remote config handler
 * and fetch date, it records the fetch outcome.
 */
package app.facilities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellanix.easyschoolwebsite.ui.addinstitute.facilities.FacilitiesFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import multiselect.SelectableItem;
import multiselect.SelectionListener;

import persistence.EventStore;

import app.task.TaskRunner;

import tasks.ResultContinuation;
import com.google.android.gms.tasks.Task;

import transport.TransportContext;

import upload.Uploader;

public final class EventExistenceChecker
    implements SelectionListener, TaskRunner.Job, EventStore.Function, ResultContinuation {

  /**
   * Typed as Object so each constructor can store its own pair; the methods cast it back.
   */
  public final Object first;

  public final Object second;

  public EventExistenceChecker(FacilitiesFragment first, List second) {
    super();
    this.first = first;
    this.second = second;
  }

  public EventExistenceChecker(com.google.firebase.remoteconfig.internal.a_2 first, Date second) {
    super();
    this.first = first;
    this.second = second;
  }

  public EventExistenceChecker(Uploader first, TransportContext second) {
    super();
    this.first = first;
    this.second = second;
  }

  public EventExistenceChecker(EventStore first, TransportContext second) {
    super();
    this.first = first;
    this.second = second;
  }

  @Override
  public void onItemsChanged(List syncClothesList) {
    FacilitiesFragment fragment = (FacilitiesFragment) first;
    List items = (List) second;
    ArrayList<String> names = new ArrayList<>();
    for (int i = 0; i < fragment.e_levels.getSelectedItems().size(); i++) {
      names.add(((SelectableItem) items.get(i)).name);
    }
    fragment.listener.setEducationLevels(names);
  }

  @Override
  public Object apply(Object arg) {
    EventStore store = (EventStore) first;
    TransportContext context = (TransportContext) second;
    SQLiteDatabase database = (SQLiteDatabase) arg;
    Long contextId = store.getTransportContextId(database, context);
    Boolean hasEvents;
    // A context with no stored id cannot have events, so the query is skipped and false is
    // returned.
    if (contextId == null) {
      hasEvents = Boolean.FALSE;
    } else {
      // LIMIT 1 stops at the first matching row, because only existence matters.
      Cursor cursor = store.getDatabase()
          .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] {contextId.toString()});
      try {
        hasEvents = cursor.moveToNext();
      } finally {
        cursor.close();
      }
    }
    return hasEvents;
  }

  @Override
  public Object run() {
    // Returns, as the job's value, whatever the uploader's event store reports about pending
    // events for the stored context.
    return ((Uploader) first).eventStore.hasPendingEventsFor((TransportContext) second);
  }

  // Records the outcome of a remote config fetch: -1 success, 2 throttled, 1 other failure.
  @Override
  public Object then(Task task) {
    com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) first;
    Date fetchTime = (Date) second;
    // Each branch writes while synchronized on metadata.b, so these writes are serialized with any
    // other code locking the same object. Only the success branch also stores the captured Date as
    // the fetch time.
    if (task.isSuccessful()) {
      com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
      synchronized (metadata.b) {
        metadata.a.edit().putInt("last_fetch_status", -1)
            .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
      }
    } else {
      Exception e = task.getException();
      // A failed task that carries no exception leaves the stored status unchanged.
      if (e != null) {
        if (e instanceof FirebaseRemoteConfigFetchThrottledException) {
          com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
          synchronized (metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 2).apply();
          }
        } else {
          com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
          synchronized (metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 1).apply();
          }
        }
      }
    }
    // The task itself is returned unchanged, so later continuations see the original result or
    // failure.
    return task;
  }
}
