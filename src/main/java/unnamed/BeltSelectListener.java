/*
 * Passes each list selection to MainActivity2.applySelection with category 3. Clearing the
 * selection does nothing, so the last belt stays on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import independenceday.formal.shirt.photoeditor.Activity.MainActivity2;

/** Applies the selected belt list item to the dress (category 3). */
public class BeltSelectListener implements AdapterView.OnItemSelectedListener {
    public MainActivity2 activity;

    public BeltSelectListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.applySelection(position, 3);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
