// Stand-in for XBanner's page transformers (not served here): only the kind this app picks.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default, Scale
}
