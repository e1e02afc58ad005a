// Stand-in for com.xiaopo.flying.sticker.richpath.RichPathParser (StickerView fork, not served): reads a vector-drawable XML file into a RichPathDrawable.
package com.xiaopo.flying.sticker.richpath;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.net.Uri;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class RichPathParser {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public RichPathParser() {
    }

    /** Reads a &lt;vector&gt; file (plain XML text); null when it cannot be read or parsed. */
    public RichPathDrawable getRichPathDrawableFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            float density = context.getResources().getDisplayMetrics().density;
            List<RichPath> paths = new ArrayList<>();
            Deque<Matrix> groups = new ArrayDeque<>();
            groups.push(new Matrix());
            int width = 0, height = 0;
            float viewportWidth = 0, viewportHeight = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "vector".equals(parser.getName())) {
                    width = dimension(parser.getAttributeValue(ANDROID, "width"), density);
                    height = dimension(parser.getAttributeValue(ANDROID, "height"), density);
                    viewportWidth = number(parser, "viewportWidth", width);
                    viewportHeight = number(parser, "viewportHeight", height);
                } else if (event == XmlPullParser.START_TAG && "group".equals(parser.getName())) {
                    float px = number(parser, "pivotX", 0), py = number(parser, "pivotY", 0);
                    Matrix m = new Matrix();
                    m.postTranslate(-px, -py);
                    m.postScale(number(parser, "scaleX", 1), number(parser, "scaleY", 1));
                    m.postRotate(number(parser, "rotation", 0));
                    m.postTranslate(px + number(parser, "translateX", 0), py + number(parser, "translateY", 0));
                    m.postConcat(groups.peek());
                    groups.push(m);
                } else if (event == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                    groups.pop();
                } else if (event == XmlPullParser.START_TAG && "path".equals(parser.getName())) {
                    String data = parser.getAttributeValue(ANDROID, "pathData");
                    if (data == null) {
                        continue;
                    }
                    Path path = parsePathData(data);
                    if ("evenOdd".equals(parser.getAttributeValue(ANDROID, "fillType"))) {
                        path.setFillType(Path.FillType.EVEN_ODD);
                    }
                    path.transform(groups.peek());
                    RichPath richPath = new RichPath(path);
                    richPath.setFillColor(color(parser.getAttributeValue(ANDROID, "fillColor")));
                    richPath.setStrokeColor(color(parser.getAttributeValue(ANDROID, "strokeColor")));
                    richPath.setStrokeWidth(number(parser, "strokeWidth", 0));
                    richPath.setFillAlpha(number(parser, "fillAlpha", 1));
                    richPath.setStrokeAlpha(number(parser, "strokeAlpha", 1));
                    paths.add(richPath);
                }
            }
            return new RichPathDrawable(paths, width, height, viewportWidth, viewportHeight);
        } catch (Exception e) {
            return null;
        }
    }

    private static float number(XmlPullParser parser, String name, float fallback) {
        String value = parser.getAttributeValue(ANDROID, name);
        return value == null ? fallback : Float.parseFloat(value);
    }

    /** "24dp" / "24dip" / "100px" / "100" to pixels. */
    private static int dimension(String value, float density) {
        if (value == null) {
            return 0;
        }
        String v = value.trim();
        if (v.endsWith("dip") || v.endsWith("dp")) {
            return Math.round(Float.parseFloat(v.substring(0, v.indexOf('d'))) * density);
        }
        return Math.round(Float.parseFloat(v.endsWith("px") ? v.substring(0, v.length() - 2) : v));
    }

    /** #RGB, #ARGB, #RRGGBB or #AARRGGBB; anything else (none, a reference) is 0. */
    static int color(String value) {
        if (value == null || !value.startsWith("#")) {
            return 0;
        }
        String hex = value.substring(1);
        if (hex.length() == 3 || hex.length() == 4) {
            StringBuilder sb = new StringBuilder();
            for (char c : hex.toCharArray()) {
                sb.append(c).append(c);
            }
            hex = sb.toString();
        }
        long argb = Long.parseLong(hex, 16);
        return (int) (hex.length() == 6 ? 0xFF000000L | argb : argb);
    }

    /** SVG/vector path data: M L H V C S Q T A Z, absolute (upper case) and relative (lower case). */
    static Path parsePathData(String d) {
        Path path = new Path();
        Tokens t = new Tokens(d);
        float cx = 0, cy = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char cmd = 0, last = 0;
        while (t.skipSeparators()) {
            if (t.atCommand()) {
                cmd = t.command();
            } else if (cmd == 0 || Character.toUpperCase(cmd) == 'Z') {
                break;
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? cx : 0, oy = rel ? cy : 0;
            char type = Character.toUpperCase(cmd);
            switch (type) {
                case 'M':
                    cx = ox + t.number();
                    cy = oy + t.number();
                    path.moveTo(cx, cy);
                    startX = cx;
                    startY = cy;
                    cmd = rel ? 'l' : 'L'; // further pairs are lines
                    break;
                case 'L':
                    cx = ox + t.number();
                    cy = oy + t.number();
                    path.lineTo(cx, cy);
                    break;
                case 'H':
                    cx = ox + t.number();
                    path.lineTo(cx, cy);
                    break;
                case 'V':
                    cy = oy + t.number();
                    path.lineTo(cx, cy);
                    break;
                case 'C':
                case 'S': {
                    float x1, y1;
                    if (type == 'C') {
                        x1 = ox + t.number();
                        y1 = oy + t.number();
                    } else {
                        boolean reflect = last == 'C' || last == 'S';
                        x1 = reflect ? 2 * cx - ctrlX : cx;
                        y1 = reflect ? 2 * cy - ctrlY : cy;
                    }
                    ctrlX = ox + t.number();
                    ctrlY = oy + t.number();
                    cx = ox + t.number();
                    cy = oy + t.number();
                    path.cubicTo(x1, y1, ctrlX, ctrlY, cx, cy);
                    break;
                }
                case 'Q':
                case 'T':
                    if (type == 'Q') {
                        ctrlX = ox + t.number();
                        ctrlY = oy + t.number();
                    } else {
                        boolean reflect = last == 'Q' || last == 'T';
                        ctrlX = reflect ? 2 * cx - ctrlX : cx;
                        ctrlY = reflect ? 2 * cy - ctrlY : cy;
                    }
                    cx = ox + t.number();
                    cy = oy + t.number();
                    path.quadTo(ctrlX, ctrlY, cx, cy);
                    break;
                case 'A': {
                    float rx = t.number(), ry = t.number(), rotation = t.number();
                    boolean largeArc = t.flag(), sweep = t.flag();
                    float x = ox + t.number(), y = oy + t.number();
                    arcTo(path, cx, cy, rx, ry, rotation, largeArc, sweep, x, y);
                    cx = x;
                    cy = y;
                    break;
                }
                case 'Z':
                    path.close();
                    cx = startX;
                    cy = startY;
                    break;
                default:
                    return path;
            }
            last = type;
        }
        return path;
    }

    /** Elliptic arc from (x0,y0) to (x,y) as cubic curves (centre form per the SVG arc rules). */
    private static void arcTo(Path path, float x0, float y0, double rx, double ry, float rotation,
                              boolean largeArc, boolean sweep, float x, float y) {
        if (x0 == x && y0 == y) {
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (rx == 0 || ry == 0) {
            path.lineTo(x, y);
            return;
        }
        double phi = Math.toRadians(rotation), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x0 - x) / 2.0, dy = (y0 - y) / 2.0;
        double x1 = cos * dx + sin * dy, y1 = -sin * dx + cos * dy;
        double lambda = x1 * x1 / (rx * rx) + y1 * y1 / (ry * ry);
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1 * y1 - ry * ry * x1 * x1;
        double den = rx * rx * y1 * y1 + ry * ry * x1 * x1;
        double k = Math.sqrt(Math.max(0, num / den)) * (largeArc == sweep ? -1 : 1);
        double ccx = k * rx * y1 / ry, ccy = -k * ry * x1 / rx;
        double centreX = cos * ccx - sin * ccy + (x0 + x) / 2.0, centreY = sin * ccx + cos * ccy + (y0 + y) / 2.0;
        double theta = Math.atan2((y1 - ccy) / ry, (x1 - ccx) / rx);
        double delta = Math.atan2((-y1 - ccy) / ry, (-x1 - ccx) / rx) - theta;
        if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        } else if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        }
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2));
        double step = delta / segments, h = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < segments; i++) {
            double a1 = theta + i * step, a2 = a1 + step;
            double c1 = Math.cos(a1), s1 = Math.sin(a1), c2 = Math.cos(a2), s2 = Math.sin(a2);
            double[] u = {c1 - h * s1, s1 + h * c1, c2 + h * s2, s2 - h * c2, c2, s2};
            float[] p = new float[6];
            for (int j = 0; j < 6; j += 2) {
                p[j] = (float) (centreX + rx * u[j] * cos - ry * u[j + 1] * sin);
                p[j + 1] = (float) (centreY + rx * u[j] * sin + ry * u[j + 1] * cos);
            }
            path.cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]);
        }
    }

    private static final class Tokens {
        private final String s;
        private int i;

        Tokens(String s) {
            this.s = s;
        }

        /** Skips blanks and commas; false at the end. */
        boolean skipSeparators() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) {
                i++;
            }
            return i < s.length();
        }

        boolean atCommand() {
            char c = s.charAt(i);
            return Character.isLetter(c) && c != 'e' && c != 'E';
        }

        char command() {
            return s.charAt(i++);
        }

        boolean flag() {
            skipSeparators();
            return s.charAt(i++) == '1';
        }

        float number() {
            skipSeparators();
            int start = i;
            if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
                i++;
            }
            boolean dot = false;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isDigit(c)) {
                    i++;
                } else if (c == '.' && !dot) {
                    dot = true;
                    i++;
                } else if ((c == 'e' || c == 'E') && i > start) {
                    i++;
                    if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
                        i++;
                    }
                } else {
                    break;
                }
            }
            return Float.parseFloat(s.substring(start, i));
        }
    }
}
