/*
 * Creates a fixed set of named flags once, when the class is first initialized, and exposes each
 * one as a static final field that callers read directly. A single static block builds every flag
 * the same way. It makes a fresh FlagBuilder, gives it a name string, sometimes adds an
 * allowedValues restriction, and then makes one build call whose kind decides what the flag holds.
 * Fields typed ValuedFlag are assigned only from buildValued. Fields typed TypedFlag are assigned
 * from buildTyped, buildBool, buildFloat or buildString. The class holds only final fields and has
 * no methods, so the static block's order of steps is the only sequencing involved.
 */
package unnamed;

/**
 * Camera-related feature flags.
 */
public final class FlagRegistry {

  /**
   * Every field here must be assigned exactly once in the static block below, so adding a field
   * without a matching assignment does not compile. buildValued's result is assignable to
   * ValuedFlag and the other build methods' results to TypedFlag, so changing how a flag is built
   * can force a change of the declared type. This first flag is one of only five whose builder
   * gets an allowedValues restriction, here the set of four integers 0, 1, 2 and 3.
   */
  public static final ValuedFlag camera3aDebugMeta;
  /**
   * One of five TypedFlag fields built with buildTyped; the others are hdrHvxRestart, p3Available,
   * estrellaLoginEnabled and nonzslExtendedBaseFrameSelection.
   */
  public static final TypedFlag cuttleMotionEf;
  /**
   * Built with buildBool, like most TypedFlag fields in this class; the field type alone does not
   * show this, only the build call in the static block does.
   */
  public static final TypedFlag cuttleMotionMetadata;
  public static final TypedFlag cuttleExtended;
  public static final TypedFlag cuttleSky;
  /**
   * Built with buildFloat but still stored as a TypedFlag, like the other float-built flags such
   * as shastaFactor and the catshark thresholds.
   */
  public static final TypedFlag cuttleMaxExpMs;
  public static final TypedFlag cuttleExtendedIterableBurst;
  public static final TypedFlag cuttleRerunFd;
  public static final TypedFlag camera3aConv;
  /**
   * Restricted to the three values 0, 1 and 2, using the same shared boxed integers as the first
   * flag.
   */
  public static final ValuedFlag gcamHdrplusWbSource;
  /**
   * Its allowed values come from a range combined with an integer domain instead of an explicit
   * list of values.
   */
  public static final ValuedFlag gcamPsafFrameCount;
  public static final TypedFlag gcamPsafExpTimeMs;
  public static final TypedFlag gcamPsafSbThresh;
  /**
   * The three thread count flags are valued but get no allowedValues. Their name strings use
   * underscores throughout instead of the dotted form most other names use.
   */
  public static final ValuedFlag gcamCaptureThreadCount;
  public static final ValuedFlag gcamMergeThreadCount;
  public static final ValuedFlag gcamFinishThreadCount;
  /**
   * Valued with no allowedValues, as are the two burst size flags just below; no bound on these
   * sizes is declared in this class.
   */
  public static final ValuedFlag gcamZslBufferSize;
  public static final TypedFlag hdrHvxRestart;
  public static final ValuedFlag gcamMaxBurstSize;
  public static final ValuedFlag cuttleMaxBurstSize;
  public static final TypedFlag p3Available;
  public static final TypedFlag shastaPsl;
  public static final TypedFlag shastaZsl;
  /**
   * Valued with no restriction, while its neighbours shastaFactor and shastaZslMaxExptimeMs are
   * float-built TypedFlags.
   */
  public static final ValuedFlag shastaFrameRetentionMs;
  public static final TypedFlag shastaFactor;
  public static final ValuedFlag shastaZslBurstSize;
  public static final TypedFlag shastaZslMaxExptimeMs;
  /**
   * Its name string is upper case with underscores, unlike the dotted lower-case names around it;
   * postCaptureTemporalBinning follows the same pattern.
   */
  public static final TypedFlag sabreAllowed;
  public static final TypedFlag spatialRgbEnabled;
  public static final TypedFlag spatialRgbForce;
  public static final TypedFlag wienerForce;
  public static final TypedFlag sabreUnzoomedTele;
  public static final TypedFlag sabreUnzoomedNs;
  public static final TypedFlag estrellaLoginEnabled;
  /**
   * The capture threshold and the two fade durations are valued flags with no allowedValues, while
   * flashAnimMaxAlpha next to them is float-built.
   */
  public static final ValuedFlag catfishFlashAnimCaptureThresholdMs;
  public static final ValuedFlag flashAnimFadeInMs;
  public static final ValuedFlag flashAnimFadeOutMs;
  public static final TypedFlag flashAnimMaxAlpha;
  public static final TypedFlag postCaptureTemporalBinning;
  public static final TypedFlag gcamZslNs;
  public static final ValuedFlag gcamZslNsForcedtbfactor;
  public static final TypedFlag hdrnetEnabled;
  public static final ValuedFlag hdrnetHeight;
  public static final TypedFlag nonzslExtendedBaseFrameSelection;
  public static final ValuedFlag gcamSabreBurstSize;
  public static final ValuedFlag gcamTemporalBinningBurstSize;
  public static final TypedFlag zslExtendedBufferFactor;
  public static final TypedFlag catsharkEnabledRestart;
  public static final TypedFlag catsharkCheese;
  /**
   * The five catshark threshold fields are each float-built from their own builder and name, so
   * each can be set independently of the others.
   */
  public static final TypedFlag catsharkInThreshold;
  public static final TypedFlag catsharkOutThreshold;
  public static final TypedFlag catsharkCheeseInThreshold;
  public static final TypedFlag catsharkCheeseOutThreshold;
  public static final TypedFlag catsharkFullThreshold;
  public static final TypedFlag catsharkAf;
  public static final TypedFlag catsharkMinibarEnabled;
  public static final TypedFlag cuttleFastaf;
  /**
   * Of the kepler flags, the enabled and stream switches are boolean-built, while the minimum
   * frame count, merge frame count, capture threshold and frame duration are valued with no
   * allowedValues.
   */
  public static final TypedFlag keplerEnabled;
  public static final ValuedFlag keplerMinFrameCount;
  public static final ValuedFlag keplerMergeFrameCount;
  public static final ValuedFlag keplerCaptureThresholdMs;
  public static final TypedFlag keplerStreamEnabled;
  public static final ValuedFlag keplerFrameDurationMs;
  public static final TypedFlag disableHdrplusPostview;
  public static final TypedFlag cuttleEnableTimeout;
  /**
   * A valued flag of its own with a separate name. Nothing in this class ties it to the boolean
   * cuttleEnableTimeout switch above.
   */
  public static final ValuedFlag cuttleCustomTimeoutMs;
  public static final TypedFlag hdrPlusTorchThermalThrottling;
  public static final TypedFlag falconEnabled;
  public static final TypedFlag falconPowerHint;
  public static final ValuedFlag falconFlushSampleCount;
  public static final TypedFlag gpuSampledImage;
  public static final TypedFlag gcamMeteringRecomputeAe;
  public static final TypedFlag gcamPbEnabled;
  public static final TypedFlag shastaForce;
  public static final TypedFlag sabreForce;
  public static final TypedFlag sabreWienerForce;
  public static final TypedFlag gcamCompressMergedDng;
  public static final TypedFlag gcamAllowUnknownDevices;
  public static final TypedFlag hexagonHdrHvxPostviewEnabled;
  public static final TypedFlag sabreSpatialRgbForce;
  public static final TypedFlag sabreUnzoomedAll;
  public static final TypedFlag sabreUnzoomedAstro;
  public static final TypedFlag includeUltraShortFrame;
  public static final TypedFlag viewfinderVerboseLogging;
  /**
   * Built with buildString, one of three string-built flags along with maxFrameCount and
   * maxFrameGcam. It is a separate flag, with a separate name, from the valued hdrplus wb source
   * flag.
   */
  public static final TypedFlag prefHdrplusWb;
  public static final TypedFlag cuttleAstroForce;
  /**
   * String-built, not valued, so this flag and maxFrameGcam hold strings even though the frame
   * count flags elsewhere in the class are valued.
   */
  public static final TypedFlag maxFrameCount;
  public static final TypedFlag maxFrameGcam;
  /**
   * Allowed values come from a range bounded by 0 and 2 over the integer domain, built the same
   * way as the psaf frame count range.
   */
  public static final ValuedFlag gcamResamplingMethodOverride;
  /**
   * Restricted to an explicit set of six values, -1 through 4.
   */
  public static final ValuedFlag sabreMergeMethodOverride;

