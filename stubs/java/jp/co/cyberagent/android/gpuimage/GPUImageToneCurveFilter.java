// Stand-in for GPUImage (an OpenGL renderer, not rebuilt here): a filter the stand-in never applies.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToneCurveFilter {
}
