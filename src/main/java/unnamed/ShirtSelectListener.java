/*
 * Forwards each shirt list selection to MainActivity2.applySelection with category 1. The pant and
 * shoe lists call the same routine with their own category.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import independenceday.formal.shirt.photoeditor.Activity.MainActivity2;

/** Applies the selected shirt list item to the dress (category 1). */
public class ShirtSelectListener implements AdapterView.OnItemSelectedListener {
    public MainActivity2 activity;

    public ShirtSelectListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The list position passes through unchanged as the item index.
        activity.applySelection(position, 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
