// Plain stand-in for the ad-switch service's ad network list (no server here).
package com.dotools.switchmodel;

public enum SMADVTypeEnum {
    TT, GDT
}
