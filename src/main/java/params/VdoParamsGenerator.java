package params;

import com.ralronia.aegis.player.VdoInitParams;

/** Makes new VdoInitParams for a video, for example when the old otp has expired. */
public interface VdoParamsGenerator {
    VdoInitParams getNewVdoInitParams();
}
