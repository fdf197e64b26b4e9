/*
 * No-argument callback that asks its implementer to show the size chart.
 */
package com.app.buyjama.InterFace;

public interface ShowSizeChartListner {
    public void show_size_chart();
}
