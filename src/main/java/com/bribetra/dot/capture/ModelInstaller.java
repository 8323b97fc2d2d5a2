/*
 * Synchronizes model files in an iface-models directory under baseDir with a list of raw
 * resources, then returns that directory's absolute path. Files whose names match no model label
 * are deleted, and each model file is rewritten from its resource only when a checksum validator,
 * built on the digest algorithm named by the string table, reports that it does not match.
 */
package com.bribetra.dot.capture;

import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import com.bribetra.dot.core.StringTable;

public final class ModelInstaller {
    public File baseDir;
    public final ArrayList models = new ArrayList<>();

    public ModelInstaller(ModelInstallerConfig config) {
    }

    /**
     * baseDir is read from the field, so it needs to be set before this call.
     */
    public final String installing(Resources context, ArrayList<ValueTriple> models) throws IOException, NoSuchAlgorithmException {
        File baseDir = this.baseDir;
        MessageDigest messageDigest = MessageDigest.getInstance(StringTable.INSTANCE.getDigestAlgorithm());
        MessageDigestHolder hasher = new MessageDigestHolder(messageDigest);
        FaceResultHolder digestCalculator = new FaceResultHolder(hasher);
        ResourceChecksumVerifier validator = new ResourceChecksumVerifier(context, digestCalculator);
        File file = new File(baseDir, "iface-models");
        if (!file.exists()) {
            file.mkdir();
        }
        // Names to keep are collected first, and stale files are deleted in a separate pass after
        // listing finishes.
        ArrayList<String> arrayList2 = new ArrayList<>();
        for (ValueTriple model : models) {
            arrayList2.add(model.getLabel());
        }
        ArrayList<File> arrayList3 = new ArrayList<>();
        for (File file2 : file.listFiles()) {
            if (!arrayList2.contains(file2.getName())) {
                arrayList3.add(file2);
            }
        }
        for (File obsoleteFile : arrayList3) {
            obsoleteFile.delete();
        }
        for (ValueTriple model : models) {
            File file3 = new File(file, model.getLabel());
            // An existing file that the validator accepts for this model is left untouched.
            if (!validator.matchesResource(file3, model.getCount())) {
                try (InputStream inputStreamOpenRawResource = context.openRawResource(model.getIndex());
                     FileOutputStream fileOutputStream = new FileOutputStream(file3)) {
                    // Copies in 32 KB chunks until read returns zero or the end-of-stream -1;
                    // try-with-resources closes both streams even if a write fails.
                    byte[] bArr = new byte[32768];
                    while (true) {
                        int i = inputStreamOpenRawResource.read(bArr);
                        if (i <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, i);
                    }
                }
            }
        }
        return file.getAbsolutePath();
    }
}
