// Stand-in for GPUImage (an OpenGL renderer, not rebuilt here): holds the image and applies no filter.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE }

    private Bitmap image;

    void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * This hands back the very bitmap that was set, not a new filtered one as GPUImage does.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }

    public void deleteImage() {
        image = null;
    }
}
