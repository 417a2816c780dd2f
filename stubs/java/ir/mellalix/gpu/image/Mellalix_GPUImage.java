// Stand-in for the GPUImage camera library: the image pipeline, bound to its preview surface.
package ir.mellalix.gpu.image;

import anywheresoftware.b4a.BA;

public class Mellalix_GPUImage {
    Mellalix_GLSurfaceView surface;

    public void Initialize(BA ba) {
    }

    public void SetGLSurfaceView(Mellalix_GLSurfaceView surface) {
        this.surface = surface;
    }
}
