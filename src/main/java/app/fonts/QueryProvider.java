package app.fonts;

import android.database.Cursor;
import android.net.Uri;

/**
 * Each Cursor returned by query belongs to the caller, who must close it.
 */
public interface QueryProvider {
  /** Execute query against the provider. */
  public Cursor query(Uri uri, String[] selections, String[] texts);
  void close();
}
