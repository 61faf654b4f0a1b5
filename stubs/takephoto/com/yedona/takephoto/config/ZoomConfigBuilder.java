// Stand-in for takephoto (com.yedona) ZoomConfigBuilder.
package com.yedona.takephoto.config;

public class ZoomConfigBuilder {
    private int aspectX = 1, aspectY = 1, outputX, outputY;
    private String outputPath;

    public ZoomConfigBuilder setAspectX(int v) { aspectX = v; return this; }
    public ZoomConfigBuilder setAspectY(int v) { aspectY = v; return this; }
    public ZoomConfigBuilder setOutputX(int v) { outputX = v; return this; }
    public ZoomConfigBuilder setOutputY(int v) { outputY = v; return this; }
    public ZoomConfigBuilder setOutputPath(String v) { outputPath = v; return this; }

    public ZoomConfig createZoomConfig() {
        return new ZoomConfig(aspectX, aspectY, outputX, outputY, outputPath);
    }
}
