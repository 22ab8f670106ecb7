package app.audio;

/**
 * Told when a decoder was released, with the decoder's name.
 */
public interface RadioSelectListener {
    void onDecoderReleased(String decoderName);
}
