/* Stand-in for the ad network SDK, which is not served here: no ad server is reachable, so it serves no ad. */
package com.google.android.ads.nativetemplates;

/** The look a TemplateView gives its ad; the stand-in keeps the template's own. */
public class NativeTemplateStyle {
    private NativeTemplateStyle() {
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
