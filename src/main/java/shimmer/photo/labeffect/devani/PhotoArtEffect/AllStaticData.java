package shimmer.photo.labeffect.devani.PhotoArtEffect;

import shimmer.photo.labeffect.devani.R;

/**
 * The field is static, so any screen can change the editor's background drawable.
 */
public class AllStaticData {
    // behind the photo in the effect editor
    public static int BackgroundImage = R.drawable.placeholder;
}
