// Stand-in for the host camera app's sensor mode capabilities of the current camera.
package unnamed;

public class SceneFlags {
    public boolean teleBinning;
    public boolean remosaic;
    public boolean binningCapable;
    public boolean quadBayer;
    public boolean highResTele;

    public boolean supportsTeleBinning() {
        return teleBinning;
    }

    public boolean supportsRemosaic() {
        return remosaic;
    }

    public boolean supportsQuadBayer() {
        return quadBayer;
    }
}
