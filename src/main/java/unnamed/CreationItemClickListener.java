/*
 * Puts the tapped creation's path in AppConstants.imagePath and opens the share screen, which
 * reads it. The position indexes MyCreation.creationPaths, so that list must be in the grid's
 * order.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import independenceday.formal.shirt.photoeditor.Activity.MyCreation;
import independenceday.formal.shirt.photoeditor.Activity.ShareActivity;

/** Opens the tapped creation on the share screen. */
public class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final MyCreation activity;

    public CreationItemClickListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppConstants.imagePath = MyCreation.creationPaths.get(position);
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }
}
