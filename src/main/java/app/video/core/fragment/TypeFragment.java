/*
 * Reads the cached plates and categories once, when the view is created. It lays them out as one
 * header per plate, followed by a row of that plate's categories. A header or a category opens the
 * category browser with the plate id and, for a category, also its category id. A category whose
 * plate id matches no cached plate is never shown.
 */
package app.video.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import by.com.by.R;
import by.com.by.activity.TypeActivity;
import by.com.by.po.Plate;
import by.com.by.po.Videotype;
import video.app.core.util.CacheManager;

/**
 * The categories page: each plate launch cached, under it the cached categories of that plate. A
 * plate or a category opens the category browser on it.
 */
public class TypeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type, container, false);
        LinearLayout content = view.findViewById(R.id.typeContent);
        CacheManager cache = CacheManager.get(getActivity());
        Plate[] plates = (Plate[]) cache.getAsObject("home_cache_Plate");
        Videotype[] types = (Videotype[]) cache.getAsObject("home_cache_Videotype");
        // A missing plate array gives an empty page; a missing category array gives headers with
        // empty rows.
        for (int i = 0; plates != null && i < plates.length; i++) {
            TextView plate = (TextView) inflater.inflate(R.layout.type_label_item_layout, content, false);
            plate.setText(plates[i].getPname());
            plate.setBackgroundResource(R.color.headerBg);
            content.addView(open(plate, new Intent(getActivity(), TypeActivity.class).putExtra("plateid", (long) plates[i].getPlateid())));
            // One row per plate, added even when empty; its orientation is the LinearLayout
            // default, horizontal.
            LinearLayout row = new LinearLayout(getActivity());
            for (int j = 0; types != null && j < types.length; j++) {
                // Every category is checked against every plate, so the work is plates times
                // categories; equals compares the boxed ids by value.
                if (types[j].getPlateid().equals(plates[i].getPlateid())) {
                    View type = inflater.inflate(R.layout.label_item_layout, row, false);
                    ((TextView) type.findViewById(R.id.label1)).setText(types[j].getVtname());
                    row.addView(open(type, new Intent(getActivity(), TypeActivity.class).putExtra("plateid", (long) types[j].getPlateid())
                            .putExtra("vtid", (long) types[j].getVtid())));
                }
            }
            content.addView(row);
        }
        return view;
    }

    /**
     * Returns the view so the call can be nested inside addView.
     */
    private View open(View view, final Intent intent) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        return view;
    }
}
