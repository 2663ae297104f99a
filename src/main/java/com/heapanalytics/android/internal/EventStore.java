/*
 * Keeps events that are waiting for upload in a SQLite table, one serialized event per row. Rows
 * are read back oldest first and removed by row id once they are delivered. Row ids come from
 * AUTOINCREMENT, so they only grow and are never reused, which lets delete remove everything up to
 * a delivered id without touching events stored later.
 */
package com.heapanalytics.android.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SQLite store of events not yet uploaded: each row keeps one event's bytes.
 */
public class EventStore extends SQLiteOpenHelper {
  private static final String TABLE = "events";

  public EventStore(Context context) {
    super(context, "heap_events.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE
        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB NOT NULL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public void insert(Event event) {
    ContentValues values = new ContentValues();
    values.put("data", event.toByteArray());
    getWritableDatabase().insert(TABLE, null, values);
  }

  /** The oldest events, at most limit of them, by row id. */
  public Map<Long, Event> oldest(int limit) {
    Map<Long, Event> events = new LinkedHashMap<>();
    try (Cursor cursor = getReadableDatabase().query(TABLE, new String[] {"_id", "data"},
        null, null, null, null, "_id", String.valueOf(limit))) {
      while (cursor.moveToNext()) {
        try {
          // A row whose bytes do not parse is logged and left out of the map, but it stays in the
          // table until a delete with a larger id runs.
          events.put(cursor.getLong(0), Event.parser().parseFrom(cursor.getBlob(1)));
        } catch (InvalidProtocolBufferException e) {
          Log.w("HeapEventStore", "Skipping an unreadable stored event: " + e);
        }
      }
    }
    return events;
  }

  /** Deletes the events up to and including this row id. */
  public void delete(long lastId) {
    // Removes a range rather than the ids that were read, so rows that oldest skipped go as well.
    // For example, reading ids 3 to 102 and deleting up to 102 also removes any unreadable row
    // between them.
    getWritableDatabase().delete(TABLE, "_id <= ?", new String[] {String.valueOf(lastId)});
  }
}
