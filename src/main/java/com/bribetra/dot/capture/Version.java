/*
 * Value type for a major and minor version number, with equality on both fields and a matching
 * hash.
 */
package com.bribetra.dot.capture;

public final class Version {
    public final int major;
    public final int minor;

    public Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        Version version = (Version) obj;
        if (this.major != version.major) {
            return false;
        }
        return this.minor == version.minor;
    }

    public int hashCode() {
        // The hash is 31 * major + minor, so version 1.2 gives 33, consistent with equals.
        return (Integer.hashCode(this.major) * 31) + Integer.hashCode(this.minor);
    }

    
    @Override // java.lang.Object
    public String toString() {
        return "Version(major=" + this.major + ", minor=" + this.minor + ")";
    }
}
