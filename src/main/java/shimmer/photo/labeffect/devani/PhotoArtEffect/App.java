package shimmer.photo.labeffect.devani.PhotoArtEffect;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Holds the photo being edited, shared by the home screen, the effect editor and my creations.
 */
public class App extends Application {
    /**
     * There is only one photo at a time: setimage replaces it, and passing null clears it.
     */
    private Bitmap image;

    public Bitmap getimage() {
        return image;
    }

    public void setimage(Bitmap image) {
        this.image = image;
    }

    // where the editor writes the photo before uploading it
    public String getJPEGPath() {
        // Each call gives the same fixed name, so each upload overwrites the last file in the
        // cache directory.
        return new File(getCacheDir(), "upload.jpeg").getPath();
    }
}
