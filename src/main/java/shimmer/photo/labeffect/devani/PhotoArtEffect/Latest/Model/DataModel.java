package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model;

import java.util.ArrayList;

/**
 * The effects server's answer to getalldata/name: the pack's effects and an error flag.
 */
public class DataModel {
    private boolean error;
    private ArrayList<Datum> data;

    public boolean getError() {
        return error;
    }

    /**
     * This hands out the held list itself, shared with this object.
     */
    public ArrayList<Datum> getData() {
        return data;
    }
}
