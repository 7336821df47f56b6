/*
 * Shows one thumbnail per background drawable in the background screen's horizontal strip. A tap
 * stores its index in SelectionState.selectedPosition and asks Backgorund_edit to redraw its
 * background from that field. The screen passes its own array here, so an index means the same
 * drawable on both sides.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import independenceday.formal.shirt.photoeditor.Activity.Backgorund_edit;
import independenceday.formal.shirt.photoeditor.R;

/** Horizontal strip of background thumbnails on the background screen; a tap applies that background. */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a Backgorund_edit, because the click listener casts it to that type.
     */
    public Activity activity;
    public int[] backgrounds;

    public BackgroundAdapter(Activity activity, int[] backgrounds) {
        this.activity = activity;
        this.backgrounds = backgrounds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous holder keeps no child references; the inflated root is cast to ImageView
        // when bound, so the item layout's root must be an ImageView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.bg_item_background, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(backgrounds[position]);
        // Each bind attaches a fresh listener holding this row's position, so recycled views
        // select the right background.
        holder.itemView.setOnClickListener(new BackgroundClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return backgrounds.length;
    }

    public static class BackgroundClickListener implements View.OnClickListener {

        public final BackgroundAdapter adapter;
        public final int position;

        public BackgroundClickListener(BackgroundAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The index is written before applyBackground runs, because that method reads it from
            // this field.
            SelectionState.selectedPosition = position;
            ((Backgorund_edit) adapter.activity).applyBackground();
        }
    }
}
