package unnamed;

/** Starts a StringBuilder with the given text. */
public class TextBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder().append(text);
    }
}
