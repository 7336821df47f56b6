/*
 * Feeds the font spinner. Each row is a TextView that writes the same label in the typeface at its
 * position, so the user previews every font on one sample text.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;

/** The font spinner's rows: the label written in each typeface. */
public class FontAdapter extends BaseAdapter {
    private final Act_TextEffect activity;
    private final ArrayList<Typeface> typefaces;
    private final String label;

    public FontAdapter(Act_TextEffect activity, ArrayList<Typeface> typefaces, String label) {
        this.activity = activity;
        this.typefaces = typefaces;
        this.label = label;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the row count follows the caller's list.
        return typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        return typefaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is a TextView. Text, size, padding and typeface are
        // set again below, so a reused row never keeps another row's font.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setText(label);
        row.setTextSize(20);
        row.setPadding(16, 12, 16, 12);
        row.setTypeface(typefaces.get(position));
        return row;
    }
}
