package unnamed;

/** Index of the background last chosen on the background screen. */
public class SelectionState {
    /**
     * Static: kept across screens, lost when the process ends.
     */
    public static int selectedPosition;
}
