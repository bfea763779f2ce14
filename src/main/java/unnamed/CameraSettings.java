/*
 * Builds the camera's catalogue of user settings. Each public field holds a Setting made from a
 * SettingType, two numeric arguments and an ordered OptionList of SettingOptions. Field
 * initializers build hdr, rawOutput and backPhotoFlash first; then the constructor stores features
 * and cameraIntent and builds the rest, several of them shaped by capability checks on features.
 * isFrontFlashSupported feeds the photo-flash builders and picks between an AUTO and an NS middle
 * option. getMicrophone and getTimer build a fresh Setting from their arguments on every call and
 * store nothing.
 */
package unnamed;

import com.lanlaren.Res;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class CameraSettings {
    /**
     * Static, so every instance shares this one map. Each SettingOption carries the same OptionId
     * as its key, so a lookup by id returns an option reporting that id.
     */
    public static final OptionMap fpsOptions = OptionMap.of(
         OptionId.FPS_AUTO, new SettingOption(OptionId.FPS_AUTO, 2131232224, 2132017580, 2132017581), 
         OptionId.FPS_24, new SettingOption(OptionId.FPS_24, 2131232053, 2132017574, 2132017575), 
         OptionId.FPS_30, new SettingOption(OptionId.FPS_30, 2131232214, 2132017576, 2132017577), 
         OptionId.FPS_60, new SettingOption(OptionId.FPS_60, 2131232216, 2132017578, 2132017579));
    /**
     * Option order is off, auto, on, and the OptionList keeps that order.
     */
    public final Setting hdr = Setting.create(SettingType.HDR, 2132017627, 2132017637, OptionList.of(
      new SettingOption(OptionId.HDR_OFF, 2131232012, 2132017630, 2132017631),
      new SettingOption(OptionId.HDR_AUTO, 2131232014, 2132017632, 2132017633),
      new SettingOption(OptionId.HDR_ON, 2131232010, 2132017628, 2132017629)));
    /**
     * Both options pass the same number as their third and fourth arguments.
     */
    public final Setting rawOutput = Setting.create(SettingType.RAW_OUTPUT, 2132018173, 2132018174, OptionList.of(
      new SettingOption(OptionId.UNSELECTED, 2131232071, 2132018175, 2132018175),
      new SettingOption(OptionId.SELECTED, 2131232073, 2132018176, 2132018176)));
    /**
     * Java runs field initializers before the constructor body, so features is still null here.
     * isFrontFlashSupported therefore returns false, and this setting always gets the OFF, AUTO,
     * ON list.
     */
    public final Setting backPhotoFlash = createPhotoFlash(SettingType.BACK_PHOTO_FLASH);
    /**
     * Read by the constructor, by getMicrophone and by isFrontFlashSupported. It is null only
     * while the field initializers run.
     */
    private FeatureSet features;
    /**
     * Read only by isFrontFlashSupported, and only after features passes both of its checks.
     */
    private CameraIntentSource cameraIntent;
    public Setting frontPhotoFlash;
    public Setting nightFrontPhotoFlash;
    public Setting backVideoFlash;
    public Setting frontVideoFlash;
    public Setting microvideo;
    public Setting beautification;
    public Setting makeup;
    public Setting autoFocus;
    public Setting autoFocusWithInfinity;
    public Setting imaxAudio;
    public Setting aspectRatio;
    public Setting videoAspectRatio;
    public Setting photoSphere;
    public Setting astro;
    /**
     * Built per instance from the constructor's set argument; separate from the static fpsOptions.
     */
    public OptionMap supportedFpsOptions;
    public Setting videoResolution;

    public CameraSettings(final FeatureSet features, final CameraIntentSource cameraIntent, final Set set) {
        super();
        this.features = features;
        this.cameraIntent = cameraIntent;
        final Setting frontFlash;
        // With FRONT_FLASH_SUPPORT the front setting reuses createPhotoFlash, which always gives
        // three options. Without it, the list below has three options when isFrontFlashSupported
        // is true (OFF, NS, ON) and only two otherwise (OFF, ON).
        if (features.supports(CapabilityKey.FRONT_FLASH_SUPPORT)) {
            frontFlash = this.createPhotoFlash(SettingType.FRONT_PHOTO_FLASH);
        }
        else {
            // This runs after features and cameraIntent are assigned, so unlike backPhotoFlash it
            // sees the real capability state.
            final boolean frontFlashSupported = this.isFrontFlashSupported();
            final int offIcon = frontFlashSupported ? 2131232244 : 2131232020;
            final OptionListBuilder frontBuilder = new OptionListBuilder();
            frontBuilder.add(new SettingOption(OptionId.PHOTO_FLASH_OFF, offIcon, frontFlashSupported ? 2132017343 : 2132017656, 2132017655));
            int titleId;
            int descriptionId;
            if (frontFlashSupported) {
                frontBuilder.add(new SettingOption(OptionId.PHOTO_FLASH_NS, 2131231966, 2132017341, 2132017559));
                titleId = 2132017882;
                descriptionId = 2132017883;
            }
            else {
                titleId = 2132017654;
                descriptionId = 2132017660;
            }
            frontBuilder.add(new SettingOption(OptionId.PHOTO_FLASH_ON, 2131232021, frontFlashSupported ? 2132017657 : 2132017659, 2132017658));
            frontFlash = Setting.create(SettingType.FRONT_PHOTO_FLASH, titleId, descriptionId, frontBuilder.build());
        }
        this.frontPhotoFlash = frontFlash;
        // Uses the video-flash builder, so this photo setting's options carry VIDEO_FLASH_OFF and
        // VIDEO_FLASH_ON ids.
        this.nightFrontPhotoFlash = createVideoFlash(SettingType.NIGHT_FRONT_PHOTO_FLASH);
        this.backVideoFlash = createDefaultVideoFlash(SettingType.BACK_VIDEO_FLASH);
        // Capability present gives the OFF/ON pair from createDefaultVideoFlash; absent gives the
        // pair from createVideoFlash.
        this.frontVideoFlash = (features.supports(CapabilityKey.FRONT_FLASH_SUPPORT) ? createDefaultVideoFlash(SettingType.FRONT_VIDEO_FLASH) : createVideoFlash(SettingType.FRONT_VIDEO_FLASH));
        this.microvideo = Setting.create(SettingType.MICROVIDEO, 2132017825, 2132017819, OptionList.of(new SettingOption(OptionId.MICROVIDEO_OFF, 2131232385, 2132017820, 2132017821), new SettingOption(OptionId.MICROVIDEO_AUTO, 2131232285, 2132017817, 2132017818), new SettingOption(OptionId.MICROVIDEO_ON, 2131232386, 2132017822, 2132017823)));
        this.beautification = Setting.create(SettingType.BEAUTIFICATION, 2132017541, 2132017542, OptionList.of(new SettingOption(OptionId.BEAUTIFICATION_OFF, 2131231995, 2132017544, 2132017543), new SettingOption(OptionId.BEAUTIFICATION_ON_LIGHT, 2131231996, 2132017546, 2132017545), new SettingOption(OptionId.BEAUTIFICATION_ON_STRONG, 2131231997, 2132017548, 2132017547)));
        this.makeup = Setting.create(SettingType.MAKEUP, 2132017755, 2132017755, OptionList.ofFour(new SettingOption(OptionId.MAKEUP_OFF, 2131232288, 2132017759, 2132017759), new SettingOption(OptionId.MAKEUP_MAKEUP1, 2131232288, 2132017756, 2132017756), new SettingOption(OptionId.MAKEUP_MAKEUP2, 2131232288, 2132017757, 2132017757), new SettingOption(OptionId.MAKEUP_MAKEUP3, 2131232288, 2132017758, 2132017758)));
        this.autoFocus = Setting.create(SettingType.AF, 2132017272, 2132017261, OptionList.of(new SettingOption(OptionId.AF_ON, 2131232238, 2132017270, 2132017268), new SettingOption(OptionId.AF_OFF_NEAR, 2131232282, 2132017267, 2132017266), new SettingOption(OptionId.AF_OFF_FAR, 2131232296, 2132017263, 2132017262)));
        // Shares SettingType.AF and its two numbers with autoFocus, but has a MEDIAN step and its
        // own icon numbers for NEAR and FAR. It has four options, or five when INFINITY_FOCUS is
        // present.
        final OptionListBuilder builder = new OptionListBuilder();
        builder.add(new SettingOption(OptionId.AF_ON, 2131232238, 2132017270, 2132017268));
        builder.add(new SettingOption(OptionId.AF_OFF_NEAR, 2131232296, 2132017267, 2132017266));
        builder.add(new SettingOption(OptionId.AF_OFF_MEDIAN, 2131231873, 2132017254, 2132017253));
        builder.add(new SettingOption(OptionId.AF_OFF_FAR, 2131232273, 2132017263, 2132017262));
        if (features.has(FocusCapabilityKey.INFINITY_FOCUS)) {
            // Appended last, so it lands at index 4 after ON, NEAR, MEDIAN and FAR.
            builder.add(new SettingOption(OptionId.AF_OFF_INFINITY, 2131231874, 2132017265, 2132017264));
        }
        this.autoFocusWithInfinity = Setting.create(SettingType.AF, 2132017272, 2132017261, builder.build());
        this.imaxAudio = Setting.create(SettingType.IMAX_AUDIO, 2132017664, 2132017664, OptionList.of(new SettingOption(OptionId.IMAX_AUDIO_OFF, 2131232280, 2132017665, 2132017666), new SettingOption(OptionId.IMAX_AUDIO_ON, 2131232281, 2132017667, 2132017668)));
        final OptionListBuilder aspectRatioBuilder = new OptionListBuilder();
        aspectRatioBuilder.add(new SettingOption(OptionId.ASPECT_RATIO_SIXTEEN_BY_NINE, 2131232069, 2132018251, 2132018252));
        aspectRatioBuilder.add(new SettingOption(OptionId.ASPECT_RATIO_FOUR_BY_THREE, 2131232070, 2132017572, 2132017573));
        // features.init() runs only after the flash, focus and audio settings above have queried
        // features, and before the settings below are built. Moving it changes which queries see
        // the initialized state.
        features.init();
        this.aspectRatio = Setting.create(SettingType.ASPECT_RATIO, 2132017279, 2132017279, aspectRatioBuilder.build());
        final OptionListBuilder videoAspectRatioBuilder = new OptionListBuilder();
        videoAspectRatioBuilder.add(new SettingOption(OptionId.VIDEO_ASPECT_RATIO_SIXTEEN_BY_NINE, 2131232069, 2132018251, 2132018252));
        videoAspectRatioBuilder.add(new SettingOption(OptionId.VIDEO_ASPECT_RATIO_THREE_BY_FOUR, 2131232070, 2132018347, 2132018348));
        this.videoAspectRatio = Setting.create(SettingType.VIDEO_ASPECT_RATIO, 2132017279, 2132017279, videoAspectRatioBuilder.build());
        this.photoSphere = Setting.create(SettingType.PHOTO_SPHERE, 2132018017, 2132018018, OptionList.ofFive(new SettingOption(OptionId.PHOTO_SPHERE, 2131232390, 2132017970, 2132017972), new SettingOption(OptionId.HORIZONTAL_PHOTO_SPHERE, 2131232291, 2132017976, 2132017977), new SettingOption(OptionId.VERTICAL_PHOTO_SPHERE, 2131232293, 2132017979, 2132017980), new SettingOption(OptionId.WIDE_ANGLE_PHOTO_SPHERE, 2131232295, 2132017981, 2132017982), new SettingOption(OptionId.FISH_EYE_PHOTO_SPHERE, 2131232289, 2132017974, 2132017975)));
        this.astro = Setting.create(SettingType.ASTRO, 2132017282, 2132017288, OptionList.of(new SettingOption(OptionId.ASTRO_OFF, 2131232221, 2132017287, 2132017286), new SettingOption(OptionId.ASTRO_AUTO, 2131232220, 2132017281, 2132017280), new SettingOption(OptionId.ASTRO_ON, 2131232223, 2132017250, 2132017249)));
        // Collectors.toMap throws IllegalStateException if two elements of set map to the same
        // key, and throws NullPointerException if a mapped value is null. The raw Map cast is what
        // lets the result reach OptionMap.copyOf.
        this.supportedFpsOptions = OptionMap.copyOf((Map)set.stream().collect(Collectors.toMap(FpsKeyMapper.keyMapper, new FpsKeyMapper(15))));
        // The 8K option's numbers come from name lookups through Res at construction time, not
        // from literals like the other two.
        this.videoResolution = Setting.create(SettingType.VIDEO_RESOLUTION, 2132018431, 2132018434, OptionList.of(new SettingOption(OptionId.RES_1080P, 2131231999, 2132018435, 2132018436), new SettingOption(OptionId.RES_2160P, 2131231943, 2132018432, 2132018433), new SettingOption(OptionId.RES_4320P, Res.getDrawableID("agc_video_8k"), Res.getStringID("option_video_res_8k"), Res.getStringID("option_video_res_8k"))));
    }
    
    /**
     * Example: supported gives OFF (first icon and label), NS, ON (second-set labels) with the NS
     * title pair. Unsupported gives OFF, AUTO, ON with the AUTO title pair. Either way there are
     * exactly three options.
     */
    private final Setting createPhotoFlash(final SettingType settingType) {
        final boolean frontFlashSupported = this.isFrontFlashSupported();
        final int offIcon = frontFlashSupported ? 2131232244 : 2131232256;
        final OptionListBuilder builder = new OptionListBuilder();
        builder.add(new SettingOption(OptionId.PHOTO_FLASH_OFF, offIcon, frontFlashSupported ? 2132017343 : 2132017342, 2132017561));
        int titleId;
        int descriptionId;
        if (!frontFlashSupported) {
            builder.add(new SettingOption(OptionId.PHOTO_FLASH_AUTO, 2131232255, 2132017340, 2132017556));
            titleId = 2132017558;
            descriptionId = 2132017564;
        }
        else {
            builder.add(new SettingOption(OptionId.PHOTO_FLASH_NS, 2131231966, 2132017341, 2132017559));
            titleId = 2132017882;
            descriptionId = 2132017883;
        }
        builder.add(new SettingOption(OptionId.PHOTO_FLASH_ON, 2131232257, frontFlashSupported ? 2132017345 : 2132017344, 2132017563));
        return Setting.create(settingType, titleId, descriptionId, builder.build());
    }
    
    /**
     * wiredMic adds the wired external option. bluetoothLabel is the Bluetooth device label and
     * must not be null, because isEmpty() is called on it. An empty label means no Bluetooth
     * option. The phone mic is
     * always first.
     */
    public final Setting getMicrophone(final boolean wiredMic, final String bluetoothLabel) {
        OptionList optionList;
        SettingType settingType;
        int titleId;
        int descriptionId;
        // The branch depends only on EXTERNAL_MIC. wiredMic and bluetoothLabel are read only
        // inside it, so a null label fails only when this capability is present.
        if (this.features.has(AudioCapabilityKey.EXTERNAL_MIC)) {
            final OptionListBuilder builder = new OptionListBuilder();
            builder.add(new SettingOption(OptionId.MIC_INPUT_PHONE, 2131232281, 2132017815, 2132017814));
            if (wiredMic) {
                builder.add(new SettingOption(OptionId.MIC_INPUT_EXT_WIRED, 2131231922, 2132017812, 2132017811));
            }
            if (!bluetoothLabel.isEmpty()) {
                // This option gets the label text for both of its text arguments and no numeric
                // icon, unlike every other option here.
                builder.add(new SettingOption(OptionId.MIC_INPUT_EXT_BLUETOOTH, bluetoothLabel, bluetoothLabel));
            }
            settingType = SettingType.MICROPHONE;
            optionList = builder.build();
            titleId = 2132017807;
            descriptionId = 2132017813;
        }
        else {
            // In this branch the wired option is listed before the phone option. The list is
            // always these two, whatever the arguments.
            settingType = SettingType.MICROPHONE;
            optionList = OptionList.of(new SettingOption(OptionId.MIC_INPUT_EXT_WIRED, 2131232383, 2132017525, 2132017523), new SettingOption(OptionId.MIC_INPUT_PHONE, 2131232381, 2132017522, 2132017520));
            titleId = 2132017519;
            descriptionId = 2132017526;
        }
        return Setting.create(settingType, titleId, descriptionId, optionList);
    }
    
    /**
     * Called by the constructor after features is set, so the supports check here reads the
     * assigned FeatureSet.
     */
    private final Setting createVideoFlash(final SettingType settingType) {
        if (this.features.supports(CapabilityKey.FRONT_FLASH_SUPPORT)) {
            return Setting.create(settingType, 2132017654, 2132017660, OptionList.of(new SettingOption(OptionId.VIDEO_FLASH_OFF, 2131232020, 2132017656, 2132017655), new SettingOption(OptionId.VIDEO_FLASH_ON, 2131232021, 2132017659, 2132017658)));
        }
        return Setting.create(settingType, 2132017654, 2132017660, OptionList.of(new SettingOption(OptionId.VIDEO_FLASH_OFF, 2131232020, 2132017656, 2132017655), new SettingOption(OptionId.VIDEO_FLASH_ON, 2131232021, 2132017659, 2132017658)));
    }
    
    /**
     * Static and independent of features, so its two-option OFF/ON list is the same for every
     * instance.
     */
    private static final Setting createDefaultVideoFlash(final SettingType settingType) {
        return Setting.create(settingType, 2132017558, 2132017564, OptionList.of(new SettingOption(OptionId.VIDEO_FLASH_OFF, 2131232256, 2132017342, 2132017561), new SettingOption(OptionId.VIDEO_FLASH_ON, 2131232257, 2132017344, 2132017563)));
    }
    
    /**
     * When autoTimer is true, AUTO is inserted right after zero seconds. That shifts the three- and
     * ten-second entries down one position.
     */
    public final Setting getTimer(final boolean autoTimer) {
        // Example: with autoTimer true the order is ZERO(0), AUTO(1), THREE(2), TEN(3). With false
        // it is ZERO(0), THREE(1), TEN(2).
        final ArrayList<SettingOption> list = new ArrayList<SettingOption>();
        list.add(new SettingOption(OptionId.TIMER_ZERO_SECONDS, 2131232334, 2132018365, 2132018366));
        if (autoTimer) {
            list.add(new SettingOption(OptionId.TIMER_AUTO, 2131232467, 2132018362, 2132018363));
        }
        list.add(new SettingOption(OptionId.TIMER_THREE_SECONDS, 2131232332, 2132018359, 2132018361));
        list.add(new SettingOption(OptionId.TIMER_TEN_SECONDS, 2131232331, 2132018356, 2132018358));
        // A plain ArrayList with OptionList.copyOf is used here instead of the builder; insertion
        // order is what fixes the option positions.
        return Setting.create(SettingType.TIMER, 2132018364, 2132018367, OptionList.copyOf(list));
    }
    
    /**
     * All three checks must pass. The null check makes field initializers get false, and &&
     * short-circuiting means cameraIntent.getIntentType is called only when features exists and
     * has the flag. An IMAGE_INTENT camera intent always turns the front-flash variant off.
     */
    public final boolean isFrontFlashSupported() {
        return this.features != null && this.features.has(FlagRegistry.catsharkEnabledRestart) && !IntentType.IMAGE_INTENT.equals(this.cameraIntent.getIntentType());
    }
}
