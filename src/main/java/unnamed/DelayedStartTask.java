package unnamed;

import android.content.Intent;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;
import independenceday.formal.shirt.photoeditor.Activity.MainActivity2;

/** Opens the eraser on the new cut-out (request 105, as the open button does) once the dress screen has shown. */
public class DelayedStartTask implements Runnable {
    public MainActivity2 activity;

    public DelayedStartTask(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Uses the open button's request code 105, so both results are handled in the same way.
        activity.startActivityForResult(new Intent(activity, GPS_EraseActivity.class), 105);
    }
}
