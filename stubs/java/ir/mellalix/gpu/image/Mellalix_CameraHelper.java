// Stand-in for the GPUImage camera library: the camera helper (no device here).
package ir.mellalix.gpu.image;

import anywheresoftware.b4a.BA;

public class Mellalix_CameraHelper {
    public void Initialize(BA ba) {
    }
}
