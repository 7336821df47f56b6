/*
 * Backs My Creation's grid with a list of saved image paths. A cell view is reused when one is
 * offered, and each file is decoded with a sample size so large images are loaded small.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import independenceday.formal.shirt.photoeditor.Activity.MyCreation;
import independenceday.formal.shirt.photoeditor.R;

import java.util.ArrayList;

/** My Creation's grid: one cell per saved image, decoded at about cell size. */
public class CreationAdapter extends BaseAdapter {
    public final MyCreation activity;
    public final ArrayList<String> paths;

    public CreationAdapter(MyCreation activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.home_creation_item, parent, false));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(position), options);
        // The bounds-only pass gives the width, and the sample size is width/360 but at least 1. A
        // 1440-wide image gives 4, decoding about 360 wide; 1100 gives 3, which the decoder rounds
        // down to 2.
        options.inSampleSize = Math.max(1, options.outWidth / 360);
        options.inJustDecodeBounds = false;
        // Decodes again on every getView call, including for recycled cells.
        cell.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        return cell;
    }
}
