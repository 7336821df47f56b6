/*
 * Forwards each selection from this list to MainActivity2.applySelection with category 4,
 * alongside the shirt (1) and pant (2) listeners.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import independenceday.formal.shirt.photoeditor.Activity.MainActivity2;

/** Applies the selected sleeve ("shoe") list item to the dress (category 4). */
public class ShoeSelectListener implements AdapterView.OnItemSelectedListener {
    public MainActivity2 activity;

    public ShoeSelectListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The list position passes through unchanged as the item index.
        activity.applySelection(position, 4);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
