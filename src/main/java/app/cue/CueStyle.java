package app.cue;

/**
 * Visual style of a text cue.
 */
public final class CueStyle {

    /** Text size. */
    public float textSize;

    /** Line spacing. */
    public float lineSpacing;

    /** Width of the outline stroke applied to cue text. */
    public float outlineWidth;

    /** Font weight; may be null. */
    public Integer fontWeight;

    /** Color of the cue text. */
    public String fontColor;

    /** Color of the cue background. */
    public String backgroundColor;

    /** Font family of the cue text. */
    public String fontFamily;

    /** Whether cue text is bold. */
    public boolean bold;

    /** Whether cue text is italic. */
    public boolean italic;

    /**
     * Constructs a CueStyle with the given visual properties.
     *
     * @param textSize     Text size.
     * @param lineSpacing  Line spacing.
     * @param outlineWidth Stroke width for the text outline.
     * @param fontWeight   Font weight, or null.
     */
    public CueStyle(float textSize, float lineSpacing, float outlineWidth, Integer fontWeight) {
        // Only these four fields are set; colors and fontFamily stay null, and bold and italic
        // stay false, until assigned directly.
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.outlineWidth = outlineWidth;
        // Stored as given, including null.
        this.fontWeight = fontWeight;
    }
}
