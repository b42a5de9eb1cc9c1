/*
 * Declares callbacks that report banner, action-button and navigation-button events, each paired
 * with the GeoObject the event concerns, with both arguments annotated non-null.
 */
package com.yandex.mapkit.search;

import androidx.annotation.NonNull;

import com.yandex.mapkit.GeoObject;

public interface Logger {
    void obsoleteLogBillboard(
            @NonNull BannerEvent type,
            @NonNull GeoObject business);

    void logZeroSpeedBanner(
            @NonNull BannerEvent type,
            @NonNull GeoObject business);

    void logActionButton(
            @NonNull ActionButtonEvent type,
            @NonNull GeoObject business);

    void logNavigationButton(
            @NonNull NavigationButtonEvent type,
            @NonNull GeoObject business);

    /**
     * Unlike the other methods, this one names its GeoObject argument route, not business.
     */
    void logViaBanner(
            @NonNull BannerEvent type,
            @NonNull GeoObject route);

}
