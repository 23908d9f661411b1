// Stand-in for the Daum ad SDK's error codes (an ad service, not rebuilt here).
package net.daum.mobilead.protocol;

public enum MobileAdSDKError {
    AD_DOWNLOAD_ERROR_NONE,
    AD_DOWNLOAD_ERROR_NOAD,
    AD_DOWNLOAD_ERROR_NETWORK
}
