package sequence;

/**
 * Declares no members. Everything comes from c_2.
 */
public abstract class SequenceBase extends com.bumptech.glide.c_2 {

}