  static {
    // Each flag gets a brand-new builder and none is reused, so a name or allowedValues set for
    // one flag cannot leak into the next. The block runs once, during class initialization. If any
    // builder call throws, initialization fails with an ExceptionInInitializerError, and later
    // uses of the class also fail.
    FlagBuilder camera3aDebugMetaBuilder = new FlagBuilder();
    camera3aDebugMetaBuilder.name = "camera.3a.debug_meta";
    // These boxed values are shared by several allowedValues calls below, including the last range
    // near the end of the block, so they must stay declared before all of those uses. Autoboxing
    // goes through Integer.valueOf, which caches small values, so each is the same instance a
    // plain literal would box to.
    Integer zero = 0;
    Integer one = 1;
    Integer two = 2;
    // zero, one and two plus the literal 3 give the set {0, 1, 2, 3}. The literal is autoboxed the
    // same way as the shared locals, so the four entries are all Integer values of one form.
    camera3aDebugMetaBuilder.allowedValues = ValueSet.of(zero, one, two, 3);
    camera3aDebugMeta = camera3aDebugMetaBuilder.buildValued();
    FlagBuilder cuttleMotionEfBuilder = new FlagBuilder();
    cuttleMotionEfBuilder.name = "camera.cuttle.motion_ef";
    // buildTyped is used here rather than buildBool, even though the next flag uses buildBool;
    // both results fit a TypedFlag field.
    cuttleMotionEf = cuttleMotionEfBuilder.buildTyped();
    FlagBuilder cuttleMotionMetadataBuilder = new FlagBuilder();
    cuttleMotionMetadataBuilder.name = "camera.cuttle.motion_metadata";
    cuttleMotionMetadata = cuttleMotionMetadataBuilder.buildBool();
    FlagBuilder cuttleExtendedBuilder = new FlagBuilder();
    cuttleExtendedBuilder.name = "camera.cuttle.extended";
    cuttleExtended = cuttleExtendedBuilder.buildBool();
    new FlagBuilder().name = "camera.force_cuttle.extended";
    new FlagBuilder().name = "camera.cuttle.extended.fz.RESTART";
    FlagBuilder cuttleSkyBuilder = new FlagBuilder();
    cuttleSkyBuilder.name = "camera.cuttle.sky";
    cuttleSky = cuttleSkyBuilder.buildBool();
    FlagBuilder cuttleMaxExpMsBuilder = new FlagBuilder();
    cuttleMaxExpMsBuilder.name = "camera.cuttle.max_exp_ms";
    // The float-built result still goes into a TypedFlag field, so this call is the only place
    // recording that the flag holds a float.
    cuttleMaxExpMs = cuttleMaxExpMsBuilder.buildFloat();
    FlagBuilder cuttleExtendedIterableBurstBuilder = new FlagBuilder();
    cuttleExtendedIterableBurstBuilder.name = "camera.cuttle.extended_iterable_burst";
    cuttleExtendedIterableBurst = cuttleExtendedIterableBurstBuilder.buildBool();
    FlagBuilder cuttleRerunFdBuilder = new FlagBuilder();
    cuttleRerunFdBuilder.name = "camera.cuttle.rerun_fd";
    cuttleRerunFd = cuttleRerunFdBuilder.buildBool();
    FlagBuilder camera3aConvBuilder = new FlagBuilder();
    camera3aConvBuilder.name = "camera.3a_conv";
    camera3aConv = camera3aConvBuilder.buildBool();
    new FlagBuilder().name = "camera.extburst.RESTART";
    FlagBuilder gcamHdrplusWbSourceBuilder = new FlagBuilder();
    gcamHdrplusWbSourceBuilder.name = "gcam.hdrplus_wb_source";
    // Reuses zero, one and two to give the set {0, 1, 2}, a subset of the first flag's four
    // values.
    gcamHdrplusWbSourceBuilder.allowedValues = ValueSet.of(zero, one, two);
    gcamHdrplusWbSource = gcamHdrplusWbSourceBuilder.buildValued();
    FlagBuilder gcamPsafFrameCountBuilder = new FlagBuilder();
    gcamPsafFrameCountBuilder.name = "gcam.psaf_frame_count";
    // The lower bound reuses the shared zero and the upper bound is the literal 10. The set of
    // allowed values is then described by this range plus an integer domain, not by listing eleven
    // or so members one by one.
    ValueRange psafFrameRange = ValueRange.between(zero, 10);
    // This local is reused by the resampling override near the end of the block, so it has to be
    // declared before that use and cannot be moved into this flag's section alone.
    ValueDomain integers = ValueDomain.INTEGERS;
    gcamPsafFrameCountBuilder.allowedValues = ContiguousValues.create(psafFrameRange, integers);
    gcamPsafFrameCount = gcamPsafFrameCountBuilder.buildValued();
    FlagBuilder gcamPsafExpTimeMsBuilder = new FlagBuilder();
    gcamPsafExpTimeMsBuilder.name = "gcam.psaf_exp_time_ms";
    gcamPsafExpTimeMs = gcamPsafExpTimeMsBuilder.buildFloat();
    FlagBuilder gcamPsafSbThreshBuilder = new FlagBuilder();
    gcamPsafSbThreshBuilder.name = "gcam.psaf_sb_thresh";
    gcamPsafSbThresh = gcamPsafSbThreshBuilder.buildFloat();
    FlagBuilder gcamCaptureThreadCountBuilder = new FlagBuilder();
    gcamCaptureThreadCountBuilder.name = "gcam_capture_thread_count";
    // No allowedValues is set before buildValued, so whatever the builder defaults to applies.
    // Only five builders in this block set allowedValues, and all five are for valued flags.
    gcamCaptureThreadCount = gcamCaptureThreadCountBuilder.buildValued();
    FlagBuilder gcamMergeThreadCountBuilder = new FlagBuilder();
    gcamMergeThreadCountBuilder.name = "gcam_merge_thread_count";
    gcamMergeThreadCount = gcamMergeThreadCountBuilder.buildValued();
    FlagBuilder gcamFinishThreadCountBuilder = new FlagBuilder();
    gcamFinishThreadCountBuilder.name = "gcam_finish_thread_count";
    gcamFinishThreadCount = gcamFinishThreadCountBuilder.buildValued();
    FlagBuilder gcamZslBufferSizeBuilder = new FlagBuilder();
    gcamZslBufferSizeBuilder.name = "gcam.zsl_buffer_size";
    gcamZslBufferSize = gcamZslBufferSizeBuilder.buildValued();
    FlagBuilder hdrHvxRestartBuilder = new FlagBuilder();
    hdrHvxRestartBuilder.name = "camera.hdr_hvx.RESTART";
    hdrHvxRestart = hdrHvxRestartBuilder.buildTyped();
    new FlagBuilder().name = "camera.hdr_postview_hvx.RESTART";
    FlagBuilder gcamMaxBurstSizeBuilder = new FlagBuilder();
    gcamMaxBurstSizeBuilder.name = "gcam.max_burst_size";
    gcamMaxBurstSize = gcamMaxBurstSizeBuilder.buildValued();
    FlagBuilder cuttleMaxBurstSizeBuilder = new FlagBuilder();
    cuttleMaxBurstSizeBuilder.name = "camera.cuttle.max_burst_size";
    cuttleMaxBurstSize = cuttleMaxBurstSizeBuilder.buildValued();
    FlagBuilder p3AvailableBuilder = new FlagBuilder();
    p3AvailableBuilder.name = "camera.p3_available";
    p3Available = p3AvailableBuilder.buildTyped();
    new FlagBuilder().name = "camera.p3_force";
    FlagBuilder shastaPslBuilder = new FlagBuilder();
    shastaPslBuilder.name = "camera.shasta_psl";
    shastaPsl = shastaPslBuilder.buildBool();
    FlagBuilder shastaZslBuilder = new FlagBuilder();
    shastaZslBuilder.name = "camera.shasta_zsl";
    shastaZsl = shastaZslBuilder.buildBool();
    FlagBuilder shastaFrameRetentionMsBuilder = new FlagBuilder();
    shastaFrameRetentionMsBuilder.name = "camera.shasta.frame_retention_ms";
    shastaFrameRetentionMs = shastaFrameRetentionMsBuilder.buildValued();
    new FlagBuilder().name = "camera.shasta.force";
    FlagBuilder shastaFactorBuilder = new FlagBuilder();
    shastaFactorBuilder.name = "camera.shasta.factor";
    shastaFactor = shastaFactorBuilder.buildFloat();
    FlagBuilder shastaZslBurstSizeBuilder = new FlagBuilder();
    shastaZslBurstSizeBuilder.name = "camera.shasta_zsl.burst_size";
    shastaZslBurstSize = shastaZslBurstSizeBuilder.buildValued();
    FlagBuilder shastaZslMaxExptimeMsBuilder = new FlagBuilder();
    shastaZslMaxExptimeMsBuilder.name = "camera.shasta_zsl.max_exptime_ms";
    shastaZslMaxExptimeMs = shastaZslMaxExptimeMsBuilder.buildFloat();
    FlagBuilder sabreAllowedBuilder = new FlagBuilder();
    // The name string is passed exactly as written, in upper case with underscores, unlike the
    // dotted names around it.
    sabreAllowedBuilder.name = "SABRE_ALLOWED";
    sabreAllowed = sabreAllowedBuilder.buildBool();
    new FlagBuilder().name = "camera.sabre_force";
    FlagBuilder spatialRgbEnabledBuilder = new FlagBuilder();
    spatialRgbEnabledBuilder.name = "camera.spatial_rgb_enabled";
    spatialRgbEnabled = spatialRgbEnabledBuilder.buildBool();
    FlagBuilder spatialRgbForceBuilder = new FlagBuilder();
    spatialRgbForceBuilder.name = "camera.spatial_rgb_force";
    spatialRgbForce = spatialRgbForceBuilder.buildBool();
    FlagBuilder wienerForceBuilder = new FlagBuilder();
    wienerForceBuilder.name = "camera.wiener_force";
    wienerForce = wienerForceBuilder.buildBool();
    new FlagBuilder().name = "camera.sabre_unzoomed_all";
    FlagBuilder sabreUnzoomedTeleBuilder = new FlagBuilder();
    sabreUnzoomedTeleBuilder.name = "camera.sabre_unzoomed_tele";
    sabreUnzoomedTele = sabreUnzoomedTeleBuilder.buildBool();
    FlagBuilder sabreUnzoomedNsBuilder = new FlagBuilder();
    sabreUnzoomedNsBuilder.name = "camera.sabre_unzoomed_ns";
    sabreUnzoomedNs = sabreUnzoomedNsBuilder.buildBool();
    new FlagBuilder().name = "camera.sabre_unzoomed_astro";
    new FlagBuilder().name = "camera.slowraw";
    FlagBuilder estrellaLoginEnabledBuilder = new FlagBuilder();
    estrellaLoginEnabledBuilder.name = "camera.estrella_login_enabled";
    estrellaLoginEnabled = estrellaLoginEnabledBuilder.buildTyped();
    new FlagBuilder().name = "camera.catfish_enabled";
    FlagBuilder catfishFlashAnimCaptureThresholdMsBuilder = new FlagBuilder();
    catfishFlashAnimCaptureThresholdMsBuilder.name = "camera.catfish_flash_anim_capture_threshold_ms";
    catfishFlashAnimCaptureThresholdMs = catfishFlashAnimCaptureThresholdMsBuilder.buildValued();
    new FlagBuilder().name = "camera.flash_animation_experiment";
    FlagBuilder flashAnimFadeInMsBuilder = new FlagBuilder();
    flashAnimFadeInMsBuilder.name = "camera.flash_anim_fade_in_ms";
    flashAnimFadeInMs = flashAnimFadeInMsBuilder.buildValued();
    FlagBuilder flashAnimFadeOutMsBuilder = new FlagBuilder();
    flashAnimFadeOutMsBuilder.name = "camera.flash_anim_fade_out_ms";
    flashAnimFadeOutMs = flashAnimFadeOutMsBuilder.buildValued();
    FlagBuilder flashAnimMaxAlphaBuilder = new FlagBuilder();
    flashAnimMaxAlphaBuilder.name = "camera.flash_anim_max_alpha";
    flashAnimMaxAlpha = flashAnimMaxAlphaBuilder.buildFloat();
    FlagBuilder postCaptureTemporalBinningBuilder = new FlagBuilder();
    // Another upper-case name with underscores, kept as written like SABRE_ALLOWED.
    postCaptureTemporalBinningBuilder.name = "POST_CAPTURE_TEMPORAL_BINNING";
    postCaptureTemporalBinning = postCaptureTemporalBinningBuilder.buildBool();
    new FlagBuilder().name = "camera.force_low_light_fps";
    FlagBuilder gcamZslNsBuilder = new FlagBuilder();
    gcamZslNsBuilder.name = "gcam.zsl_ns";
    gcamZslNs = gcamZslNsBuilder.buildBool();
    FlagBuilder gcamZslNsForcedtbfactorBuilder = new FlagBuilder();
    gcamZslNsForcedtbfactorBuilder.name = "gcam.zsl_ns.forcedtbfactor";
    gcamZslNsForcedtbfactor = gcamZslNsForcedtbfactorBuilder.buildValued();
    FlagBuilder hdrnetEnabledBuilder = new FlagBuilder();
    hdrnetEnabledBuilder.name = "hdrnet_enabled";
    hdrnetEnabled = hdrnetEnabledBuilder.buildBool();
    FlagBuilder hdrnetHeightBuilder = new FlagBuilder();
    hdrnetHeightBuilder.name = "camera.hdrnet.height";
    hdrnetHeight = hdrnetHeightBuilder.buildValued();
    new FlagBuilder().name = "camera.hdrnet.hi-res";
    FlagBuilder nonzslExtendedBaseFrameSelectionBuilder = new FlagBuilder();
    nonzslExtendedBaseFrameSelectionBuilder.name = "camera.nonzsl_extended_base_frame_selection";
    nonzslExtendedBaseFrameSelection = nonzslExtendedBaseFrameSelectionBuilder.buildTyped();
    new FlagBuilder().name = "gcam.vf.verbose";
    FlagBuilder gcamSabreBurstSizeBuilder = new FlagBuilder();
    gcamSabreBurstSizeBuilder.name = "gcam.sabre_burst_size";
    gcamSabreBurstSize = gcamSabreBurstSizeBuilder.buildValued();
    FlagBuilder gcamTemporalBinningBurstSizeBuilder = new FlagBuilder();
    gcamTemporalBinningBurstSizeBuilder.name = "gcam.temporal_binning_burst_size";
    gcamTemporalBinningBurstSize = gcamTemporalBinningBurstSizeBuilder.buildValued();
    FlagBuilder zslExtendedBufferFactorBuilder = new FlagBuilder();
    zslExtendedBufferFactorBuilder.name = "camera.zsl.extended_buffer_factor";
    zslExtendedBufferFactor = zslExtendedBufferFactorBuilder.buildFloat();
    FlagBuilder catsharkEnabledRestartBuilder = new FlagBuilder();
    catsharkEnabledRestartBuilder.name = "camera.catshark_enabled.RESTART";
    catsharkEnabledRestart = catsharkEnabledRestartBuilder.buildBool();
    FlagBuilder catsharkCheeseBuilder = new FlagBuilder();
    catsharkCheeseBuilder.name = "camera.catshark_cheese";
    catsharkCheese = catsharkCheeseBuilder.buildBool();
    FlagBuilder catsharkInThresholdBuilder = new FlagBuilder();
    catsharkInThresholdBuilder.name = "camera.catshark_in_threshold";
    // Each threshold is a separate float-built flag. The block declares no ordering or link
    // between the in and out thresholds, or between the plain and cheese variants.
    catsharkInThreshold = catsharkInThresholdBuilder.buildFloat();
    FlagBuilder catsharkOutThresholdBuilder = new FlagBuilder();
    catsharkOutThresholdBuilder.name = "camera.catshark_out_threshold";
    catsharkOutThreshold = catsharkOutThresholdBuilder.buildFloat();
    FlagBuilder catsharkCheeseInThresholdBuilder = new FlagBuilder();
    catsharkCheeseInThresholdBuilder.name = "camera.catshark_cheese_in_threshold";
    catsharkCheeseInThreshold = catsharkCheeseInThresholdBuilder.buildFloat();
    FlagBuilder catsharkCheeseOutThresholdBuilder = new FlagBuilder();
    catsharkCheeseOutThresholdBuilder.name = "camera.catshark_cheese_out_threshold";
    catsharkCheeseOutThreshold = catsharkCheeseOutThresholdBuilder.buildFloat();
    FlagBuilder catsharkFullThresholdBuilder = new FlagBuilder();
    catsharkFullThresholdBuilder.name = "camera.catshark_full_threshold";
    catsharkFullThreshold = catsharkFullThresholdBuilder.buildFloat();
    FlagBuilder catsharkAfBuilder = new FlagBuilder();
    catsharkAfBuilder.name = "camera.catshark_af";
    catsharkAf = catsharkAfBuilder.buildBool();
    FlagBuilder catsharkMinibarEnabledBuilder = new FlagBuilder();
    catsharkMinibarEnabledBuilder.name = "camera.catshark_minibar_enabled";
    catsharkMinibarEnabled = catsharkMinibarEnabledBuilder.buildBool();
    FlagBuilder cuttleFastafBuilder = new FlagBuilder();
    cuttleFastafBuilder.name = "camera.cuttle.fastaf";
    cuttleFastaf = cuttleFastafBuilder.buildBool();
    FlagBuilder keplerEnabledBuilder = new FlagBuilder();
    keplerEnabledBuilder.name = "camera.kepler_enabled";
    keplerEnabled = keplerEnabledBuilder.buildBool();
    FlagBuilder keplerMinFrameCountBuilder = new FlagBuilder();
    keplerMinFrameCountBuilder.name = "camera.kepler_min_frame_count";
    // The kepler count and duration flags are valued with no allowedValues, so no range for frame
    // counts is declared here.
    keplerMinFrameCount = keplerMinFrameCountBuilder.buildValued();
    FlagBuilder keplerMergeFrameCountBuilder = new FlagBuilder();
    keplerMergeFrameCountBuilder.name = "camera.kepler_merge_frame_count";
    keplerMergeFrameCount = keplerMergeFrameCountBuilder.buildValued();
    FlagBuilder keplerCaptureThresholdMsBuilder = new FlagBuilder();
    keplerCaptureThresholdMsBuilder.name = "camera.kepler_capture_threshold_ms";
    keplerCaptureThresholdMs = keplerCaptureThresholdMsBuilder.buildValued();
    FlagBuilder keplerStreamEnabledBuilder = new FlagBuilder();
    keplerStreamEnabledBuilder.name = "camera.kepler_stream_enabled";
    keplerStreamEnabled = keplerStreamEnabledBuilder.buildBool();
    new FlagBuilder().name = "camera.kepler_hevc_enabled";
    FlagBuilder keplerFrameDurationMsBuilder = new FlagBuilder();
    keplerFrameDurationMsBuilder.name = "camera.kepler_frame_duration_ms";
    keplerFrameDurationMs = keplerFrameDurationMsBuilder.buildValued();
    new FlagBuilder().name = "camera.kepler_micro";
    FlagBuilder disableHdrplusPostviewBuilder = new FlagBuilder();
    disableHdrplusPostviewBuilder.name = "camera.disable_hdrplus_postview";
    disableHdrplusPostview = disableHdrplusPostviewBuilder.buildBool();
    FlagBuilder cuttleEnableTimeoutBuilder = new FlagBuilder();
    cuttleEnableTimeoutBuilder.name = "camera.cuttle.enable_timeout";
    cuttleEnableTimeout = cuttleEnableTimeoutBuilder.buildBool();
    FlagBuilder cuttleCustomTimeoutMsBuilder = new FlagBuilder();
    cuttleCustomTimeoutMsBuilder.name = "camera.cuttle.custom_timeout_ms";
    // Valued with no restriction, and built independently of the enable-timeout flag just above
    // it.
    cuttleCustomTimeoutMs = cuttleCustomTimeoutMsBuilder.buildValued();
    FlagBuilder hdrPlusTorchThermalThrottlingBuilder = new FlagBuilder();
    hdrPlusTorchThermalThrottlingBuilder.name = "camera.hdr_plus_torch_thermal_throttling";
    hdrPlusTorchThermalThrottling = hdrPlusTorchThermalThrottlingBuilder.buildBool();
    FlagBuilder falconEnabledBuilder = new FlagBuilder();
    falconEnabledBuilder.name = "camera.falcon_enabled";
    falconEnabled = falconEnabledBuilder.buildBool();
    new FlagBuilder().name = "camera.falcon_annotate";
    new FlagBuilder().name = "camera.falcon_save_original";
    new FlagBuilder().name = "camera.falcon_process_original";
    new FlagBuilder().name = "camera.falcon_save_secondary";
    FlagBuilder falconPowerHintBuilder = new FlagBuilder();
    falconPowerHintBuilder.name = "camera.falcon_power_hint";
    falconPowerHint = falconPowerHintBuilder.buildBool();
    new FlagBuilder().name = "camera.falcon_always_on";
    new FlagBuilder().name = "camera.falcon_force_fusion";
    new FlagBuilder().name = "camera.falcon_ahwb";
    new FlagBuilder().name = "camera.falcon_standby";
    FlagBuilder falconFlushSampleCountBuilder = new FlagBuilder();
    falconFlushSampleCountBuilder.name = "camera.falcon_flush_sample_count";
    falconFlushSampleCount = falconFlushSampleCountBuilder.buildValued();
    FlagBuilder gpuSampledImageBuilder = new FlagBuilder();
    gpuSampledImageBuilder.name = "camera.gpu_sampled_image";
    gpuSampledImage = gpuSampledImageBuilder.buildBool();
    new FlagBuilder().name = "camera.include_ultra_short_frame";
    FlagBuilder gcamMeteringRecomputeAeBuilder = new FlagBuilder();
    gcamMeteringRecomputeAeBuilder.name = "gcam.metering.recompute_ae";
    gcamMeteringRecomputeAe = gcamMeteringRecomputeAeBuilder.buildBool();
    FlagBuilder gcamPbEnabledBuilder = new FlagBuilder();
    gcamPbEnabledBuilder.name = "gcam.pb_enabled";
    gcamPbEnabled = gcamPbEnabledBuilder.buildBool();
    FlagBuilder shastaForceBuilder = new FlagBuilder();
    shastaForceBuilder.name = "camera.shasta_force";
    shastaForce = shastaForceBuilder.buildBool();
    FlagBuilder sabreForceBuilder = new FlagBuilder();
    sabreForceBuilder.name = "camera.sabre_force";
    sabreForce = sabreForceBuilder.buildBool();
    FlagBuilder sabreWienerForceBuilder = new FlagBuilder();
    sabreWienerForceBuilder.name = "camera.sabre_wiener_force";
    sabreWienerForce = sabreWienerForceBuilder.buildBool();
    FlagBuilder gcamCompressMergedDngBuilder = new FlagBuilder();
    gcamCompressMergedDngBuilder.name = "gcam.compress_merged_dng";
    gcamCompressMergedDng = gcamCompressMergedDngBuilder.buildBool();
    FlagBuilder gcamAllowUnknownDevicesBuilder = new FlagBuilder();
    gcamAllowUnknownDevicesBuilder.name = "gcam.allow_unknown_devices";
    gcamAllowUnknownDevices = gcamAllowUnknownDevicesBuilder.buildBool();
    FlagBuilder hexagonHdrHvxPostviewEnabledBuilder = new FlagBuilder();
    hexagonHdrHvxPostviewEnabledBuilder.name = "hexagon.hdr_hvx.postview_enabled";
    hexagonHdrHvxPostviewEnabled = hexagonHdrHvxPostviewEnabledBuilder.buildBool();
    FlagBuilder sabreSpatialRgbForceBuilder = new FlagBuilder();
    sabreSpatialRgbForceBuilder.name = "camera.sabre_spatial_rgb_force";
    sabreSpatialRgbForce = sabreSpatialRgbForceBuilder.buildBool();
    FlagBuilder sabreUnzoomedAllBuilder = new FlagBuilder();
    sabreUnzoomedAllBuilder.name = "camera.sabre_unzoomed_all";
    sabreUnzoomedAll = sabreUnzoomedAllBuilder.buildBool();
    FlagBuilder sabreUnzoomedAstroBuilder = new FlagBuilder();
    sabreUnzoomedAstroBuilder.name = "camera.sabre_unzoomed_astro";
    sabreUnzoomedAstro = sabreUnzoomedAstroBuilder.buildBool();
    FlagBuilder includeUltraShortFrameBuilder = new FlagBuilder();
    includeUltraShortFrameBuilder.name = "camera.include_ultra_short_frame";
    includeUltraShortFrame = includeUltraShortFrameBuilder.buildBool();
    FlagBuilder viewfinderVerboseLoggingBuilder = new FlagBuilder();
    // This name carries a debug prefix instead of the camera prefix, and the string is passed
    // through unchanged.
    viewfinderVerboseLoggingBuilder.name = "debug.viewfinder_verbose_logging";
    viewfinderVerboseLogging = viewfinderVerboseLoggingBuilder.buildBool();
    FlagBuilder prefHdrplusWbBuilder = new FlagBuilder();
    prefHdrplusWbBuilder.name = "pref_hdrplus_wb";
    // buildString makes this a string flag stored as TypedFlag. The valued hdrplus wb source flag
    // near the top is a different flag with its own allowed set of 0, 1 and 2.
    prefHdrplusWb = prefHdrplusWbBuilder.buildString();
    FlagBuilder cuttleAstroForceBuilder = new FlagBuilder();
    cuttleAstroForceBuilder.name = "cuttle.astro_force";
    cuttleAstroForce = cuttleAstroForceBuilder.buildBool();
    FlagBuilder maxFrameCountBuilder = new FlagBuilder();
    maxFrameCountBuilder.name = "camera.max_frame_count";
    // Both max frame flags are string-built, so a caller reading them gets a string-typed flag
    // rather than a valued one.
    maxFrameCount = maxFrameCountBuilder.buildString();
    FlagBuilder maxFrameGcamBuilder = new FlagBuilder();
    maxFrameGcamBuilder.name = "camera.max_frame_gcam";
    maxFrameGcam = maxFrameGcamBuilder.buildString();
    FlagBuilder gcamResamplingMethodOverrideBuilder = new FlagBuilder();
    gcamResamplingMethodOverrideBuilder.name = "gcam.resampling_method_override";
    // Reuses zero, two and the integers domain declared earlier, giving a range bounded by 0 and
    // 2. The idea is similar to the explicit {0, 1, 2} set used for the wb source flag, but it is
    // built as a range.
    gcamResamplingMethodOverrideBuilder.allowedValues = ContiguousValues.create(ValueRange.between(zero, two), integers);
    gcamResamplingMethodOverride = gcamResamplingMethodOverrideBuilder.buildValued();
    FlagBuilder sabreMergeMethodOverrideBuilder = new FlagBuilder();
    sabreMergeMethodOverrideBuilder.name = "camera.sabre_merge_method_override";
    // Six int literals, -1, 0, 1, 2, 3 and 4, are autoboxed directly instead of going through the
    // shared locals. The result is the only allowed set in this class that includes a negative
    // value.
    sabreMergeMethodOverrideBuilder.allowedValues = ValueSet.of(-1, 0, 1, 2, 3, 4);
    sabreMergeMethodOverride = sabreMergeMethodOverrideBuilder.buildValued();
  }

}
