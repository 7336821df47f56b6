package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class Second_Start_Activity$4 implements View.OnClickListener {

    public final Second_Start_Activity activity;

    public Second_Start_Activity$4(Second_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The privacy page is a web view, so it is opened only when a connection is available.
        if (activity.isNetworkAvailable()) {
            activity.startActivity(new Intent(activity.getApplicationContext(), WebActivity.class));
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
