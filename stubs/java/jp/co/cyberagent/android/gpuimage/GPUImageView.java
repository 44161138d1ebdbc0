// Stand-in for GPUImage (an OpenGL renderer, not rebuilt here): a plain view that shows its bitmap unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    private final GPUImage gpuImage = new GPUImage();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The argument is ignored and the view always scales CENTER_INSIDE.
     */
    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        setImageBitmap(bitmap);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }
}
