package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import independenceday.formal.shirt.photoeditor.Adapter.AppList_Adapter_splash1$1;
import independenceday.formal.shirt.photoeditor.R;

/** The back screen's grid of other apps: each cell shows the app's icon and name; a tap opens its link. */
public class AppListAdapter extends RecyclerView.Adapter<SplashAppAdapter.Holder> {
    public final Context context;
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
        holder.bind(context, names.get(position), imageUrls.get(position));
        holder.itemView.setOnClickListener(new AppList_Adapter_splash1$1(this, position));
    }

    @Override
    public int getItemCount() {
        return links.size();
    }
}
