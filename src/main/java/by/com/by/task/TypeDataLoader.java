/*
 * Builds the three tab rows of TypeActivity from the home page's cache and the intent's extras. It
 * reads the cached categories and keeps those of the requested plate, or all of them when no plate
 * is given. It records where the requested category lands in selectedIndex and names the row after
 * the matching cached plate. It then appends the fixed sort and quality rows ahead of that row in
 * activity.plates.
 */
package by.com.by.task;

import java.util.ArrayList;
import java.util.List;

import by.com.by.activity.TypeActivity;
import by.com.by.po.Plate;
import by.com.by.po.Videotype;
import video.app.core.util.CacheManager;

/**
 * Gives the screen its three tab rows: the sort options, the quality options and the categories
 * the home page cached, titled with the name of their plate. A tapped plate ("plateid") narrows
 * them to that plate's, or is the one tab itself where none is cached; a tapped category ("vtid")
 * is selected (message 2). Without cached categories or a plate the screen stays empty.
 */
public class TypeDataLoader implements Runnable {
    private final TypeActivity activity;

    public TypeDataLoader(TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CacheManager cache = CacheManager.get(activity);
        Videotype[] categories = (Videotype[]) cache.getAsObject("home_cache_Videotype");
        // -1 marks an extra that was not passed, for both the plate and the category.
        long plateid = activity.getIntent().getLongExtra("plateid", -1);
        long vtid = activity.getIntent().getLongExtra("vtid", -1);
        // With neither a plate nor cached categories there is nothing to show, and categories[0]
        // below would fail, so the method returns before touching the screen.
        if (plateid == -1 && (categories == null || categories.length == 0)) {
            return;
        }
        Plate types = new Plate();
        // Without a plate extra, the first cached category's plate names the row, while the loop
        // below still keeps every category whatever its plate.
        types.setPlateid(plateid != -1 ? plateid : categories[0].getPlateid());
        types.setVideotypes(new ArrayList<Videotype>());
        for (int i = 0; categories != null && i < categories.length; i++) {
            if (plateid == -1 || categories[i].getPlateid() == plateid) {
                if (categories[i].getVtid() == vtid) {
                    // The size before adding is the category's position in the row; for example,
                    // the third kept category gets 2. If vtid matches none, selectedIndex keeps
                    // its earlier value.
                    activity.selectedIndex = types.getVideotypes().size();
                }
                types.getVideotypes().add(categories[i]);
            }
        }
        Plate[] homePlates = (Plate[]) cache.getAsObject("home_cache_Plate");
        if (homePlates != null) {
            for (Plate plate : homePlates) {
                if (plate.getPlateid().equals(types.getPlateid())) {
                    types.setPname(plate.getPname());
                }
            }
        }
        // An empty row gets a single entry named after the plate, with no vtid set, so the plate
        // itself becomes the one tab and its query covers the whole plate.
        if (types.getVideotypes().isEmpty()) {
            Videotype whole = new Videotype();
            whole.setVtname(types.getPname());
            whole.setPlateid(types.getPlateid());
            types.getVideotypes().add(whole);
        }
        // The order matters: index 0 is sort, 1 is quality and 2 is the categories, which
        // TypePageChangeListener and VideoLoadThread read as plates.get(2).
        activity.plates.add(options("Default", "Newest", "Most played"));
        activity.plates.add(options("All", "HD", "Ultra-clear", "Blu-ray"));
        activity.plates.add(types);
        activity.messageHandler.sendEmptyMessage(1);
        activity.messageHandler.sendEmptyMessage(2);
    }

    /**
     * Builds a row of labelled entries with no plate or category ids; it is used only for the
     * fixed option rows.
     */
    private static Plate options(String... labels) {
        List<Videotype> videotypes = new ArrayList<>();
        for (String label : labels) {
            Videotype videotype = new Videotype();
            videotype.setVtname(label);
            videotypes.add(videotype);
        }
        Plate plate = new Plate();
        plate.setVideotypes(videotypes);
        return plate;
    }
}
