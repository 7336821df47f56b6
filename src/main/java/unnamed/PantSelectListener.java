/*
 * Forwards each pant list selection to MainActivity2.applySelection with category 2. The shirt and
 * shoe listeners do the same with 1 and 4.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import independenceday.formal.shirt.photoeditor.Activity.MainActivity2;

/** Applies the selected pant list item to the dress (category 2). */
public class PantSelectListener implements AdapterView.OnItemSelectedListener {
    public MainActivity2 activity;

    public PantSelectListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The list position passes through unchanged as the item index.
        activity.applySelection(position, 2);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
