package com.bribetra.iface;

/**
 * Stand-in for the maker's native face engine (not served here): what a template's header says.
 */
public final class TemplateInfo {
    private final Version version;

    TemplateInfo(Version version) {
        this.version = version;
    }

    public Version getVersion() {
        return version;
    }

    public static final class Version {
        private final int major;
        private final int minor;

        Version(int major, int minor) {
            this.major = major;
            this.minor = minor;
        }

        public int getMajor() {
            return major;
        }

        public int getMinor() {
            return minor;
        }
    }
}
