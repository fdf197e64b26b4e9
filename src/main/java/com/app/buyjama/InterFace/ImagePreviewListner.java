/*
 * Callback that asks its implementer to show the image at a position.
 */
package com.app.buyjama.InterFace;

public interface ImagePreviewListner {
    public void show_me_image(int position);
}
