package com.prisaren.tnguideclass6.Interface;

/**
 * Constants of the screens that read the web API.
 */
public interface AppConstant {
    /** Every list request of the app starts with this address. */
    String BASE_URL = "https://www.studyguide.example/api/";
}
