package com.talbevel.app.interfaces;

import android.os.Bundle;

import java.io.IOException;

/**
 * The media files of an item are on the device and can be opened.
 */
public interface GetMediaFilesReady {

    void onMediaFilesReady(Bundle mediaBundle) throws IOException;
}
