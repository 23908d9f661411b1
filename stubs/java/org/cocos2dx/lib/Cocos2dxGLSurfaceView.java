// Stand-in for the cocos2d-x engine's GL view (not rebuilt here): a plain GLSurfaceView with no renderer.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private EditText mTextField;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setTextField(EditText textField) {
        mTextField = textField;
    }
}
