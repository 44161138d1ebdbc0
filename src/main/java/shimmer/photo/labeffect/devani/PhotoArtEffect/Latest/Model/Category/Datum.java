package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Category;

/**
 * One effect pack: its name (also the key of getalldata) and its thumbnail under imageurl.
 */
public class Datum {
    /**
     * The name is also the key passed to getalldata.
     */
    private String name;
    private String image;

    /**
     * The thumbnail is a path under imageurl, not a full address.
     */
    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
