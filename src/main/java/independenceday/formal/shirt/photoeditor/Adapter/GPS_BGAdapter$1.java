package independenceday.formal.shirt.photoeditor.Adapter;

import android.view.View;

import independenceday.formal.shirt.photoeditor.Activity.Backgorund_edit;

import unnamed.SelectionState;
import unnamed.BackgroundAdapter;

public class GPS_BGAdapter$1 implements View.OnClickListener {

    public final BackgroundAdapter adapter;
    public final int position;

    public GPS_BGAdapter$1(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position goes into shared static state before the activity call, so applyBackground
        // can read which item was chosen.
        SelectionState.selectedPosition = position;
        ((Backgorund_edit) adapter.activity).applyBackground();
    }
}
