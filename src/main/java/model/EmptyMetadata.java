package model;

import app.error.ManifestRoot;

import com.ralronia.aegis.media.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The player configuration of a video as read from its meta: its chapters and control settings. A new instance is the
 * empty configuration used when there is none.
 */
public class EmptyMetadata {
    public List<Chapter> chapters = new ArrayList<>();
    public ManifestRoot manifest = new ManifestRoot();
    public PlayerConfig config;
}
