package unnamed;

/** The look of one selected range of the text editor, kept so the range can be re-spanned after the text is reset. */
public class TextSpanInfo {
    /**
     * start and end must still fit the text when the range is re-spanned, or setting the span
     * throws.
     */
    public int start;
    public int end;
    public int textSize;
    public int color;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public String fontPath;
    public String shaderName;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikethrough;
}
