package com.ralronia.aegis.core.u;

/**
 * The cross-platform toolkits that can wrap the player SDK. b() names the toolkit plugin's build
 * class, which holds VDO_VERSION_NAME and VDO_VERSION_CODE; c() is the name reported.
 */
public enum c$a$a {
    REACT_NATIVE("com.ralronia.aegis.reactnative.BuildConfig", "react-native"),
    FLUTTER("com.ralronia.aegis.flutter.BuildConfig", "flutter");

    private final String buildClass;
    private final String toolkitName;

    c$a$a(String buildClass, String toolkitName) {
        this.buildClass = buildClass;
        this.toolkitName = toolkitName;
    }

    public String b() {
        return buildClass;
    }

    public String c() {
        return toolkitName;
    }
}
