package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Utils;

/**
 * geturl calls this once per request, on the main thread.
 */
public interface MyAsyncTaskCallback {
    // the answer's body, or null when there was none
    void onAsyncTaskComplete(String string);
}
