package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.view.View;
import android.widget.Toast;

public class Second_Start_Activity$2 implements View.OnClickListener {

    public final Second_Start_Activity activity;

    public Second_Start_Activity$2(Second_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The more-apps link needs a network; offline, a toast is shown instead.
        if (activity.isNetworkAvailable()) {
            Second_Start_Activity.openAcLink(activity);
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();        }
    }
}
