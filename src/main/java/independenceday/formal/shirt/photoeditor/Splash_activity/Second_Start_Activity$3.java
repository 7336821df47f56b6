package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

public class Second_Start_Activity$3 implements View.OnClickListener {

    public final Second_Start_Activity activity;

    public Second_Start_Activity$3(Second_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runtime permission checks exist only from API 23; on older versions the install-time
        // grant covers storage.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Second_Start_Activity.shareImageAction(activity);
            } else if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100. After this request, sharing does not happen until the button
                // is pressed again.
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        } else {
            Second_Start_Activity.shareImageAction(activity);
        }
    }
}
