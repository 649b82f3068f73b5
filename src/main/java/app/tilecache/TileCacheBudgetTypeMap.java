/*
 * Builds a table from each TileCacheBudget.Type ordinal to an index, 1 for megabytes and 2 for
 * tiles, at class load.
 */
package app.tilecache;

import com.mapbox.maps.TileCacheBudget;

/**
 * Maps each {@link TileCacheBudget.Type} ordinal to a switch case index.
 */
public abstract class TileCacheBudgetTypeMap {
    public static final int[] $SwitchMap$com$mapbox$maps$TileCacheBudget$Type;

    static {
        // Sized to every constant, so a constant not set below stays 0.
        int[] map = new int[TileCacheBudget.Type.values().length];
        // A NoSuchFieldError here is swallowed, so the class still loads if the constant is
        // absent, and that slot stays 0.
        try {
            map[TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_MEGABYTES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TileCacheBudget.Type.TILE_CACHE_BUDGET_IN_TILES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mapbox$maps$TileCacheBudget$Type = map;
    }
}
