/*
 * Shows the dress drawables of one category as image rows. A tap passes the row's position and
 * that category to MainActivity2.applySelection.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import independenceday.formal.shirt.photoeditor.Activity.MainActivity2;
import independenceday.formal.shirt.photoeditor.R;

/** List adapter with one row per dress drawable; tapping a row puts that item on the dress. */
public class DrawableAdapter extends BaseAdapter {
    public MainActivity2 activity;
    public int[] drawables;
    public int category;

    public DrawableAdapter(MainActivity2 activity, int[] drawables, int category) {
        this.activity = activity;
        this.drawables = drawables;
        this.category = category;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its image and click listener are replaced below, so
        // it never keeps an earlier row's item.
        ImageView row = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.dress_row, parent, false));
        row.setImageResource(drawables[position]);
        // Recreated on each bind so the click carries the current position rather than that of the
        // view's earlier row.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.applySelection(position, category);
            }
        });
        return row;
    }
}
