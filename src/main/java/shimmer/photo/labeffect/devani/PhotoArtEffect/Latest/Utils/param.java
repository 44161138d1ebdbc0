package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Utils;

/**
 * One form field of a request to the effects API.
 */
public class param {
    public final String name;
    public final String value;

    public param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
