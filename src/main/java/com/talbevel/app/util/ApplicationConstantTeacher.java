package com.talbevel.app.util;

/** Constants of the teacher's content screens (recorded audio and video attachments). */
public class ApplicationConstantTeacher {
    public static final String ATTACH_AUDIO = "audio";
    public static final String ADD_CONTENT_ATTACHAUDIO = "attachaudio";
    public static final String ADD_CONTENT_ATTACHVIDEO = "video";
    /** Upload page of shared files, the same as ApplicationConstantBase.serverShareFileURL. */
    public static String serverShareFileURL = ApplicationConstantBase.serverShareFileURL;
    /** Set once a whiteboard recording was ended, so the recorder does not stop it again. */
    public static boolean WHITEBOARD_END_RECORDING = false;
}
