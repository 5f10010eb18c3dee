/* Stand-in for the face-liveness engine's loading page of another orientation or theme (engine not served): as PortFaceLoadingActivity. */
package com.veldavan.face.ui;

public class LandFaceLoadingActivity extends PortFaceLoadingActivity {
}
