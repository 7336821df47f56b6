package independenceday.formal.shirt.photoeditor.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import unnamed.AppListAdapter;

public class AppList_Adapter_splash1$1 implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final int position;

    public AppList_Adapter_splash1$1(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the link stored at this row's position in the adapter's links list; the position
        // is fixed when the listener is created, so a list that shrinks afterwards can make it out
        // of range.
        Uri uri = Uri.parse(adapter.links.get(position));
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            adapter.context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", 1).show();
        }
    }
}
