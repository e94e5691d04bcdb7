/*
 * Packs several callbacks into one type whose two untyped fields are cast back to the pair given
 * by the matching constructor. With a FacilitiesFragment and item list, it passes certificate
 * names to the fragment's listener. With an EventStore and TransportContext, it reads one batch of
 * the context's events and merges their metadata rows into them. With an Uploader, it asks the
 * uploader's store for that batch. With two handlers, it registers one provider with both.
 */
package app.facilities;

import android.database.sqlite.SQLiteDatabase;

import com.mellanix.easyschoolwebsite.ui.addinstitute.facilities.FacilitiesFragment;

import deferred.DeferredValue;
import deferred.ValueProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import mappers.MetadataRowReader;

import multiselect.SelectableItem;
import multiselect.SelectionListener;

import persistence.EventStore;
import persistence.StoredEvent;
import persistence.StoredEventValue;

import readers.EventRowReader;

import app.task.TaskRunner;

import transport.TransportContext;
import transport.TransportEvent;

import upload.Uploader;

public final class EventWithMetadataLoader
    implements SelectionListener, TaskRunner.Job, EventStore.Function, DeferredValue.Handler {

  public final Object first;

  public final Object second;

  public EventWithMetadataLoader(FacilitiesFragment first, List second) {
    super();
    this.first = first;
    this.second = second;
  }

  public EventWithMetadataLoader(Uploader first, TransportContext second) {
    super();
    this.first = first;
    this.second = second;
  }

  public EventWithMetadataLoader(DeferredValue.Handler first, DeferredValue.Handler second) {
    super();
    this.first = first;
    this.second = second;
  }

  public EventWithMetadataLoader(EventStore first, TransportContext second) {
    super();
    this.first = first;
    this.second = second;
  }

  @Override
  public void onItemsChanged(List syncClothesList) {
    FacilitiesFragment fragment = (FacilitiesFragment) first;
    List items = (List) second;
    ArrayList<String> names = new ArrayList<>();
    for (int i = 0; i < fragment.certificates.getSelectedItems().size(); i++) {
      names.add(((SelectableItem) items.get(i)).name);
    }
    fragment.listener.setCertificates(names);
  }

  // Loads a batch of events for the context and attaches their stored metadata.
  @Override
  public Object apply(Object arg) {
    EventStore store = (EventStore) first;
    TransportContext context = (TransportContext) second;
    SQLiteDatabase database = (SQLiteDatabase) arg;
    ArrayList list = new ArrayList<>();
    // If the context has no stored id, no events are read and the list stays empty.
    Long contextId = store.getTransportContextId(database, context);
    if (contextId != null) {
      // The row count is capped at the configured load batch size. EventRowReader is handed the
      // list, which afterwards holds the StoredEvent entries read below.
      EventStore.tryWithCursor(database.query("events",
          new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
              "code", "inline"}, "context_id = ?", new String[] {contextId.toString()}, null, null, null,
          String.valueOf(store.config.getLoadBatchSize())), new EventRowReader(store, list, context));
    }
    HashMap map = new HashMap<>();
    // Builds the IN clause from the loaded ids, with a comma only between entries. For ids 4, 7
    // and 9 this gives "event_id IN (4,7,9)".
    StringBuilder builder = new StringBuilder("event_id IN (");
    for (int i = 0; i < list.size(); i++) {
      builder.append(((StoredEvent) list.get(i)).getId());
      if (i < list.size() - 1) {
        builder.append(',');
      }
    }
    builder.append(')');
    // MetadataRowReader fills the map, keyed by event id, with the set of metadata entries for
    // each event.
    EventStore.tryWithCursor(database.query("event_metadata", new String[] {"event_id", "name", "value"},
        builder.toString(), null, null, null, null), new MetadataRowReader(map));
    ListIterator iterator = list.listIterator();
    while (iterator.hasNext()) {
      StoredEvent event = (StoredEvent) iterator.next();
      // Events with no metadata rows are left exactly as loaded.
      if (!map.containsKey(event.getId())) {
        continue;
      }
      TransportEvent.Builder eventBuilder = event.getEvent().toBuilder();
      for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) map.get(event.getId())) {
        eventBuilder.addMetadata(metadata.key, metadata.value);
      }
      // Replaces the entry in place through the iterator, which keeps list order. The new entry
      // has the same id and context, but its event is rebuilt to carry the metadata.
      iterator.set(new StoredEventValue(event.getId(), event.getTransportContext(), eventBuilder.build()));
    }
    return list;
  }

  @Override
  public Object run() {
    // Returns whatever the uploader's event store loads as one batch for the stored context.
    return ((Uploader) first).eventStore.loadBatch((TransportContext) second);
  }

  @Override
  public void registerListener(ValueProvider handler) {
    DeferredValue.Handler firstHandler = (DeferredValue.Handler) first;
    DeferredValue.Handler secondHandler = (DeferredValue.Handler) second;
    // The same provider is registered with the first handler, then the second.
    firstHandler.registerListener(handler);
    secondHandler.registerListener(handler);
  }
}
