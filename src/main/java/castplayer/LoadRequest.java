/*
 * Per-load state: the init params, progress from ticks, parsed info, and whether onLoaded has
 * fired.
 */
package castplayer;

import com.ralronia.aegis.player.VdoInitParams;

import model.TimedRecord;

public final class LoadRequest {
    public final VdoInitParams params;
    public boolean prepared;
    public TimedRecord info;
    public long position;
    public long duration;

    public LoadRequest(VdoInitParams params) {
        this.params = params;
    }
}
