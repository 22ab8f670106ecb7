package com.ralronia.aegis.core.u;

/**
 * The cross-platform toolkits that can wrap the player SDK. getBuildClass() names the toolkit
 * plugin's build class, which holds VDO_VERSION_NAME and VDO_VERSION_CODE; getToolkitName() is the
 * name reported.
 */
public enum CrossPlatformToolkit {
    REACT_NATIVE("com.ralronia.aegis.reactnative.BuildConfig", "react-native"),
    FLUTTER("com.ralronia.aegis.flutter.BuildConfig", "flutter");

    private final String buildClass;
    private final String toolkitName;

    CrossPlatformToolkit(String buildClass, String toolkitName) {
        this.buildClass = buildClass;
        this.toolkitName = toolkitName;
    }

    public String getBuildClass() {
        return buildClass;
    }

    public String getToolkitName() {
        return toolkitName;
    }
}
