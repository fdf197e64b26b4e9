/*
 * No-argument callback that signals its implementer to load more items.
 */
package com.app.buyjama.InterFace;

public interface LoadMoreListner {
    public void onload_more();
}
