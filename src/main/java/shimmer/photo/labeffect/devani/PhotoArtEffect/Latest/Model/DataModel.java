package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model;

import java.util.ArrayList;

/**
 * The effects server's answer to getalldata/name: the pack's effects.
 */
public class DataModel {
    private ArrayList<Datum> data;

    public ArrayList<Datum> getData() {
        return data;
    }
}
