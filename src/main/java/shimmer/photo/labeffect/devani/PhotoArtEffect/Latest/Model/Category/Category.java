package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Category;

import java.util.ArrayList;

/**
 * The effects server's answer to getcategory: the effect packs and an error flag.
 */
public class Category {
    private boolean error;
    private ArrayList<Datum> data;

    public boolean getError() {
        return error;
    }

    /**
     * This returns the held list itself, so any change to it shows in this object.
     */
    public ArrayList<Datum> getData() {
        return data;
    }
}
