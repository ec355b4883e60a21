package by.com.by.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import by.com.by.activity.TypeActivity;
import by.com.by.po.Plate;
import by.com.by.po.Videotype;
import video.app.core.util.CacheManager;

/**
 * Gives the screen its three tab rows: the sort options, the quality options and the categories
 * the home page cached, titled with the name of their plate. Without cached categories the screen
 * stays empty.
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
        if (categories == null || categories.length == 0) {
            return;
        }
        Plate types = new Plate();
        types.setPlateid(categories[0].getPlateid());
        types.setVideotypes(new ArrayList<>(Arrays.asList(categories)));
        Plate[] homePlates = (Plate[]) cache.getAsObject("home_cache_Plate");
        if (homePlates != null) {
            for (Plate plate : homePlates) {
                if (plate.getPlateid().equals(types.getPlateid())) {
                    types.setPname(plate.getPname());
                }
            }
        }
        activity.plates.add(options("Default", "Newest", "Most played"));
        activity.plates.add(options("All", "HD", "Ultra-clear", "Blu-ray"));
        activity.plates.add(types);
        activity.messageHandler.sendEmptyMessage(1);
    }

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
