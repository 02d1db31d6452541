/* Stand-in for the Mimo ad SDK: the kinds of ad that MainActivity asks for. */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_INTERSTITIAL, AD_REWARDED_VIDEO
}
