// Stand-in for the GPUImage camera library: the image pipeline (nothing to process without a camera).
package ir.mellalix.gpu.image;

import anywheresoftware.b4a.BA;

public class Mellalix_GPUImage {
    public void Initialize(BA ba) {
    }

    /**
     * Empty here, unlike GPUImage, which renders into the given surface.
     */
    public void SetGLSurfaceView(Mellalix_GLSurfaceView surface) {
    }
}
