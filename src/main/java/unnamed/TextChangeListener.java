package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;

/** Watches the text editor: the activity's ready flag is false while an edit is being applied. */
public class TextChangeListener implements TextWatcher {
    private final Act_TextEffect a;

    public TextChangeListener(Act_TextEffect a) {
        this.a = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Cleared before every change, including changes made from code rather than by typing.
        a.ready = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Raised only once the Editable already holds the new text.
        a.ready = true;
    }
}
