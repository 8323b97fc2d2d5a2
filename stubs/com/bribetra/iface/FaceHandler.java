package com.bribetra.iface;

import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.iface.enums.IFaceExceptionCode;
import com.bribetra.iface.enums.Parameter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's native face engine's face handler (not served here): finds faces in a
 * BGR image from its pixels, reads a template's version and matches two templates.
 *
 * A face is a region that stands out from the background (the median colour of the image's
 * border) and holds two eyes, see {@link Face}. Its size is its eye distance in pixels. A template
 * is a two-byte version (major, minor) and the face's normalised grey patch; two templates match
 * by the correlation of their patches, negative correlations counting as none (0..100).
 */
public class FaceHandler {
    static final int TEMPLATE_MAJOR = 1;
    static final int TEMPLATE_MINOR = 0;
    static final int PATCH = 32;

    private final Map<Parameter, String> params = new EnumMap<>(Parameter.class);

    public void setParam(Parameter parameter, String value) {
        params.put(parameter, value);
    }

    /**
     * The faces whose eye distance lies in [minFaceSize, maxFaceSize] and whose confidence reaches
     * FACEDET_CONFIDENCE_THRESHOLD (in 1/10000), the most confident first.
     */
    public Face[] detect(RawBGRImage image, float minFaceSize, float maxFaceSize, int maxFaces) {
        IFace.requireInitialized();
        int w = image.width;
        int h = image.height;
        byte[] px = image.pixelData;
        int[] background = borderMedian(px, w, h);
        // Regions are found on a grid of about 160 cells along the shorter side.
        int step = Math.max(1, Math.min(w, h) / 160);
        int gw = (w + step - 1) / step;
        int gh = (h + step - 1) / step;
        boolean[] foreground = new boolean[gw * gh];
        double sum = 0;
        double sumSquares = 0;
        int backgroundCells = 0;
        for (int gy = 0; gy < gh; gy++) {
            for (int gx = 0; gx < gw; gx++) {
                int i = (gy * step * w + gx * step) * 3;
                foreground[gy * gw + gx] = Face.distance(px, i, background) > Face.BACKGROUND_DISTANCE;
                if (!foreground[gy * gw + gx]) {
                    int luma = Face.luma(px, i);
                    sum += luma;
                    sumSquares += luma * luma;
                    backgroundCells++;
                }
            }
        }
        double mean = sum / Math.max(1, backgroundCells);
        double backgroundDeviation = Math.sqrt(Math.max(0, sumSquares / Math.max(1, backgroundCells) - mean * mean));
        float minConfidence = Float.parseFloat(params.getOrDefault(Parameter.FACEDET_CONFIDENCE_THRESHOLD, "0")) / 100f;
        List<Face> faces = new ArrayList<>();
        boolean[] seen = new boolean[gw * gh];
        int[] stack = new int[gw * gh];
        for (int start = 0; start < foreground.length; start++) {
            if (!foreground[start] || seen[start]) {
                continue;
            }
            int size = 0;
            int top = 0;
            int minX = gw;
            int minY = gh;
            int maxX = 0;
            int maxY = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int cell = stack[--top];
                int x = cell % gw;
                int y = cell / gw;
                size++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] neighbours = {x > 0 ? cell - 1 : -1, x < gw - 1 ? cell + 1 : -1,
                        y > 0 ? cell - gw : -1, y < gh - 1 ? cell + gw : -1};
                for (int next : neighbours) {
                    if (next >= 0 && foreground[next] && !seen[next]) {
                        seen[next] = true;
                        stack[top++] = next;
                    }
                }
            }
            if (size < 16) {
                continue;
            }
            Face face = Face.find(this, image, background, backgroundDeviation, minX * step, minY * step,
                    Math.min(w, (maxX + 1) * step), Math.min(h, (maxY + 1) * step));
            if (face != null && face.eyeDistance >= minFaceSize && face.eyeDistance <= maxFaceSize
                    && face.confidence >= minConfidence) {
                faces.add(face);
            }
        }
        faces.sort((a, b) -> Float.compare(b.confidence, a.confidence));
        return faces.subList(0, Math.min(Math.max(0, maxFaces), faces.size())).toArray(new Face[0]);
    }

    public float matchTemplates(byte[] reference, byte[] probe) {
        IFace.requireInitialized();
        if (getTemplateInfo(reference).getVersion().getMinor() != getTemplateInfo(probe).getVersion().getMinor()) {
            throw new IFaceException(IFaceExceptionCode.VERIFICATION_INCOMPATIBLE, "The templates' versions differ.");
        }
        double sumA = 0;
        double sumB = 0;
        double sumAB = 0;
        double sumAA = 0;
        double sumBB = 0;
        int n = PATCH * PATCH;
        for (int i = 2; i < reference.length; i++) {
            int a = reference[i] & 0xFF;
            int b = probe[i] & 0xFF;
            sumA += a;
            sumB += b;
            sumAB += a * b;
            sumAA += a * a;
            sumBB += b * b;
        }
        double covariance = sumAB - sumA * sumB / n;
        double variance = Math.sqrt((sumAA - sumA * sumA / n) * (sumBB - sumB * sumB / n));
        return variance == 0 ? 0f : (float) (Math.max(0, covariance / variance) * 100);
    }

    public TemplateInfo getTemplateInfo(byte[] template) {
        if (template.length != 2 + PATCH * PATCH) {
            throw new IFaceException(IFaceExceptionCode.VERIFICATION_CORRUPTED, "The template is corrupted.");
        }
        if (template[0] != TEMPLATE_MAJOR) {
            throw new IFaceException(IFaceExceptionCode.VERIFICATION_VERSION, "Template version " + template[0] + " is not supported.");
        }
        return new TemplateInfo(new TemplateInfo.Version(template[0], template[1]));
    }

    public void close() {
        // Nothing native to release.
    }

    private static int[] borderMedian(byte[] px, int w, int h) {
        int[][] histograms = new int[3][256];
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x += (y == 0 || y == h - 1) ? 1 : Math.max(1, w - 1)) {
                int i = (y * w + x) * 3;
                for (int c = 0; c < 3; c++) {
                    histograms[c][px[i + c] & 0xFF]++;
                }
                count++;
            }
        }
        return Face.median(histograms, count);
    }
}
