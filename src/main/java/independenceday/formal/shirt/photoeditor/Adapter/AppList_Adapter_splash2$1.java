package independenceday.formal.shirt.photoeditor.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import unnamed.SplashAppAdapter;

public class AppList_Adapter_splash2$1 implements View.OnClickListener {

    public final SplashAppAdapter adapter;
    public final int position;

    public AppList_Adapter_splash2$1(SplashAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Same behaviour as the other list click handler: view the link at the captured position,
        // with a toast when nothing can open it.
        Uri uri = Uri.parse(adapter.links.get(position));
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            adapter.context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", 1).show();
        }
    }
}
