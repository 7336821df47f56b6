package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.view.View;

public class Second_Start_Activity$5 implements View.OnClickListener {

    public final Second_Start_Activity activity;

    public Second_Start_Activity$5(Second_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the developer's store page; a toast covers the case where no handler is installed.
        activity.openDeveloperPage();
    }
}
