/*
 * Binds three parallel lists to a RecyclerView. The row at position i shows names[i] with the icon
 * at imageUrls[i], loaded by Picasso, and a tap opens links[i] through an ACTION_VIEW intent.
 * Holder caches the row's two views. LinkClickListener keeps the adapter and the position, so it
 * reads the link only when tapped.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import independenceday.formal.shirt.photoeditor.R;

/** The start screen's strip of other apps: each row shows the app's icon and name; a tap opens its link. */
public class SplashAppAdapter extends RecyclerView.Adapter<SplashAppAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> links;
    public final ArrayList<String> imageUrls;
    public final ArrayList<String> names;

    public SplashAppAdapter(Context context, ArrayList<String> links, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.imageUrls = imageUrls;
        this.names = names;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.splash_strip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(context, names.get(position), imageUrls.get(position));
        // A new listener is set on every bind, so a recycled row opens the link of the position it
        // now shows.
        holder.itemView.setOnClickListener(new LinkClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // links sets the count, so names and imageUrls need at least as many entries, or binding
        // throws IndexOutOfBoundsException.
        return links.size();
    }

    /** An app row: icon and name. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_row_icon);
            name = view.findViewById(R.id.app_row_name);
        }

        public void bind(Context context, String appName, String iconUrl) {
            name.setText(appName);
            // Picasso loads asynchronously, and a newer request for the same ImageView replaces an
            // older one, so a recycled row doesn't show a stale icon.
            Picasso.with(context).load(iconUrl).into(icon);
        }
    }

    public static class LinkClickListener implements View.OnClickListener {

        public final SplashAppAdapter adapter;
        public final int position;

        public LinkClickListener(SplashAppAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse(adapter.links.get(position));
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no installed app handles the link, startActivity throws
                // ActivityNotFoundException; it is caught below and shown as a toast instead of a
                // crash.
                adapter.context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
