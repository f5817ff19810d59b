/*
 * Pager adapter whose pages come from cursor rows: getItem moves the cursor and lets the subclass
 * build a fragment from the current row. Page ids come from the _id column. instantiateItem
 * records each live fragment's row id in itemIds, so getItemPosition can map it through
 * positionMap. A null cursor makes the adapter report zero pages.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorFragmentPagerAdapter extends FragmentPagerAdapter {
  /**
   * Maps each live page object to its row _id; entries are added in instantiateItem and dropped in
   * destroyItem.
   */
  protected HashMap itemIds = new HashMap();
  protected Context context;
  protected Cursor cursor;
  protected boolean cursorValid;
  protected int idColumn;
  /**
   * Maps a row _id to its current position; while it is null, every page reports POSITION_NONE.
   */
  protected SparseIntArray positionMap;

  public abstract Fragment createFragment(Cursor cursor);

  public CursorFragmentPagerAdapter(Context inContext, FragmentManager fm, Cursor inCursor) {
    super(fm);
    boolean cursorPresent = inCursor != null;
    cursor = inCursor;
    cursorValid = cursorPresent;
    context = inContext;
    // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id column.
    idColumn = cursorPresent ? inCursor.getColumnIndexOrThrow("_id") : -1;
  }

  public int getCount() {
    return cursorValid ? cursor.getCount() : 0;
  }

  public Fragment getItem(int position) {
    if (cursorValid) {
      cursor.moveToPosition(position);
      return createFragment(cursor);
    }
    return null;
  }

  public long getItemId(int position) {
    // Falls back to the position-based id when the cursor is missing or cannot reach the position.
    return cursorValid && cursor.moveToPosition(position) ? cursor.getInt(idColumn) : super.getItemId(position);
  }

  public int getItemPosition(Object item) {
    Integer mapping = (Integer) itemIds.get(item);
    // POSITION_NONE tells the pager to drop and recreate the page, which also happens for any
    // object not recorded in itemIds.
    return mapping != null && positionMap != null ? positionMap.get(mapping, POSITION_NONE) : POSITION_NONE;
  }

  public void destroyItem(ViewGroup viewGroup, int position, Object item) {
    itemIds.remove(item);
    super.destroyItem(viewGroup, position, item);
  }

  public Object instantiateItem(ViewGroup viewGroup, int position) {
    if (cursorValid) {
      if (cursor.moveToPosition(position)) {
        int dbid = cursor.getInt(idColumn);
        Object item = super.instantiateItem(viewGroup, position);
        // The id is recorded against whatever object the superclass returns, which may be a
        // fragment reused from the FragmentManager.
        itemIds.put(item, dbid);
        return item;
      } else {
        // Instantiating past the cursor's end fails loudly instead of creating a page with no row.
        throw new IllegalStateException("couldn't move cursor to position " + position);
      }
    } else {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
  }
}
