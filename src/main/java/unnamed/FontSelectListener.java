/*
 * On a spinner choice, applies the typeface at that position to the editor and records the
 * matching asset path in one of five font fields, picked by the editor's tag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;

/** Font spinner choice: sets the editor's typeface and the font path of the editor's tag. */
public class FontSelectListener implements AdapterView.OnItemSelectedListener {
    private final Act_TextEffect a;

    public FontSelectListener(Act_TextEffect a) {
        this.a = a;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both a.typefaces and FontFactory.PATHS, so the two must share order and
        // length.
        a.textEditor.setTypeface(a.typefaces.get(position));
        String path = FontFactory.PATHS[position];
        Object tag = a.textEditor.getTag();
        // Tags match by string value: "text_tv2" stores into font2, and a tag matching none leaves
        // every font field unchanged.
        if (tag.equals("text_tv")) {
            a.font = path;
        } else if (tag.equals("text_tv1")) {
            a.font1 = path;
        } else if (tag.equals("text_tv2")) {
            a.font2 = path;
        } else if (tag.equals("text_tv3")) {
            a.font3 = path;
        } else if (tag.equals("text_tv4")) {
            a.font4 = path;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
