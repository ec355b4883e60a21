/*
 * Shared static state without synchronization. Every field is null until assigned, and LaunchTest
 * sets all three back to null before each case.
 */
package video.app.core.home;

import java.util.List;
import java.util.Map;

/**
 * The home-page id lists the server sends: hot videos, the videos of each plate ("plateid") and of
 * each recommended type ("plateid_vtid").
 */
public class HomeData {
    public static List<Integer> hotList;
    public static Map typeList;
    public static Map childTypeList;
}
