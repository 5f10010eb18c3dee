/* Stand-in for the face-liveness engine's upload config (engine not served). */
package com.veldavan.face.config;

public class Upload {
    /** whether a photo is taken for the light check */
    public boolean photinusPicture = true;
}
