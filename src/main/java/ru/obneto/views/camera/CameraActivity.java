/*
 * Sets up the shared list screen with the cameras title, the DomApi camera-list call and the
 * camera row adapter, and adds nothing else.
 */
package ru.obneto.views.camera;

import ru.obneto.R;
import ru.obneto.adapters.CameraAdapter;
import ru.obneto.models.Camera;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The estate's cameras by title.
 */
public class CameraActivity extends ListScreenActivity<Camera> {

    public CameraActivity() {
        super(R.string.title_cameras, DomApi::cameraList, CameraAdapter::new);
    }
}
