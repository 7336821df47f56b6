package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.content.Intent;
import android.view.View;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;

public class Second_Start_Activity$1 implements View.OnClickListener {

    public final Second_Start_Activity activity;

    public Second_Start_Activity$1(Second_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Static flag set before going to the home screen, so other screens can tell that start
        // was pressed.
        Second_Start_Activity.startClicked = true;
        Intent mainIntent = new Intent(activity, Home_activity.class);
        activity.startActivity(mainIntent);
    }
}
