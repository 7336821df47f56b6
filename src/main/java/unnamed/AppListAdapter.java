/*
 * Lists other apps from three parallel lists, reusing SplashAppAdapter's holder and grid cell
 * layout. A tap sends that app's link as an ACTION_VIEW intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

import independenceday.formal.shirt.photoeditor.R;

/** The back screen's grid of other apps: each cell shows the app's icon and name; a tap opens its link. */
public class AppListAdapter extends RecyclerView.Adapter<SplashAppAdapter.Holder> {
    public final Context context;
    /**
     * Read at the same index as imageUrls and names. The item count comes from links, so the other
     * two lists need at least as many entries.
     */
    public final ArrayList<String> links;
    public final ArrayList<String> imageUrls;
    public final ArrayList<String> names;

    public AppListAdapter(Context context, ArrayList<String> links, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.imageUrls = imageUrls;
        this.names = names;
    }

    @Override
    public SplashAppAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SplashAppAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.splash_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SplashAppAdapter.Holder holder, int position) {
        // The holder loads the name and icon itself; the link is read only when the cell is
        // tapped.
        holder.bind(context, names.get(position), imageUrls.get(position));
        // A new listener on each bind carries the current position, so a recycled cell opens the
        // link for the row it now shows.
        holder.itemView.setOnClickListener(new LinkClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public static class LinkClickListener implements View.OnClickListener {

        public final AppListAdapter adapter;
        public final int position;

        public LinkClickListener(AppListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse(adapter.links.get(position));
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                adapter.context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
