package K6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.offline.ui.StorageStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Seek tables map times both ways; storage sizes are shown from rounded units. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeekTableTest {
    @Test
    public void mapsEachTimeThroughTheLastEntryAtOrBeforeIt() {
        SeekTable table = new SeekTable(9_000L, new long[]{0, 1_000, 5_000}, new long[]{0, 2_000, 6_000});
        assertEquals(1_000L, table.toOutputTimeUs(2_000));
        assertEquals(1_000L, table.toOutputTimeUs(5_999));
        assertEquals(5_000L, table.toOutputTimeUs(8_000));
        assertEquals(2_000L, table.toInputTimeUs(4_999));
        assertEquals(0L, table.toInputTimeUs(-5));
        assertTrue(table.isSeekable());
        assertEquals(9_000L, table.getDurationUs());
    }

    @Test
    public void storageSizesRoundEachUnitFromTheRoundedUnitBelow() {
        assertEquals("0.0 KB", StorageStats.formatSize(0));
        assertEquals("2.0 KB", StorageStats.formatSize(1536));
        assertEquals("1.0 MB", StorageStats.formatSize(524_288 + 1024));
        assertEquals("3.0 GB", StorageStats.formatSize(3L * 1024 * 1024 * 1024));
    }
}
