/*
 * Subclass of Glide's RequestBuilder whose overrides call the superclass method and cast the
 * result back to GlideRequest. A chain such as load(url).centerCrop().placeholder(id) therefore
 * keeps the subclass type to its end. Each cast depends on the superclass returning a builder
 * whose runtime class is GlideRequest. Instances come only from the package-private constructors,
 * and getDownloadOnlyRequest makes download-only File requests come back as GlideRequest too.
 */
package ru.cynetro.mybox.data.remote.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Builds a request of the given transcode class that takes its settings from another builder.
   * getDownloadOnlyRequest uses this to switch the result type to File.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
      @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Creates a new request bound to a Glide instance, a request manager and a context, producing
   * resources of transcodeClass.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> addListener(
      RequestListener<TranscodeType> listener) {
    // Appends to the listeners already registered, unlike listener(), which replaces them.
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
    // Merges the given options into this request's options.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> autoClone() {
    // After autoClone, further option changes act on a copy instead of this builder, so a shared
    // base request stays unchanged.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> centerCrop() {
    // Scales the image to fill the target size and crops whatever overflows.
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> centerInside() {
    // Scales the image down only when it is larger than the target, keeping its aspect ratio.
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
    // Center-crops the image and then masks the result to a circle.
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Returns an independent copy, so options set on the copy do not change this request.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    // Forces decoding to the given resource class, for example Bitmap.class.
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Keeps decoded Bitmaps out of hardware memory, which is needed when their pixels must be read
    // or drawn in software.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(
      @NonNull DiskCacheStrategy strategy) {
    // Chooses what is written to the disk cache; for example, DiskCacheStrategy.NONE turns the
    // disk cache off for this load.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> dontAnimate() {
    // Removes the transition, so the resource appears without an animation.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> dontTransform() {
    // Clears all transformations, including any default one.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> downsample(
      @NonNull DownsampleStrategy strategy) {
    // Chooses how large sources are reduced while they are being decoded.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> encodeFormat(
      @NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    // Works with encodeFormat to control how transformed Bitmaps are re-encoded for the disk
    // cache. The quality runs from 0 to 100, for example 90.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
    // Starts the given request only after the primary one fails, so the fallback can load a
    // different model.
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(Object model) {
    return (GlideRequest<TranscodeType>) super.error(model);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    // Shown instead of the error image when the model passed to load is null.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> fitCenter() {
    // Scales the image to fit inside the target while keeping its aspect ratio.
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    // Picks the Bitmap decode format; for example, DecodeFormat.PREFER_RGB_565 uses 2 bytes a
    // pixel instead of 4.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // Picks the video frame to decode, in microseconds: 2000000 selects the frame at two seconds.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  @NonNull
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Builds the File-typed request behind download-only loads as a GlideRequest. It copies this
    // builder's settings and applies DOWNLOAD_ONLY_OPTIONS on top.
    return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> listener(
      RequestListener<TranscodeType> listener) {
    // Replaces any listeners added earlier with this single one.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(String string) {
    // Each load overload sets the model to fetch; this String form commonly takes a URL, a file
    // path or a content URI.
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(byte[] bytes) {
    return (GlideRequest<TranscodeType>) super.load(bytes);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(Object model) {
    // Accepts any model object; whether it can be fetched depends on the loaders Glide has
    // registered.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> lock() {
    // Freezes the options so that later changes fail, unless autoClone was called.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With true, the request reads only from the memory and disk caches and fails instead of
    // fetching the source.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional variants skip resource types that have no matching transformation instead of
    // failing.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Works like transform for one resource class, but the transformation is skipped when it does
    // not apply.
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> override(int size) {
    // Sets width and height to the same value: override(200) loads at 200 by 200 pixels instead of
    // the target view's size.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    // Shown while the load runs.
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    // Orders this load against others queued at the same time; for example, Priority.HIGH runs
    // before NORMAL.
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> set(
      @NonNull Option<Y> option, @NonNull Y value) {
    // Stores a typed Option value that decoders and encoders can read for this load.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
    // Adds the key to the cache key, so changing it, for example to a file's modification time,
    // makes the old cached entries miss.
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> sizeMultiplier(
      float sizeMultiplier) {
    // Scales the target size by a factor from 0 to 1: 0.5 on a 400-pixel view loads at 200 pixels.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    // With true, bypasses the in-memory cache; the disk cache is still used.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    // Sets the Resources.Theme used when loading resource-based drawables.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType> thumbnailRequest) {
    // Runs the given request alongside the main one and shows its result until the main one
    // finishes.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @Override
  @Deprecated
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads the same model at sizeMultiplier of the target size as a thumbnail, for example 0.1
    // for a tenth.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> thumbnail(
      List<RequestBuilder<TranscodeType>> thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  @Override
  @NonNull
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType>... thumbnails) {
    // Declared final because @SafeVarargs is allowed only on methods that cannot be overridden,
    // such as final, static or private ones.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    // Sets a timeout in milliseconds for HTTP fetches, for example 5000 for five seconds.
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // Applies several Bitmap transformations in the order they are given.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Binds a transformation to one resource class, so it applies only to resources decoded as
    // that class.
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @Override
  @Deprecated
  @NonNull
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Sets the animation played when the resource arrives, for example a cross-fade.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean flag) {
    // With true, source fetches run on an unbounded thread pool instead of the default limited
    // one.
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }
}
