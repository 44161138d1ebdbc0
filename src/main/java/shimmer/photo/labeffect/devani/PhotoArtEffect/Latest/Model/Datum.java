package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One effect: its thumbnail under detail_image_string and the id the render service takes.
 */
public class Datum {
    private String image;
    /**
     * The answer's field is effect_id. The annotation maps it, so renaming this field keeps
     * parsing working.
     */
    @SerializedName("effect_id")
    private String effectId;

    public String getImage() {
        return image;
    }

    public String getEffectId() {
        return effectId;
    }
}
