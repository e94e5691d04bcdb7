/*
 * Stateless store function with two shared instances that turns a cursor into a Boolean telling
 * whether the query matched any rows; its selection callback does nothing.
 */
package app.facilities;

import android.database.Cursor;

import java.util.List;

import multiselect.SelectionListener;

import persistence.EventStore;

import playerutil.Mapper;

public final class CursorNonEmptyPredicate implements SelectionListener, EventStore.Function, Mapper {

  public static final CursorNonEmptyPredicate FIRST = new CursorNonEmptyPredicate(0);

  public static final CursorNonEmptyPredicate SECOND = new CursorNonEmptyPredicate(1);

  public CursorNonEmptyPredicate(int i) {
    super();
  }

  @Override
  public Object apply(Object arg) {
    Cursor cursor = (Cursor) arg;
    // getCount covers the whole result set without moving the cursor position, so rows can still
    // be read afterwards.
    return cursor.getCount() > 0;
  }
  @Override
  public void onItemsChanged(List syncClothesList) {
    // Nothing to do when the selection changes.
  }
}
