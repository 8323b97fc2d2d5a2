/*
 * Checks a file against an expected digest stored in a raw resource. It reads digest-length bytes
 * from the resource, hashes the file in 32 KB chunks with the digest held in FaceResultHolder, and
 * compares the two byte arrays. A missing file returns false without reading the resource.
 */
package com.bribetra.dot.capture;

import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ResourceChecksumVerifier {
    public final Resources resources;

    public final FaceResultHolder digest;

    public ResourceChecksumVerifier(Resources resources, FaceResultHolder digest) {
        super();

        this.resources = resources;
        this.digest = digest;
    }

    public final boolean matchesResource(File file, int resourceId) throws IOException {
        if (!file.exists()) {
            return false;
        }

        // The expected digest is stored in the raw resource.
        byte[] expected = new byte[this.digest.result.digest.getDigestLength()];

        try (InputStream inputStream = this.resources.openRawResource(resourceId)) {
            inputStream.read(expected);
        }

        byte[] actual;
        try (FileInputStream inputStream = new FileInputStream(file)) {
            FaceResultHolder digestHolder = this.digest;

            byte[] buffer = new byte[32768];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                digestHolder.result.digest.update(buffer, 0, read);
            }

            // MessageDigest.digest() also resets the digest, so the next call starts from a fresh
            // state.
            actual = digestHolder.result.digest.digest();
        }

        // Matches only when both arrays have the same length and the same bytes.
        return Arrays.equals(expected, actual);
    }
}
