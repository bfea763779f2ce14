// Stand-in for the host camera app's source of the intent that started the camera.
package unnamed;

public class CameraIntentSource {
    private final IntentType intentType;

    public CameraIntentSource(IntentType intentType) {
        this.intentType = intentType;
    }

    public IntentType getIntentType() {
        return intentType;
    }
}
